/*
 * Shows hot instruments with their price, change and volume, plus an add toggle per row. Binding
 * reads one HotDataBean.DataBean, formats it through GalveTecTools, and wires the add area to
 * report the row index to AddSingleCategoryCallBack. The caller owns what adding means, including
 * any later refresh of is_add.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.HotDataBean;
import com.tendcloud.dot.DotOnclickListener;

public class HotGoodsAdapter extends BaseRecyclerViewAdapter<HotDataBean.DataBean> {
    // Marker field of the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;
    /**
     * Must be non-null before any row is clicked, because the click handler calls it without a
     * check.
     */
    private AddSingleCategoryCallBack callBack;

    public HotGoodsAdapter(Context mContext, AddSingleCategoryCallBack callBack) {
        super(mContext);
        this.callBack = callBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_item_hot_goods;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNewPrice = holder.getView(R.id.tv_new_price);
        TextView tvPriceLimit = holder.getView(R.id.tv_price_limit);
        TextView tvTradeNum = holder.getView(R.id.tv_trade_num);
        LinearLayout llAdd = holder.getView(R.id.ll_add);
        ImageView ivAdd = holder.getView(R.id.iv_add);

        // position must be a valid index into getDataList.
        HotDataBean.DataBean bean = getDataList().get(position);
        tvName.setText(bean.instrument_name);
        // The value goes through GalveTecTools.setTextContent rather than straight into the view.
        tvNewPrice.setText(GalveTecTools.setTextContent(bean.now_price));
        // The background is red when GalveTecTools.getBoolean(chg) is true and green otherwise.
        tvNewPrice.setBackgroundResource(GalveTecTools.getBoolean(bean.chg)?R.drawable.qh_btn_red_bg:R.drawable.qh_btn_green_bg);
        // chg is written through setTextDifferentSize with sizes 16 and 10, and its color comes
        // from the resource id getValueTextColor returns for the same value.
        GalveTecTools.setTextDifferentSize(tvPriceLimit,16,10,bean.chg);
        tvPriceLimit.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(bean.chg)));
        tvTradeNum.setText(GalveTecTools.setTextContent(bean.volum));
        // Only is_add 1 shows qh_add_true; any other value shows qh_add_false.
        if (bean.is_add == 1){
            ivAdd.setImageResource(R.drawable.qh_add_true);
        } else {
            ivAdd.setImageResource(R.drawable.qh_add_false);
        }
        // The listener is wrapped by DotOnclickListener.getDotOnclickListener before being set. It
        // captures position as of this bind, so the callback receives that index until the row is
        // rebound.
        llAdd.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.addSingleCategory(position);
            }
        }));
    }

    /**
     * The adapter reports only the clicked index, and the receiver looks the item up itself.
     */
    public interface AddSingleCategoryCallBack{
        void addSingleCategory(int position);
    }
}
