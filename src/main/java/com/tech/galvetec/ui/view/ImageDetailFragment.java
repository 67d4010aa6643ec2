/*
 * Shows one image full screen on black, fitted to the view; tapping it finishes the host activity.
 * The path and flag travel in the fragment arguments, are read in onCreate and are used in
 * onCreateView to choose between decoding a local file and loading through xUtils BitmapUtils.
 */
package com.tech.galvetec.ui.view;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

/**
 * 图片浏览的单页：整屏显示一张图片，点击图片关闭浏览
 * flag 为 4011（发布帖子时查看刚选的图片）时 url 是本地文件路径，其他为网络地址
 */
public class ImageDetailFragment extends Fragment {

    /** 发布帖子时查看本地图片 */
    private static final int FLAG_PUBLISH_PHOTO = 4011;

    private String mImageUrl;
    private int flag;

    public static ImageDetailFragment newInstance(String imageUrl, int flag) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putInt("flag", flag);
        // Arguments are kept by the framework, so a fragment recreated after a configuration
        // change still gets its url and flag.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mImageUrl stays null and flag stays 0, giving an empty black view.
        if (getArguments() != null) {
            mImageUrl = getArguments().getString("url");
            flag = getArguments().getInt("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        if (mImageUrl != null) {
            if (flag == FLAG_PUBLISH_PHOTO) {
                // Decoded at full size on the calling thread; decodeFile returns null for an
                // unreadable path, leaving the view empty.
                imageView.setImageBitmap(BitmapFactory.decodeFile(mImageUrl));
            } else {
                new BitmapUtils(getActivity()).display(imageView, mImageUrl);
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Closes the whole activity, not just this page.
                    getActivity().finish();
                }
            }
        });
        return imageView;
    }
}
