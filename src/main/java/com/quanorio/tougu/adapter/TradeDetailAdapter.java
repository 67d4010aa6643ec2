/*
 * Binds a stock's trade-detail records to list rows showing time, price, volume and a direction
 * arrow. Records and the previous close come in through the constructor or updateData. getView
 * reads each record through getItem and compares its price with the previous row's price, or with
 * the previous close for row 0, to pick the arrow. It compares the price with the previous close
 * to choose the price color, and uses the buy or sell type to color the volume and the arrow. The
 * sequence id is only held and returned through its setter and getter.
 */
package com.quanorio.tougu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.utils.DateUtils;
import com.renroren.jrjsdkdemo.R;

/**
 * 成交明细
 *
 */
public class TradeDetailAdapter extends android.widget.BaseAdapter {

    private Context context;
    /**
     * Previous close, used as the baseline for row 0's arrow and for every row's price color.
     */
    private float preClosePrice = 0.0f;
    /**
     * Stays -1 until a caller sets it.
     */
    private long nLastSetSeqID = -1L;
    private HqInterface.TradeDetailList tradeDetailList;

    public TradeDetailAdapter(Context context, float preClosePrice, HqInterface.TradeDetailList tradeDetailList) {
        this.context = context;
        this.preClosePrice = preClosePrice;
        this.tradeDetailList = tradeDetailList;
    }

    /**
     * Does not notify the list, so the caller must call notifyDataSetChanged afterwards for rows
     * to redraw.
     */
    public void updateData(float preClosePrice, HqInterface.TradeDetailList tradeDetailList) {
        this.preClosePrice = preClosePrice;
        this.tradeDetailList = tradeDetailList;
    }

    public void setLastSetSeqID(long nLastSetSeqID) {
        this.nLastSetSeqID = nLastSetSeqID;
    }

    public long getLastSetSeqID() {
        return this.nLastSetSeqID;
    }

    @Override
    public int getCount() {
        if (this.tradeDetailList == null) {
            return 0;
        }
        return this.tradeDetailList.getTradeDetailCount();
    }

    @Override
    public Object getItem(int position) {
        if (this.tradeDetailList == null) {
            return 0;
        }
        // Positions past the end give null, which getView treats as a row with nothing to bind.
        if (position >= this.tradeDetailList.getTradeDetailCount()) {
            return null;
        }
        return this.tradeDetailList.getTradeDetail(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A holder is created on every call, but on a recycled row it is replaced by the tagged
        // one, so the text views are looked up only when a row is inflated.
        ViewHolder holder = new ViewHolder();
        //防止重复初始化
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.jrj_trademx_item, parent, false);

            holder.tv_time = (TextView) convertView.findViewById(R.id.textView1);
            holder.tv_price = (TextView) convertView.findViewById(R.id.textView2);
            holder.tv_vol = (TextView) convertView.findViewById(R.id.textView3);
            holder.tv_type = (TextView) convertView.findViewById(R.id.textView4);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HqInterface.TradeDetail tradeDetail = (HqInterface.TradeDetail) getItem(position);

        // A missing record returns the row without binding any of its fields.
        if (tradeDetail == null) {
            return convertView;
        }

        // 时间
        holder.tv_time.setText(DateUtils.getTime(tradeDetail.getTradeTime()));
        // 现价
        holder.tv_price.setText(AppInfo.PriceDoubleToString(tradeDetail.getTradePx(), 2));
        // 涨跌
        float fLastPrice = 0.0f;
        // Example: with a previous close of 10.00, row 0 at 10.05 gets ↑, and row 1 at 10.05
        // compares with row 0's 10.05 and gets no arrow; if the previous record is missing the
        // baseline is 0, so any positive price shows ↑.
        if (position <= 0) {
            fLastPrice = this.preClosePrice;
        } else {
            int i = position - 1;
            if (getItem(i) == null) {
                fLastPrice = 0.0f;
            } else {
                fLastPrice = ((HqInterface.TradeDetail) getItem(i)).getTradePx();
            }
        }
        if (tradeDetail.getTradePx() > fLastPrice) {
            holder.tv_type.setText("↑");
        } else if (tradeDetail.getTradePx() == fLastPrice) {
            holder.tv_type.setText("");
        } else {
            holder.tv_type.setText("↓");
        }

        // 成交量
        holder.tv_vol.setText(String.valueOf(tradeDetail.getTradeNum()));
        // Any trade type other than Buy is colored as a fall.
        if (tradeDetail.getTradeType() == HqInterface.TradeType.Buy) {
            holder.tv_vol.setTextColor(AppInfo.getUpDownColor(1.0));
            holder.tv_type.setTextColor(AppInfo.getUpDownColor(1.0));
        } else {
            holder.tv_vol.setTextColor(AppInfo.getUpDownColor(-1.0));
            holder.tv_type.setTextColor(AppInfo.getUpDownColor(-1.0));
        }

        // 现价
        if (tradeDetail.getTradePx() > preClosePrice) {
            holder.tv_price.setTextColor(AppInfo.getUpDownColor(1.0));
        } else if (tradeDetail.getTradePx() == preClosePrice) {
            holder.tv_price.setTextColor(AppInfo.getUpDownColor(0.0));
        } else {
            holder.tv_price.setTextColor(AppInfo.getUpDownColor(-1.0));
        }

        return convertView;
    }

    /**
     * Inner class, created once per inflated row and kept as that row's tag.
     */
    class ViewHolder {
        TextView tv_time;
        TextView tv_price;
        TextView tv_vol;
        TextView tv_type;
    }

}
