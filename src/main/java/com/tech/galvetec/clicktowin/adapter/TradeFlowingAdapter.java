/*
 * Feeds a list of fund-flow entries to a list widget, one row per entry. Each row shows the
 * entry's type name, its amount with a currency suffix, the remaining balance and the time.
 * Tapping a row opens TransaFlowingDetailActivity with the entry's item_id and type. Data arrives
 * through setDataList, which replaces the list, or addDataList, which appends to it, and both call
 * notifyDataSetChanged so the list redraws. Rows are recycled through a ViewHolder kept in each
 * row's tag.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.activity.TransaFlowingDetailActivity;
import com.tech.galvetec.clicktowin.model.AssetItemBean;
import com.tech.galvetec.model.TrackRemind;

import java.util.ArrayList;
import java.util.List;

//资金流水适配器
public class TradeFlowingAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    public ArrayList<AssetItemBean.DataBean> datas;
    private TrackRemind remind;
    public TradeFlowingAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Before any data is set, datas is null, so the count is 0 and the widget asks getView and
        // getItem for no rows.
        return datas!=null?datas.size():0;
    }

    @Override
    public Object getItem(int arg0) {
        return datas.get(arg0);
    }


    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a new row is inflated and has its child views looked up; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_tradeflowing, parent, false);

            holder.tv_trade_type=(TextView) convertView.findViewById(R.id.tv_trade_type);
            holder.tv_trade_time=(TextView) convertView.findViewById(R.id.tv_trade_time);
            holder.tv_trade_money=(TextView) convertView.findViewById(R.id.tv_trade_money);
            holder.tv_balance_money=(TextView) convertView.findViewById(R.id.tv_balance_money);
            holder.lin_tf=(LinearLayout) convertView.findViewById(R.id.lin_tf);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final AssetItemBean.DataBean assetItem=datas.get(position);

        holder.tv_trade_type.setText(assetItem.type_name);
        holder.tv_trade_money.setText(assetItem.money+"元");
        holder.tv_balance_money.setText("账号余额："+assetItem.last_money);
        holder.tv_trade_time.setText(assetItem.add_time);

        // A new listener is set on every bind, so a tap opens the entry now shown in this row
        // rather than the one it held before it was recycled.
        holder.lin_tf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent=new Intent(mContext, TransaFlowingDetailActivity.class);
                intent.putExtra("item_id",assetItem.item_id);
                intent.putExtra("type",assetItem.type);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }



    class ViewHolder {
        public TextView tv_trade_type;
        public TextView tv_trade_time;
        public TextView tv_trade_money;
        public TextView tv_balance_money;
        public LinearLayout lin_tf;
    }

    public void setDataList(List< AssetItemBean.DataBean> list) {
        // The entries are copied into a new list, so later changes to the caller's list do not
        // reach the adapter.
        datas = new ArrayList<AssetItemBean.DataBean>();
        datas.addAll(list);
        this.notifyDataSetChanged();
    }

    public void addDataList(List< AssetItemBean.DataBean> list) {
        // Appending before any data is set falls back to setDataList, which creates datas first.
        if(datas==null)
            setDataList(list);
        else {
            datas.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, or null before any set; changes made through it only show
     * after notifyDataSetChanged.
     */
    public List<AssetItemBean.DataBean> getData() {
        return datas;
    }
}
