/*
 * Feeds a list of NiuguBean stock entries to an AdapterView, one item_home_hot_stock row per
 * entry. setDataList installs a copy of the given list and refreshes, clear empties it, and
 * getdatas hands out the live list, creating it when absent. getView reuses each row's ViewHolder
 * through the view tag, fills icon, name, description and change value by the entry's type, and
 * sets a click that opens the quotation screen for that stock.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.HomeMiddleDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeHotStockAdater1 extends BaseAdapter{

    public Context context;

    /**
     * Stays null until setDataList or getdatas runs; getCount then reports 0, so no row is
     * requested.
     */
    public List<HomeMiddleDataBean.DataBean.NiuguBean> datas;

    public LayoutInflater mInflater = null;

    public HomeHotStockAdater1(Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // With no recycled row, inflate without attaching, since the AdapterView attaches it, and
        // keep the holder in the tag so reuse skips the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_hot_stock,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HomeMiddleDataBean.DataBean.NiuguBean dataBean = datas.get(position);
        // Types "z", "c", "r" and "n" each pick an icon; any other type, including null, falls
        // back to the "r" icon.
        if ("z".equals(dataBean.type)){
            holder.ivLeft.setImageResource(R.drawable.zc_rank_img);
        }else if ("c".equals(dataBean.type)){
            holder.ivLeft.setImageResource(R.drawable.sell_hot_img);
        }else if ("r".equals(dataBean.type)){
            holder.ivLeft.setImageResource(R.drawable.buy_hot_img);
        }else if ("n".equals(dataBean.type)){
            holder.ivLeft.setImageResource(R.drawable.icon_cattle_buy);
        }else{
            holder.ivLeft.setImageResource(R.drawable.buy_hot_img);
        }
        holder.tvStockName.setText(dataBean.stock_name);
        // Type "n" shows username and time, labels the right column as a buy price and shows price
        // tinted by zd; other types label it as the current change and show zd itself.
        if ("n".equals(dataBean.type)){
            holder.tvDesc.setText(String.format("%s  %s",dataBean.username,dataBean.shijian));
            holder.tvHomeHotRightHint.setText("买入价");
            holder.tvZdf.setText(dataBean.price);
            holder.tvZdf.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zd)));
        }else {
            // Here "z" pairs currentPrice with zhanbi, and every other type pairs it with volume,
            // two spaces apart.
            if ("z".equals(dataBean.type)){
                holder.tvDesc.setText(dataBean.currentPrice+"  "+dataBean.zhanbi);
            }else {
                holder.tvDesc.setText(dataBean.currentPrice+"  "+dataBean.volume);
            }
            holder.tvHomeHotRightHint.setText("当前涨幅");
            GalveTecTools.setTextDifferentSize(holder.tvZdf,19,10,dataBean.zd);
            holder.tvZdf.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zd)));
        }
        // The listener is replaced on every bind, so a recycled row opens the stock it now shows.
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getApplication().goQuotation(context, dataBean.stock_name, dataBean.stock_code, dataBean.stock_type,dataBean.zqlb);
            }
        }));
        return convertView;
    }

    /**
     * Copying means later edits to the caller's list don't reach the adapter; a null dataList
     * makes addAll throw.
     */
    public void setDataList(List<HomeMiddleDataBean.DataBean.NiuguBean> dataList) {
        datas = new ArrayList<>();
        datas.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<HomeMiddleDataBean.DataBean.NiuguBean> getdatas() {
        if (datas == null) {
            datas = new ArrayList<HomeMiddleDataBean.DataBean.NiuguBean>();
        }
        return datas;
    }

    /**
     * Does nothing before a list exists; otherwise it also empties any list handed out by
     * getdatas, since that is the same object.
     */
    public void clear(){
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }
    static class ViewHolder {
        ImageView ivLeft;
        TextView tvStockName;
        TextView tvDesc;
        TextView tvZdf;
        TextView tvHomeHotRightHint;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
