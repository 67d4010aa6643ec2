/*
 * Lists trading-signal rows showing stock name, code, price, signal trend and profit ratio, with
 * the ratio coloured by GalveTecTools.getStockValueColor. Tapping a row opens that stock's
 * quotation through MyApplication.goQuotation with its name, code, market and "s". setDataList
 * replaces the list with a copy, addDataList appends and both refresh the view. datas stays null
 * until one of them or getDataList creates it, and getCount returns 0 while it is null.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.AllBuySellSignalDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：交易信号
 */
public class BuySellSignalsAdapter extends BaseAdapter {
    public ArrayList<AllBuySellSignalDataBean.DataBean.AllZBean.ListBean> datas;
    private Context context;
    private LayoutInflater mInflater = null;

    public BuySellSignalsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // This checks only for null, not range, so an out-of-range position throws from get.
        if (datas != null) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.buy_sell_signals_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row is final so the click listener below can capture it.
        final AllBuySellSignalDataBean.DataBean.AllZBean.ListBean cs = datas.get(position);

        holder.tvStockname.setText(cs.stkname);
        holder.tvStockcode.setText(cs.stkcode);
        holder.tvNewprice.setText(cs.price);
        holder.tvSignal.setText(cs.trend);
        holder.tvUpanddown.setText(cs.profitRatio);
        // Concatenating "" turns a null profitRatio into the string "null" instead of passing null
        // to the colour lookup.
        int upanddwoncolor = context.getResources().getColor(GalveTecTools.getStockValueColor(cs.profitRatio+""));
        holder.tvUpanddown.setTextColor(upanddwoncolor);

        // The listener is replaced on every getView, so a recycled row opens its current stock
        // rather than the one it first showed.
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void  onClick(View v) {
                MyApplication.getApplication().goQuotation(context,cs.stkname,cs.stkcode,cs.market,"s");
            }
        }));



        return convertView;
    }

    /**
     * 设置 列表值
     *
     * @param datas
     */
    public void setDataList(List<AllBuySellSignalDataBean.DataBean.AllZBean.ListBean> datas) {
        // Copies the caller's list into a fresh one, so later changes to the argument leave the
        // rows alone. A null argument throws at addAll.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 返回数据列表
     *
     * @return
     */
    public List<AllBuySellSignalDataBean.DataBean.AllZBean.ListBean> getDataList() {
        // Returns the live list, so edits made through it appear only after notifyDataSetChanged.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * 追加数据
     */
    public void addDataList(List<AllBuySellSignalDataBean.DataBean.AllZBean.ListBean> all) {
        // The first append goes through setDataList, so the list is created before items are
        // added.
        if (datas == null) {
            setDataList(all);
        } else {
            this.datas.addAll(all);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the five row views, which are filled by BuySellSignalsAdapter$ViewHolder$$ViewBinder
     * during construction.
     */
    static class ViewHolder {
        TextView tvStockname;
        TextView tvStockcode;
        TextView tvNewprice;
        TextView tvUpanddown;
        TextView tvSignal;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
