/*
 * Backs a list of BuySellMoreBean.DataBean rows whose labels and values depend on the type given
 * at construction. Callers fill it through setDataList or addDataList, and both call
 * notifyDataSetChanged. getView then recycles rows through a ButterKnife ViewHolder, writes the
 * stock name and code, switches the hint texts and value fields on type, and attaches click
 * listeners that open the stock's quotation through MyApplication. The buy button checks
 * MyApplication isLogin first and sends users who are not logged in to LoginActivity.
 */
package com.tech.galvetec.cattle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.cattle.bean.BuySellMoreBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class BuyOrSellMoreAdapter extends BaseAdapter {
    /**
     * datas is null until setDataList, addDataList or getdatas creates it, and getCount and
     * getItem treat null as an empty list.
     */
    private List<BuySellMoreBean.DataBean> datas;
    private LayoutInflater mInflater = null;
    /**
     * type selects the row content: 1 is buy, 2 is sell and 3 is holding. Any other value leaves
     * the hint and value texts as inflated or as a recycled row left them.
     */
    private int type;
    private Context context;

    public BuyOrSellMoreAdapter(Context context, int type) {
        this.type = type;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated only when no recycled view is offered. The holder is stored in the
        // view's tag so that later binds skip the ButterKnife lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_buy_sell_more, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // datas is not null-checked here. A ListView calls getView only for positions below
        // getCount, and getCount is 0 while datas is null.
        final BuySellMoreBean.DataBean goodplayer = datas.get(position);

        holder.tvCattleBuySellStockName.setText(goodplayer.stock_name);
        // For example, a stock_code of "600000" is shown as "(600000)".
        holder.tvCattleBuySellStockCode.setText(String.format("(%s)", goodplayer.stock_code));
        holder.tvCattleBuySellPeopleNum.setText(goodplayer.user_num);
        // Types 1 and 2 fill the same fields and differ only in the people hint and the buy
        // button. The button is VISIBLE for 1 and INVISIBLE for 2, so the row keeps the button's
        // space.
        if (type == 1) {
            holder.tvCattleBuySellPeopleHint.setText("买入人数");
            holder.btnCattleBuySellToBuy.setVisibility(View.VISIBLE);
            holder.tvCattleBuySellWtPriceHint.setText("平均委托价：");
            holder.tvCattleBuySellWtNumHint.setText("委托量：");
            holder.tvCattleBuySellNowPriceHint.setText("当前价：");
            holder.tvCattleBuySellZdHint.setText("涨幅：");
            holder.tvCattleBuySellWtPrice.setText(goodplayer.entrust_price);
            holder.tvCattleBuySellWtNum.setText(goodplayer.amount);
            holder.tvCattleBuySellNowPrice.setText(goodplayer.now_price);
            holder.tvCattleBuySellZd.setText(goodplayer.zd);
            // Both the change text and the current price are colored from getValueTextColor(zd),
            // whose result is used as a color resource id.
            holder.tvCattleBuySellZd.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(goodplayer.zd)));
            holder.tvCattleBuySellNowPrice.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(goodplayer.zd)));
        } else if (type == 2) {
            holder.tvCattleBuySellPeopleHint.setText("卖出人数");
            holder.btnCattleBuySellToBuy.setVisibility(View.INVISIBLE);
            holder.tvCattleBuySellWtPriceHint.setText("平均委托价：");
            holder.tvCattleBuySellWtNumHint.setText("委托量：");
            holder.tvCattleBuySellNowPriceHint.setText("当前价：");
            holder.tvCattleBuySellZdHint.setText("涨幅：");
            holder.tvCattleBuySellWtPrice.setText(goodplayer.entrust_price);
            holder.tvCattleBuySellWtNum.setText(goodplayer.amount);
            holder.tvCattleBuySellNowPrice.setText(goodplayer.now_price);
            holder.tvCattleBuySellZd.setText(goodplayer.zd);
            holder.tvCattleBuySellZd.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(goodplayer.zd)));
            holder.tvCattleBuySellNowPrice.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(goodplayer.zd)));
        } else if (type == 3) {
            holder.tvCattleBuySellPeopleHint.setText("持仓人数");
            holder.btnCattleBuySellToBuy.setVisibility(View.VISIBLE);
            holder.tvCattleBuySellWtPriceHint.setText("平均成本：");
            holder.tvCattleBuySellWtNumHint.setText("总仓占比：");
            holder.tvCattleBuySellNowPriceHint.setText("收益率：");
            holder.tvCattleBuySellZdHint.setText("当前价：");
            holder.tvCattleBuySellWtPrice.setText(goodplayer.avgcb);
            holder.tvCattleBuySellWtNum.setText(goodplayer.zhanbi);
            holder.tvCattleBuySellNowPrice.setText(goodplayer.syl);
            holder.tvCattleBuySellZd.setText(String.format("%s (%s)", goodplayer.now_price, goodplayer.zd));
            // Here the now-price slot shows syl, so it is colored by syl, while the last slot
            // keeps zd's color.
            holder.tvCattleBuySellNowPrice.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(goodplayer.syl)));
            holder.tvCattleBuySellZd.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(goodplayer.zd)));
        }
        // The listeners are set again on every bind so that a recycled row opens the current row's
        // stock, which the final goodplayer captures.
        holder.tvCattleBuySellStockName.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getApplication().goQuotation(context, goodplayer.stock_name, goodplayer.stock_code, goodplayer.market, goodplayer.zqlb);
            }
        }));
        holder.btnCattleBuySellToBuy.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //去下单
                if (MyApplication.getApplication().isLogin()) {
                    MyApplication.getApplication().goQuotation(context, goodplayer.stock_name, goodplayer.stock_code, goodplayer.market, goodplayer.zqlb);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        }));
        return convertView;
    }

    /**
     * Replaces the contents with a fresh ArrayList copy, so later changes to the caller's list do
     * not reach the adapter. A null dataList throws at addAll.
     */
    public void setDataList(List<BuySellMoreBean.DataBean> dataList) {
        this.datas = new ArrayList<>();
        this.datas.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, or falls back to setDataList when there is no list yet. Both
     * paths notify the ListView so that it redraws.
     */
    public void addDataList(List<BuySellMoreBean.DataBean> dataList) {
        if (datas == null) {
            setDataList(dataList);
        } else {
            datas.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, creating an empty one first if needed. Edits made through it
     * show on screen only after a later notifyDataSetChanged.
     */
    public List<BuySellMoreBean.DataBean> getdatas() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    static class ViewHolder {
        @Bind(R.id.tv_cattle_buy_sell_stock_name)
        TextView tvCattleBuySellStockName;
        @Bind(R.id.tv_cattle_buy_sell_stock_code)
        TextView tvCattleBuySellStockCode;
        @Bind(R.id.tv_cattle_buy_sell_people_num)
        TextView tvCattleBuySellPeopleNum;
        @Bind(R.id.tv_cattle_buy_sell_people_hint)
        TextView tvCattleBuySellPeopleHint;
        /**
         * The four value slots are AppCompatTextView, while the hints and labels are plain
         * TextView.
         */
        @Bind(R.id.tv_cattle_buy_sell_wt_price)
        AppCompatTextView tvCattleBuySellWtPrice;
        @Bind(R.id.tv_cattle_buy_sell_wt_num)
        AppCompatTextView tvCattleBuySellWtNum;
        @Bind(R.id.tv_cattle_buy_sell_now_price)
        AppCompatTextView tvCattleBuySellNowPrice;
        @Bind(R.id.tv_cattle_buy_sell_zd)
        AppCompatTextView tvCattleBuySellZd;
        @Bind(R.id.btn_cattle_buy_sell_to_buy)
        Button btnCattleBuySellToBuy;
        @Bind(R.id.tv_cattle_buy_sell_wt_price_hint)
        TextView tvCattleBuySellWtPriceHint;
        @Bind(R.id.tv_cattle_buy_sell_wt_num_hint)
        TextView tvCattleBuySellWtNumHint;
        @Bind(R.id.tv_cattle_buy_sell_now_price_hint)
        TextView tvCattleBuySellNowPriceHint;
        @Bind(R.id.tv_cattle_buy_sell_zd_hint)
        TextView tvCattleBuySellZdHint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
