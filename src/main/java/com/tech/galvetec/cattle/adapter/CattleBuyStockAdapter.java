/*
 * Supplies rows for a list widget from CattleBuyStockBean.DataBean records, one row per record.
 * setDataList replaces the backing list with a fresh copy, and addDataList appends to it; both
 * call notifyDataSetChanged so the list redraws. getView reuses rows through a ViewHolder stored
 * as the view tag and fills texts and colours from the record. It also attaches click handlers
 * that open a quote screen, a user detail screen, or the login screen when nobody is logged in.
 * datas is shared by all of these and stays null until the first set or add, or a call to
 * getdatas.
 */
package com.tech.galvetec.cattle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.cattle.bean.CattleBuyStockBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class CattleBuyStockAdapter extends BaseAdapter {
    int _talking_data_codeless_plugin_modified;
    public Context context;
    public LayoutInflater mInflater = null;
    /**
     * While this is null, getCount reports 0 and getItem returns null.
     */
    public List<CattleBuyStockBean.DataBean> datas;

    public CattleBuyStockAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (datas != null) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. Because addDataList only appends, existing rows keep their ids, but
        // after setDataList an id can point to a different record.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so the view lookups in the
        // binder run once per inflated row, not on every call.
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.item_cattle_buy_stock, parent, false);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        // Every text and listener below is set again on each call, because a recycled row still
        // shows the previous record. goodplayer is captured by the listeners, so clicks act on
        // this position's record.
        final CattleBuyStockBean.DataBean goodplayer = datas.get(position);

        viewHolder.tvCattleBuyStockTime.setText(goodplayer.cj_time);
        viewHolder.tvCattleBuyStockUsername.setText(goodplayer.username);
        viewHolder.tvCattleBuyStockStockName.setText(goodplayer.stock_name);
        viewHolder.tvCattleBuyStockBuyPrice.setText(goodplayer.wt_price);
        viewHolder.tvCattleBuyStockBuyNum.setText(goodplayer.amount);
        // For example, a now_price of "10.50" and a zd of "+2.1%" display as "10.50 (+2.1%)".
        viewHolder.tvCattleBuyStockPrice.setText(String.format("%s (%s)", goodplayer.now_price, goodplayer.zd));
        viewHolder.tvCattleBuyStockDealTime.setText(goodplayer.cj_price);
        viewHolder.tvCattleBuyStockRank.setText(goodplayer.niuren_note);
        viewHolder.tvCattleBuyStockRateHint.setText(goodplayer.zhibiao_name);
        viewHolder.tvCattleBuyStockMonthRate.setText(goodplayer.zhibiao_value);
        // getValueTextColor returns a colour resource id, which getColor resolves. The month rate
        // is coloured from lastmonthup, not from the zhibiao_value it displays.
        viewHolder.tvCattleBuyStockPrice.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(goodplayer.zd)));
        viewHolder.tvCattleBuyStockMonthRate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(goodplayer.lastmonthup)));

        // setOnClickListener replaces the row's earlier listener, so a recycled row never acts on
        // the record it showed before.
        viewHolder.tvCattleBuyStockStockName.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getApplication().goQuotation(context, goodplayer.stock_name, goodplayer.stock_code, goodplayer.market, goodplayer.zqlb);
            }
        }));

        viewHolder.tvCattleBuyStockUsername.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupId is the part of uid before the first "X"; for example, "12X34" gives
                // "12". When uid is empty or has no "X", an empty string is sent as group_id.
                String groupId = "";
                if (!TextUtils.isEmpty(goodplayer.uid)) {
                    if (goodplayer.uid.contains("X")) {
                        String[] ids = goodplayer.uid.split("X");
                        groupId = ids[0];
                    }
                }

                Intent intent = new Intent(context, UserDetailActivity1.class);
                intent.putExtra("userid", goodplayer.user_id);
                intent.putExtra("username", goodplayer.username);
                intent.putExtra("web_id", goodplayer.web_id);
                intent.putExtra("group_id", groupId);
                context.startActivity(intent);
            }
        }));

        viewHolder.btnCattleBuyStockToBuy.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the stock-name click, this button opens the quote screen only for a
                // logged-in user and otherwise starts LoginActivity.
                if (MyApplication.getApplication().isLogin()) {
                    MyApplication.getApplication().goQuotation(context, goodplayer.stock_name, goodplayer.stock_code, goodplayer.market, goodplayer.zqlb);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        }));

        return contentView;
    }

    public void setDataList(List<CattleBuyStockBean.DataBean> datas) {
        // Copies the elements into a new list, so later changes to the caller's list do not show
        // in the adapter. The argument must not be null, since addAll needs a collection.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDataList(List<CattleBuyStockBean.DataBean> datas) {
        // Before any data exists, appending is the same as setting, which also makes the copy.
        if (this.datas == null) {
            setDataList(datas);
        } else {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<CattleBuyStockBean.DataBean> getdatas() {
        // Creates the list on demand and returns the live backing list, so callers that change it
        // must call notifyDataSetChanged themselves.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * Caches one row's views. The constructor's ButterKnife.bind fills these fields through
     * CattleBuyStockAdapter$ViewHolder$$ViewBinder, so field names and types here must stay in
     * step with that binder.
     */
    static class ViewHolder {
        TextView tvCattleBuyStockTime;
        TextView tvCattleBuyStockUsername;
        TextView tvCattleBuyStockStockName;
        AppCompatTextView tvCattleBuyStockBuyPrice;
        AppCompatTextView tvCattleBuyStockBuyNum;
        AppCompatTextView tvCattleBuyStockPrice;
        AppCompatTextView tvCattleBuyStockDealTime;
        Button btnCattleBuyStockToBuy;
        TextView tvCattleBuyStockRank;
        TextView tvCattleBuyStockRateHint;
        TextView tvCattleBuyStockMonthRate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
