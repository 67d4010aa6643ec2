/*
 * Binds the user's own camp list: a cover thumbnail, the name, and a status icon that only camp
 * entries show, with the image picked from the entry's mode.
 */
package com.tech.galvetec.ui.rladapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeTrainCampMineBean;
import com.tech.galvetec.ui.adapter.ListBaseAdapter;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tech.galvetec.ui.widiget.ProportionImageView;
import com.tech.galvetec.utils.GlideUtils;

/**
 * 首页训练营切换页适配器
 */
public class HomeCampMineAdater extends ListBaseAdapter<HomeTrainCampMineBean.DataBean.ListBean> {
    private Context context;

    public HomeCampMineAdater(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_train_camp_mine_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ProportionImageView imageCamp = holder.getView(R.id.iv_train_camp_item_mine_ad);
        TextView title = holder.getView(R.id.tv_train_camp_item_mine_name);
        ImageView image_box = holder.getView(R.id.tv_train_camp_item_mine_status);

        final HomeTrainCampMineBean.DataBean.ListBean bean = getDataList().get(position);

        GlideUtils.loadImageViewThumbnail(context, bean.cover, imageCamp);
        title.setText(bean.name);

        // Type and mode are compared as exact strings, so null values fall to the else branches.
        // Any mode other than "1", "2" or "3" sets no image, so a recycled holder's icon keeps the
        // image it showed last. Other types use GONE, so the icon takes no space.
        if ("camp".equals(bean.type)) {//训练营
            image_box.setVisibility(View.VISIBLE);
            if ("1".equals(bean.mode)) {//未开营
                image_box.setImageResource(R.drawable.icon_camp_nostart);
            } else if ("2".equals(bean.mode)) {//开营中
                image_box.setImageResource(R.drawable.icon_camp_ongoing);
            } else if ("3".equals(bean.mode)) {//已闭营
                image_box.setImageResource(R.drawable.icon_camp_over);
            }
        } else {//非训练营，隐藏状态图标
            image_box.setVisibility(View.GONE);
        }
    }
}
