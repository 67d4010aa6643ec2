/*
 * Fills list rows for orders waiting to be filled, reusing the position row layout. Each row shows
 * the symbol names, the open price and the market price (formatted to the item's digit count), a
 * direction label chosen by cmd, and the volume. Items are loaded through setDataList or
 * addDataList, which copy them into an internal list and call notifyDataSetChanged. getView reuses
 * rows through a ViewHolder stored in each row's tag.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.WaitingOrderDataBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待成交列表
 */
public class ForexWaitingOrderAdapter extends BaseAdapter{

    /**
     * Null until the first set, add or getDataList call; getCount reports 0 and getItem returns
     * null until then.
     */
    private List<WaitingOrderDataBean.DataBean> dataList;
    private Context context;
    protected LayoutInflater inflater;
    public ForexWaitingOrderAdapter(Context _context)
    {
        context=_context;
        inflater=LayoutInflater.from(_context);
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with items when the list is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // Same layout as the position list; only the binding of the last TextView differs,
            // through this class's own holder.
            convertView= LayoutInflater.from(context).inflate(R.layout.forex_position_iteam_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        WaitingOrderDataBean.DataBean positionData = (WaitingOrderDataBean.DataBean) getItem(position);
        holder.textPositionIteamCname.setText(positionData.symbol_cn);
        holder.textPositionIteamEname.setText(positionData.symbol);
        holder.textPositionIteamBuyPrice.setText(Utils.formatterFloat(positionData.open_price,positionData.digits));//成本价
        // market_price is shown as it is, with no fallback to another price when it is zero.
        holder.textPositionIteamNowPrice.setText(Utils.formatterFloat(positionData.market_price,positionData.digits));//现价
        // cmd 2 or 4 gets the up background and label; every other cmd value, including 0 and 1,
        // gets the down branch.
        if (positionData.cmd == 2||positionData.cmd==4){
            holder.textPositionIteamType.setBackgroundResource(R.drawable.forex_trade_detail_up_bg);
            holder.textPositionIteamType.setText("买涨");
        }else{
            holder.textPositionIteamType.setBackgroundResource(R.drawable.forex_trade_detail_down_bg);
            holder.textPositionIteamType.setText("买跌");
        }
        // Writes the volume into the view that the position list uses for profit and loss.
        holder.volumeTextView.setText(positionData.volume);
        return convertView;
    }

    /**
     * Takes a copy of the caller's list, so later edits to that list do not change the rows; a
     * null list makes addAll throw.
     */
    public void setDataList(List<WaitingOrderDataBean.DataBean> list) {
        dataList = new ArrayList<>();
        dataList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Appends when a list exists; otherwise it acts as the first setDataList.
     */
    public void addDataList(List<WaitingOrderDataBean.DataBean> list) {
        if(dataList == null){
            setDataList(list);
        }else{
            dataList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the internal list itself, created empty if needed. Edits through it only show after
     * notifyDataSetChanged.
     */
    public List<WaitingOrderDataBean.DataBean> getDataList() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }

        return dataList;
    }

    /**
     * Mirrors the position holder, except that the profit/loss id lands in volumeTextView.
     */
    static class ViewHolder{
        @Bind(R.id.text_position_iteam_cname)
        TextView textPositionIteamCname;
        @Bind(R.id.text_position_iteam_type)
        TextView textPositionIteamType;
        @Bind(R.id.text_position_iteam_ename)
        TextView textPositionIteamEname;
        @Bind(R.id.text_position_iteam_buy_price)
        TextView textPositionIteamBuyPrice;
        @Bind(R.id.text_position_iteam_now_price)
        TextView textPositionIteamNowPrice;
        @Bind(R.id.text_position_iteam_profit_loss)
        TextView volumeTextView;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
