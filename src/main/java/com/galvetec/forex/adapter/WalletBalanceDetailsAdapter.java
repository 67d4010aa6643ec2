/*
 * Feeds a list view with wallet balance entries. setDataList replaces the list with a new copy and
 * addDataList appends to it; both then call notifyDataSetChanged. getView inflates a row or reuses
 * a recycled one, keeps its views in a ViewHolder stored as the view tag, and fills them from the
 * entry at that position. The public datas field is the state every method reads.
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
import com.galvetec.forex.model.WalletBalanceDataBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能简介: 钱包余额明细adapter
 */
public class WalletBalanceDetailsAdapter extends BaseAdapter {


    /**
     * Stays null until setDataList or addDataList is first called; getCount reports 0 in that
     * case.
     */
    public ArrayList<WalletBalanceDataBean.DataBean> datas;

    private Context m_context = null;
    private LayoutInflater mInflater = null;

    public WalletBalanceDetailsAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(m_context);
    }

    @Override
    public int getCount() {
        return null == datas ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, e.g. with 3 entries, position 3
        // or -1 gives null.
        if (datas.size() == 0 || position < 0 || datas.size() <= position) {
            return null;
        }
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup converview) {
         ViewHolder holder;
        // A row is inflated only when nothing is recycled. The holder is saved as the tag so
        // reused rows skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.forex_wallet_balance_details_item, converview, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WalletBalanceDataBean.DataBean itemData = datas.get(position);
        holder.tvWalletBalanceItemIntrodution.setText(itemData.type);
        holder.tvWalletBalanceItemTime.setText(itemData.created_at);
        holder.tvWalletBalanceItemBalance.setText("余额:$" + itemData.wallet_balance);
        // This sets both the colour and the text of the change view, e.g. an amount of -12.5 shows
        // "-$12.50" in the down colour.
        Utils.textViewColor(m_context, itemData.amount, holder.tvWalletBalanceItemChangeMoney);
        return convertView;
    }



    public void setDataList(List<WalletBalanceDataBean.DataBean> data) {
        // A fresh ArrayList is filled with the given items, so later changes to the caller's list
        // do not reach the adapter.
        datas = new ArrayList<>();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataList(List<WalletBalanceDataBean.DataBean> data) {
        // The first append falls back to setDataList, which creates the backing list.
        if (datas == null) {
            setDataList(data);
        } else {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<WalletBalanceDataBean.DataBean> getdatas() {
        return datas;
    }

    static class ViewHolder {
        @Bind(R.id.tv_wallet_balance_item_introdution)
        TextView tvWalletBalanceItemIntrodution;
        @Bind(R.id.tv_wallet_balance_item_balance)
        TextView tvWalletBalanceItemBalance;
        @Bind(R.id.tv_wallet_balance_item_time)
        TextView tvWalletBalanceItemTime;
        @Bind(R.id.tv_wallet_balance_item_change_money)
        TextView tvWalletBalanceItemChangeMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
