/*
 * Fills a grid of photo thumbnails, one square ImageView for each InvitationPhotoDataBean, sized
 * so three fit across the screen. Each cell loads the bean's sml_url through LUtils' bitmap
 * loader, with the same placeholder image while loading and on failure.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.InvitationPhotoDataBean;
import com.tech.galvetec.utils.LUtils;

import java.util.List;

public class MyGridAdapter extends BaseAdapter {

    /**
     * May be null, in which case the grid shows no cells.
     */
    private List<InvitationPhotoDataBean> files;
    private Context context;
    private int type;

    private LayoutInflater mLayoutInflater;

    public MyGridAdapter(List<InvitationPhotoDataBean> files,
                         Context context) {
        super();
        this.context = context;
        this.files = files;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files != null ? files.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyGridViewHolder holder = null;
        if (convertView == null) {
            holder = new MyGridViewHolder();
            // Inflating with the parent and false gives the root LayoutParams from the grid
            // without attaching it twice.
            convertView = mLayoutInflater.inflate(R.layout.gridview_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.album_image);

            convertView.setTag(holder);
        } else {
            holder = (MyGridViewHolder) convertView.getTag();
        }

        InvitationPhotoDataBean p = (InvitationPhotoDataBean) getItem(position);
        // Takes 40 dp of total spacing off the screen width and splits the rest three ways; e.g.
        // if 40 dp is 120 px on a 1080 px screen, each side is (1080 - 120) / 3 = 320 px.
        int itemSpace = LUtils.dip2px(context, 40);
        holder.imageView.getLayoutParams().width = (LUtils.getWidthPixels(context) - itemSpace) / 3;
        holder.imageView.getLayoutParams().height = (LUtils.getWidthPixels(context) - itemSpace) / 3;
        //显示影像内容
        LUtils.getBitmapUtils(context).configDefaultLoadingImage(R.drawable.invitation_image_default_bg)
                .configDefaultLoadFailedImage(R.drawable.invitation_image_default_bg).display(holder.imageView, p.sml_url);

        return convertView;
    }

    private static class MyGridViewHolder {

        ImageView imageView;
    }
}
