/*
 * Fills a list view with signal entries, one row per ChooseSignalTodayDataBean.DataBean, showing
 * stock name, code, price, change ratio and a signal text colored by its status. Rows are inflated
 * from buy_sell_signals_item, and their views are held by a BuySellSignalsAdapter.ViewHolder kept
 * in the row's tag, so recycled rows skip the lookup. setDataList replaces the data with a copy
 * and addDataList appends; both call notifyDataSetChanged so the list redraws. Tapping a row opens
 * the stock's quotation through the application object.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.ChooseSignalTodayDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseTodaySignalAdapter extends BaseAdapter{
    private LayoutInflater mInflater = null;
    private Context context;
    /**
     * This is null until setDataList, addDataList or getDataList runs, and getCount and getItem
     * treat null as empty. It is public, and getDataList hands out this same list, so edits made
     * through either only show after notifyDataSetChanged.
     */
    public ArrayList<ChooseSignalTodayDataBean.DataBean> datas;

    public ChooseTodaySignalAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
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
        // The id is just the position, so ids do not stay with an entry when the data is replaced
        // or grows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BuySellSignalsAdapter.ViewHolder holder;

        // Passing the parent with false gives the row the parent's layout params without attaching
        // it; the list attaches the row itself.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.buy_sell_signals_item, parent, false);
            holder = new BuySellSignalsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BuySellSignalsAdapter.ViewHolder) convertView.getTag();
        }
        // datas is read directly because getView is only asked for positions below getCount, which
        // is zero while datas is null.
        final ChooseSignalTodayDataBean.DataBean cs = datas.get(position);
        holder.tvStockname.setText(cs.stkname);
        holder.tvStockcode.setText(cs.stkcode);

        holder.tvNewprice.setText(cs.priceDisp);
        holder.tvSignal.setText(cs.text);
        // Putting the constant first means a null statusX reaches the last branch instead of
        // throwing. For example, "3" picks color_0991df, while "5" or null picks text333333. Every
        // branch sets a color, so a recycled row never keeps the previous entry's color.
        if("0".equals(cs.statusX)){//文字红色
            holder.tvSignal.setTextColor(ContextCompat.getColor(context,R.color.text_color_ff2326));
        }else if("1".equals(cs.statusX)){//文字绿色
            holder.tvSignal.setTextColor(ContextCompat.getColor(context,R.color.color_1ec584));
        }else if("2".equals(cs.statusX)){//文字橙色
            holder.tvSignal.setTextColor(ContextCompat.getColor(context,R.color.color_FCA13C));
        }else if("3".equals(cs.statusX)){//文字蓝色
            holder.tvSignal.setTextColor(ContextCompat.getColor(context,R.color.color_0991df));
        }else{//其他状态统一颜色
            holder.tvSignal.setTextColor(ContextCompat.getColor(context,R.color.text333333));
        }
        holder.tvUpanddown.setText(cs.profitRatio);
        // Concatenating with "" turns a null profitRatio into the text "null" before it reaches
        // getStockValueColor. The result is used as a color resource id and resolved through the
        // resources.
        holder.tvUpanddown.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor("" + cs.profitRatio)));
        // The listener is set on every bind so that a recycled row opens the entry it now shows,
        // captured in cs, rather than the one it showed before.
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getApplication().goQuotation(context, cs.stkname,
                        cs.stkcode, cs.market, "s");
            }
        }));

        return convertView;
    }

    /**
     * The caller's list is copied into a new ArrayList, so later changes to it do not reach the
     * adapter. A null list throws from addAll.
     */
    public void setDataList(List<ChooseSignalTodayDataBean.DataBean>  list) {
        datas = new ArrayList<>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public List<ChooseSignalTodayDataBean.DataBean> getDataList() {
        // The list is created lazily so callers always get a non-null, live list. Adding to it
        // does not redraw until notifyDataSetChanged.
        if(datas == null){
            datas = new ArrayList<>();
        }
        return datas;
    }

    public void addDataList(List<ChooseSignalTodayDataBean.DataBean>  list) {
        // The first append goes through setDataList, so it gets the same copy and refresh as a
        // replace.
        if(datas == null){
            setDataList(list);
        }else{
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinder.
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
