/*
 * Binds each training-camp list entry: a cover thumbnail, the name, the sign-up count, the current
 * price and a struck-through original price, plus an optional box icon that opens a link in the
 * browser when tapped. Views come from the holder's id cache, and the row data comes from
 * getDataList at the bound position.
 */
package com.tech.galvetec.ui.rladapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeCampDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.ListBaseAdapter;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tech.galvetec.ui.widiget.ProportionImageView;
import com.tech.galvetec.utils.GlideUtils;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 首页训练营适配器
 */
public class HomeCampAdater extends ListBaseAdapter<HomeCampDataBean.DataBean.XlyListBean> {
    int _talking_data_codeless_plugin_modified;
    private Context context;

    public HomeCampAdater(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_train_camp_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ProportionImageView imageCamp = holder.getView(R.id.iv_train_camp_item_ad);
        TextView title = holder.getView(R.id.tv_train_camp_item_name);
        TextView number = holder.getView(R.id.tv_train_camp_item_num);
        TextView price = holder.getView(R.id.tv_train_camp_item_new_price);
        TextView old_price = holder.getView(R.id.tv_train_camp_item_old_price);
        ImageView image_box = holder.getView(R.id.image_train_camp_item_box);

        final HomeCampDataBean.DataBean.XlyListBean xlyListBean = getDataList().get(position);

        GlideUtils.loadImageViewThumbnail(context, xlyListBean.u_group_cover, imageCamp);
        title.setText(xlyListBean.name);
        // Values go into fixed templates: money "99" gives "￥99元", and a null field prints as
        // "null".
        number.setText(String.format("%s人报名", xlyListBean.member_quantity));
        price.setText(String.format("￥%s元", xlyListBean.money));
        old_price.setText(String.format("原价 %s元", xlyListBean.original_price));
        // setFlags replaces every paint flag with strike-through alone, which is why anti-aliasing
        // is switched back on right after.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        old_price.getPaint().setAntiAlias(true);//抗锯齿

        // Both branches are needed because recycled holders keep the visibility set for an earlier
        // row; only the exact string "1" shows the icon.
        if ("1".equals(xlyListBean.box_flag)) {
            image_box.setVisibility(View.VISIBLE);
        } else {
            image_box.setVisibility(View.GONE);
        }

        // A new listener replaces the one from the row this holder showed before, so a tap opens
        // this row's box_url.
        image_box.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalveTecTools.goBrower(context, xlyListBean.box_url);
            }
        }));
    }
}
