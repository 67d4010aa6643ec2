/*
 * Displays one stock's trade records in a list view, one row per StockDetailsListBean. A caller
 * fills the list through setDataList or addDataList, each of which notifies the list view, and
 * getView then binds each row through the ViewHolder, reusing recycled rows by their tag. A row
 * whose forbidden flag is "1" hides the details and shows the bean's msg, plus a trade link when
 * boxUser is "1" that reports to the LookTradeCallBack set by setTradeClickCallBack. Any other row
 * shows the time, a colored type from setTypeColor, and either bonus or dividend figures or price,
 * amount, fee and balance.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.StockDetailsListBean;
import com.tech.galvetec.interfaces.LookTradeCallBack;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class SingleStockTradeDetailsAdapter extends BaseAdapter {
    /**
     * Never null: set to an empty list in the constructor and replaced with a fresh copy in
     * setDataList.
     */
    private List<StockDetailsListBean> AllPositionList;
    private LayoutInflater mInflater = null;
    private Context context;
    private LookTradeCallBack tradeCallBack;
    /**
     * Read on each bind and again at click time; only the value "1" shows the trade link on
     * forbidden rows, and that value is what the callback receives.
     */
    public String boxUser = "0";

    public SingleStockTradeDetailsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        AllPositionList = new ArrayList<>();
    }

    public void setTradeClickCallBack(LookTradeCallBack tradeCallBack) {
        this.tradeCallBack = tradeCallBack;
    }

    @Override
    public int getCount() {
        return AllPositionList.size();
    }

    @Override
    public Object getItem(int position) {
        return AllPositionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Rows are inflated only when the list view has no recycled view; a recycled view carries
        // its holder as the tag and may still show a previous item, so each view state below is
        // set again on every bind.
        if (view == null) {
            view = mInflater.inflate(R.layout.lv_item_stockdetails, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final StockDetailsListBean item = (StockDetailsListBean) getItem(position);

        final String forBid = item.forbidden;
        // Any forbidden value other than "1", including null or empty, shows the full record.
        if (TextUtils.isEmpty(forBid) || !"1".equals(forBid)) {
            holder.llStockPositionDetailsHide.setVisibility(View.GONE);
            holder.contentLl.setVisibility(View.VISIBLE);
            // 时间
            holder.tvStockPositionDetailsTime.setText(item.time);
            // 状态
            setTypeColor(item.entrust_bs, holder.tvStockPositionDetailsType);
            // Entrust type "s" marks a bonus or dividend entry, which has no fee, so the cost pair
            // is hidden and the type text comes from status instead of setTypeColor; a status of
            // "派息" labels the amount as a payout sum, and any other status labels it as a share
            // count.
            if (!"".equals(item.entrust_bs) && "s".equals(item.entrust_bs)) {//送股
                holder.tvStockPositionDetailsCostMoney.setVisibility(View.GONE);
                holder.tvStockPositionDetailsCostHint.setVisibility(View.GONE);
                holder.tvStockPositionDetailsType.setText(item.status);
                if ("派息".equals(item.status)) {
                    holder.tvStockPositionDetailsPriceHint.setText("派息金额");
                } else {
                    holder.tvStockPositionDetailsPriceHint.setText("送股数量");
                }
                holder.tvStockPositionDetailsPriceNum.setText(item.amount);
            } else {
                // Visibility is restored here because a recycled row may have hidden these views
                // for an "s" record.
                holder.tvStockPositionDetailsCostMoney.setVisibility(View.VISIBLE);
                holder.tvStockPositionDetailsCostHint.setVisibility(View.VISIBLE);
                holder.tvStockPositionDetailsCostHint.setText("费用/金额");
                // The price field below shows price and amount joined by a slash, so 10.5 and 200
                // give "10.5/200"; the cost field does the same with fee and balance.
                holder.tvStockPositionDetailsPriceHint.setText(R.string.social_col_deal_price_amount);
                // 成交价格/数量
                holder.tvStockPositionDetailsPriceNum.setText(String.format("%s/%s", item.cj_price,
                        item.amount));
                // 费用/成交金额
                holder.tvStockPositionDetailsCostMoney.setText(String.format("%s/%s", item.fee,
                        item.entrust_balance));
            }
        } else {
            holder.llStockPositionDetailsHide.setVisibility(View.VISIBLE);
            holder.contentLl.setVisibility(View.GONE);
            holder.tvStockPositionDetailsHide.setText(item.msg);

            // Both branches set the trade link's visibility so a recycled row does not keep the
            // previous row's state.
            if ("1".equals(boxUser)) {
                holder.tvStockPositionDetailsTrade.setVisibility(View.VISIBLE);
                // A new listener replaces any earlier one on each bind; it checks for a null
                // callback because setTradeClickCallBack may never have been called.
                holder.tvStockPositionDetailsTrade.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击交易
                        if (tradeCallBack != null) {
                            tradeCallBack.tradeOnClick(boxUser);
                        }
                    }
                }));
            } else {
                holder.tvStockPositionDetailsTrade.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Holds the row's views; the constructor fills them through ButterKnife.bind, which uses the
     * matching binder to look up each field's view.
     */
    static class ViewHolder {
        LinearLayout llStockPositionDetailsHide;
        TextView tvStockPositionDetailsHide;
        TextView tvStockPositionDetailsTrade;
        TextView tvStockPositionDetailsTime;
        TextView tvStockPositionDetailsType;
        TextView tvStockPositionDetailsPriceHint;
        TextView tvStockPositionDetailsPriceNum;
        TextView tvStockPositionDetailsCostHint;
        TextView tvStockPositionDetailsCostMoney;
        LinearLayout contentLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置显示状态的颜色
     */
    public void setTypeColor(String letter, TextView tv) {
        // An empty string leaves tv unchanged; "r" and "c" set both a label and a color, while "s"
        // sets only the color because getView writes that text from status; any other value, null
        // included, changes nothing.
        if (("").equals(letter)) {

        } else if ("r".equals(letter)) {
            tv.setText("买入");
            tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_ff2326));
        } else if ("c".equals(letter)) {
            tv.setText("卖出");
            tv.setTextColor(ContextCompat.getColor(context,R.color.color_ff9b21));
        } else if ("s".equals(letter)) {
            tv.setTextColor(ContextCompat.getColor(context,R.color.color_1563d3));
        }
    }

    /**
     * Replaces the list with a new copy of data, so later changes to the caller's list are not
     * seen until the next set or add; a null data list throws from addAll.
     */
    public void setDataList(List<StockDetailsListBean> data) {
        AllPositionList = new ArrayList<>();
        AllPositionList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and refreshes the view; setDataList is used only when no list
     * exists.
     */
    public void addDataList(List<StockDetailsListBean> data) {
        if (AllPositionList == null) {
            setDataList(data);
        } else {
            AllPositionList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, so changes made through it show only after the list view is
     * next refreshed.
     */
    public List<StockDetailsListBean> getAllPositionList() {
        return AllPositionList;
    }


}
