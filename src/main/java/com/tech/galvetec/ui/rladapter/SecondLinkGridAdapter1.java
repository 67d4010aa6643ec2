/*
 * Binds the second menu grid: each cell shows an icon and a title. A tap records an analytics
 * event and hands the menu entry to the SetToCallBack supplied by the host, which handles the
 * navigation.
 */
package com.tech.galvetec.ui.rladapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.BannerMenuBean;
import com.tech.galvetec.ui.adapter.ListBaseAdapter;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 第二个gridview适配器
 */

public class SecondLinkGridAdapter1 extends ListBaseAdapter<BannerMenuBean.DataBean.SecondMenuBean> {
    int _talking_data_codeless_plugin_modified;
    private SetToCallBack callBack;
    private Context context;

    public SecondLinkGridAdapter1(Context context, SetToCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.second_gridview_link_iteam;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ImageView icon =  holder.getView(R.id.imageview_home_link_iteam_icon);
        TextView title =  holder.getView(R.id.text_home_link_iteam_hint);

        final BannerMenuBean.DataBean.SecondMenuBean dataBean = getDataList().get(position);

        // With a URL, the loader shows the gray background while loading and on failure; without
        // one, the gray background is set directly, so a recycled cell drops its old icon.
        if(!TextUtils.isEmpty(dataBean.pic_url)){
            LUtils.getBitmapUtils(context).configDefaultLoadingImage(R.drawable.btn_gray_bg)
                    .configDefaultLoadFailedImage(R.drawable.btn_gray_bg).display(icon,dataBean.pic_url);
        }else{
            icon.setImageResource(R.drawable.btn_gray_bg);
        }
        title.setText(dataBean.title);
        // position is captured when the row is bound, so a tap reports the position the row had at
        // its last bind.
        holder.itemView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the tap does nothing, not even the analytics event.
                if (callBack != null) {
                    if(dataBean!=null){
                        // Event ids are 1-based: the cell at position 0 logs "second1" and
                        // position 4 logs "second5".
                        MobclickAgent.onEvent(context, String.format("second%d",position+1));
                        callBack.toLinkActivity(dataBean, position, dataBean.type);
                    }
                }
            }
        }));
    }


    /**
     * Implemented by the host to act on a tapped entry; type is passed separately from the model,
     * taken from the entry's own type field.
     */
    public interface SetToCallBack {
        void toLinkActivity(BannerMenuBean.DataBean.SecondMenuBean model, int position, int type);
    }
}
