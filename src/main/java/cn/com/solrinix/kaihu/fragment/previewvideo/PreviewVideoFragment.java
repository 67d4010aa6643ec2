/*
 * Video preview screen that shows a still frame of the recorded file under a play overlay, plays
 * the video on tap, and offers confirm, re-record and exit actions. The presenter drives it: its
 * onResume calls startVideoView, confirm goes to onConfirmClick, and re-record asks the presenter
 * for a recording intent and swaps it into the camera container. Views are looked up in
 * onCreateView, so startVideoView, videoViewPause and every listener assume that method has
 * already run.
 */
package cn.com.solrinix.kaihu.fragment.previewvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragment;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;
import cn.com.solrinix.sdk.kaihu.R;

import com.tendcloud.dot.DotOnclickListener;

public class PreviewVideoFragment<T extends PreviewVideoFragmentPresenter> extends BaseFragment<T> implements IPreviewVideo<T>, View.OnClickListener {
    int _talking_data_codeless_plugin_modified;

    private View view;

    private MediaPlayer mp;

    private LinearLayout choosePage;

    private TextView exitVidioTv;

    private VideoView videoView;
    private ImageView suoLeiImg;
    private ImageView play;

    private TextView confirm;

    private TextView restratVidioTv;

    private View.OnClickListener confirmOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The presenter pauses playback and then reports the current file as accepted.
            mPresenter.onConfirmClick();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Every widget below is looked up from this inflated view, so it must be inflated first.
        view = inflater.inflate(R.layout.ax_fragment_previewvideo, null);
        choosePage = (LinearLayout) view.findViewById(R.id.choosePage);
        videoView = (VideoView) view.findViewById(R.id.videoView);
        confirm = (TextView) view.findViewById(R.id.confirm);
        restratVidioTv = view.findViewById(R.id.restrat_tv);
        confirm.setOnClickListener(DotOnclickListener.getDotOnclickListener(confirmOnClickListener));
        //监听播放完成
        setVideoViewOnCmpletionListener();
        play = view.findViewById(R.id.playId);
        exitVidioTv = view.findViewById(R.id.exit_vidio_tv);
        exitVidioTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        restratVidioTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        suoLeiImg = view.findViewById(R.id.suoleiimg);

        return view;
    }

    private void setVideoViewOnCmpletionListener() {
        // When playback ends, the play button's parent container is shown again so the user can
        // replay from the overlay.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ((View) play.getParent()).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused here and is not restarted automatically, because onResume only hands
        // control to the presenter.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter re-checks the file and calls startVideoView again, so each resume resets
        // the thumbnail, the overlay and the video path.
        mPresenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void startVideoView(String videoPath) {
        //获取Bitmap
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        // The time argument is in microseconds, so 1 with OPTION_CLOSEST_SYNC picks the sync frame
        // nearest the start, shown as a thumbnail until real frames render.
        Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        suoLeiImg.setImageBitmap(bitmap);
        suoLeiImg.setVisibility(View.VISIBLE);
        ((View) play.getParent()).setVisibility(View.VISIBLE);
        try {
            // release() declares IOException on newer SDKs.
            media.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        videoView.setVideoPath(videoPath);
        // After preparation, an info listener hides the thumbnail when
        // MEDIA_INFO_VIDEO_RENDERING_START arrives, which marks the first rendered frame. True
        // marks that code as handled, and any other code returns false.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == mp.MEDIA_INFO_VIDEO_RENDERING_START) {
                            //覆盖掉
                            suoLeiImg.setVisibility(View.GONE);
                            return true;
                        }
                        return false;
                    }
                });

            }


        });
        // Tapping play starts playback and hides the overlay container, and the completion
        // listener shows it again.
        play.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.start();
                ((View) play.getParent()).setVisibility(View.GONE);
            }
        }));
        videoView.requestFocus();
    }

    @Override
    public void showToasst(String text) {
        // Relies on mContext having been set through onInit.
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void videoViewPause() {
        videoView.pause();
    }

    @Override
    public TextView getRestartTv() {
        return restratVidioTv;
    }

    @Override
    public void onClick(View v) {
        // The id is checked because this fragment is the single listener shared by the exit and
        // restart views.
        int i = v.getId();
        if (i == R.id.exit_vidio_tv) {
            // Exit closes the hosting activity rather than switching fragments.
            getActivity().finish();
        } else if (i == R.id.restrat_tv) {
            // Re-record: the presenter packs its data bean into a recording intent, which replaces
            // the content of fl_camera without a back-stack entry.
            BaseFragmentIntent baseFragmentIntent = mPresenter.initRecordVideoFragmentIntent();
            mPresenter.ChangeFragment(R.id.fl_camera, baseFragmentIntent);

        }
    }
}
