/*
 * Binds hot-stock entries from HotStockDataBean.DataBean into item_home_hot_stock rows through
 * ListBaseAdapter. The type field picks the left icon and the row style. "n" rows show the time,
 * username and a buy price, while all other rows show the current price, the volume and the zd
 * change. Tapping a row's content opens the quotation for its stock through
 * MyApplication.goQuotation.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HotStockDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tendcloud.dot.DotOnclickListener;

public class HomeHotStockAdapter extends ListBaseAdapter<HotStockDataBean.DataBean> {

    public HomeHotStockAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_hot_stock;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView ivLeft = (ImageView) holder.getView(R.id.iv_left);
        TextView tvStockName = (TextView) holder.getView(R.id.tv_stock_name);
        TextView tvStockDescribe = (TextView) holder.getView(R.id.tv_desc);
        TextView tvStockZdf = (TextView) holder.getView(R.id.tv_zdf);
        TextView tvRightHint = (TextView) holder.getView(R.id.tv_home_hot_right_hint);
        LinearLayout llContent = (LinearLayout) holder.getView(R.id.ll_content);

        final HotStockDataBean.DataBean dataBean = getDataList().get(position);
        // "z", "c", "r" and "n" each map to their own icon, and any other type falls back to the
        // same icon as "r".
        if ("z".equals(dataBean.type)) {
            ivLeft.setImageResource(R.drawable.zc_rank_img);
        } else if ("c".equals(dataBean.type)) {
            ivLeft.setImageResource(R.drawable.sell_hot_img);
        } else if ("r".equals(dataBean.type)) {
            ivLeft.setImageResource(R.drawable.buy_hot_img);
        } else if ("n".equals(dataBean.type)) {
            ivLeft.setImageResource(R.drawable.icon_cattle_buy);
        } else {
            ivLeft.setImageResource(R.drawable.buy_hot_img);
        }

        tvStockName.setText(dataBean.stock_name);

        // For "n" rows the price is shown, but its color still follows zd, not the price.
        if ("n".equals(dataBean.type)) {
            tvStockDescribe.setText(String.format("%s  %s", dataBean.shijian, dataBean.username));
            tvRightHint.setText("买入价");
            tvStockZdf.setText(dataBean.price);
            tvStockZdf.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zd)));
        } else {
            // Non-"n" rows write zd through GalveTecTools.setTextDifferentSize instead of a plain
            // setText, and its color also comes from zd.
            tvStockDescribe.setText(dataBean.currentPrice + "  " + dataBean.volume);
            tvRightHint.setText("当前涨幅");
            GalveTecTools.setTextDifferentSize(tvStockZdf, 19, 10, dataBean.zd);
            tvStockZdf.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zd)));
        }

        llContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stock_type is passed in the slot where GoodPlayerInfoAdapter passes market.
                MyApplication.getApplication().goQuotation(mContext, dataBean.stock_name, dataBean.stock_code, dataBean.stock_type, dataBean.zqlb);
            }
        }));
    }
}
