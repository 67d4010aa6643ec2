/*
 * Binds course items to home_course_mine_item rows in a list built on ListBaseAdapter. For each
 * position it takes the item from getDataList, loads its cover as a thumbnail into the
 * proportional image view through GlideUtils, and shows its title.
 */
package com.tech.galvetec.ui.rladapter;

import android.content.Context;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeCourseMineBean;
import com.tech.galvetec.ui.adapter.ListBaseAdapter;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tech.galvetec.ui.widiget.ProportionImageView;
import com.tech.galvetec.utils.GlideUtils;

/**
 * 课程相关adapter
 */
public class CourseMineAdater extends ListBaseAdapter<HomeCourseMineBean.DataBean.ListBean> {

    private Context context;
    public CourseMineAdater(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_course_mine_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Views are looked up by id through SuperViewHolder each time a row is bound.
        ProportionImageView ivCourseMineItemIcon = holder.getView(R.id.iv_course_mine_item_icon);
        TextView tvCourseMineItemTitle = holder.getView(R.id.tv_course_mine_item_title);
        HomeCourseMineBean.DataBean.ListBean listBean = getDataList().get(position);
        GlideUtils.loadImageViewThumbnail(context, listBean.cover, ivCourseMineItemIcon);
        tvCourseMineItemTitle.setText(listBean.title);
    }
}
