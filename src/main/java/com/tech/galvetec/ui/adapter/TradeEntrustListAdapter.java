/*
 * Supplies rows for lists of StockDetailsListBean trade records. The type passed to the
 * constructor decides what fills the shared columns: types 1 and 2 show deal time, average price,
 * amount, balance and fee, while any other type relabels the columns and shows order time, price,
 * amount, balance and status. Each row marks the trade direction with a background chosen by
 * setTypeColor. An entrust_bs of "s" swaps the normal block for one that shows either a payout
 * amount or a bonus share count. Tapping the stock text opens the quotation screen unless both the
 * name and the code contain "**".
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.StockDetailsListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class TradeEntrustListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater = null;
    /**
     * Created empty in the constructor, so getCount and getItem work before any data is set.
     * setDataList replaces it with a copy, and ClearDataList empties it in place.
     */
    private List<StockDetailsListBean> AllPositionList;
    /**
     * Fixed for the adapter's lifetime, so every recycled row was bound under the same type and
     * shows the same column labels.
     */
    private int type;

    public TradeEntrustListAdapter(Context context, int type) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        AllPositionList = new ArrayList<StockDetailsListBean>();
        this.type = type;
    }

    @Override
    public int getCount() {
        // An empty list and size() both give 0, so this early return does not change the result.
        if (AllPositionList.isEmpty())
            return 0;
        return AllPositionList.size();
    }

    @Override
    public Object getItem(int position) {
        return AllPositionList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        public TextView tv_trade_time, tv_trade_type, tv_chengjiao_price,
                tv_trade_num, tv_chengjiao_money, tv_jiaoyifei, tv_chuquan_num,tv_chuquan_type,
                tv_chuquan_num_key,tvStatus, tv_stock_msg;

        /**
         * These two blocks are shown one at a time: ll_normal for ordinary trades and lin_chuquan
         * for rows whose entrust_bs is "s".
         */
        public LinearLayout ll_normal,lin_chuquan;
        public TextView tv_cjje, tv_cjj, tv_jyfy, tv_cjsl;//委托价格、状态
    }

    @Override
    public View getView(int position, View convertView, ViewGroup groupView) {
        final ViewHolder holder;
        View view;
        // Every findViewById lookup happens once, at inflation, and the results are cached in the
        // holder that is stored as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(
                    R.layout.lv_item_trade_entrust, groupView, false);
            holder.tv_trade_time = (TextView) view
                    .findViewById(R.id.tv_trade_time);
            holder.tv_trade_type = (TextView) view
                    .findViewById(R.id.tv_trade_type);
            holder.tv_chengjiao_price = (TextView) view
                    .findViewById(R.id.tv_chengjiao_price);
            holder.tv_trade_num = (TextView) view
                    .findViewById(R.id.tv_trade_num);
            holder.tv_chengjiao_money = (TextView) view
                    .findViewById(R.id.tv_chengjiao_money);
            holder.tv_jiaoyifei = (TextView) view
                    .findViewById(R.id.tv_jiaoyifei);
            holder.tv_chuquan_num = (TextView) view.findViewById(R.id.tv_chuquan_num);
            holder.tv_chuquan_type = (TextView) view.findViewById(R.id.tv_chuquan_type);
            holder.tv_chuquan_num_key = (TextView) view.findViewById(R.id.tv_chuquan_num_key);
            holder.tvStatus = (TextView) view.findViewById(R.id.tv_trade_entrust_item_status);
            holder.tv_stock_msg = (TextView) view.findViewById(R.id.tv_stock_msg);
            holder.tv_cjj = (TextView) view.findViewById(R.id.tv_cjj);
            holder.tv_cjje = (TextView) view.findViewById(R.id.tv_cjje);
            holder.tv_cjsl = (TextView) view.findViewById(R.id.tv_cjsl);
            holder.tv_jyfy = (TextView) view.findViewById(R.id.tv_jyfy);

            holder.ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
            holder.lin_chuquan = (LinearLayout) view.findViewById(R.id.lin_chuquan);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // getItem returns Object, so the cast relies on the list holding only
        // StockDetailsListBean.
        final StockDetailsListBean listBean = (StockDetailsListBean) getItem(position);
        holder.tv_stock_msg.setText(listBean.stock_name + "  (" + listBean.stock_code + ")");
        // setTypeColor changes the background only for "r", "c" and "s". The empty case is handled
        // further down, where the background is cleared.
        setTypeColor(listBean.entrust_bs, holder.tv_trade_type);

        //委托列表、成交、撤单列表切不同的key
        if (type == 1 || type == 2) {
            holder.tv_trade_time.setText(listBean.format_time);//成交时间
            holder.tv_chengjiao_price.setText(listBean.cj_price);//成交均价
            holder.tv_trade_num.setText(listBean.amount);//成交数量
            holder.tv_chengjiao_money.setText(listBean.entrust_balance);//成交金额
            holder.tv_jiaoyifei.setText(listBean.fee);//交易费用
        } else {
            // The header labels are rewritten only in this branch. Rows of types 1 and 2 keep the
            // labels from the layout, which is consistent because type never changes per adapter.
            holder.tv_cjj.setText("委托价格");
            holder.tv_cjsl.setText("委托数量");
            holder.tv_cjje.setText("委托金额");
            holder.tv_jyfy.setText("状态");
            holder.tv_trade_time.setText(listBean.time);//委托时间
            holder.tv_chengjiao_price.setText(listBean.price);//委托价格
            holder.tv_trade_num.setText(listBean.amount);//委托数量
            holder.tv_chengjiao_money.setText(listBean.entrust_balance);//委托金额
            holder.tv_jiaoyifei.setText(listBean.status);//状态
        }

        holder.tv_stock_msg.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {//查看行情
            @Override
            public void onClick(View view) {
                // Both the name and the code must contain "**" to block the quotation. If only one
                // of them is masked, the tap still goes through.
                if (listBean.stock_name.contains("**") && listBean.stock_code.contains("**")) {
                    GalveTecTools.showToast(context, "该用户已隐藏股票操作，不能查看行情");
                    return;
                }
                // This passes stock_type where TradeCattlePeopleAdater passes market for the same
                // goQuotation parameter.
                MyApplication.getApplication().goQuotation(context, listBean.stock_name, listBean.stock_code, listBean.stock_type, listBean.zqlb);
            }
        }));

        // An empty entrust_bs shows ll_normal and clears the type background. A null
        // value is not equal to "", so it takes the non-"s" path and shows ll_normal.
        if (!"".equals(listBean.entrust_bs)) {//变量是否为空
            // Here "s" marks a row where the normal trade block is hidden and the alternate block
            // shown.
            if ("s".equals(listBean.entrust_bs)) {
                holder.ll_normal.setVisibility(View.GONE);
                holder.lin_chuquan.setVisibility(View.VISIBLE);
                // The status text picks the label: "派息" (payout) shows a payout amount, and any
                // other status shows a bonus share count. Both values come from the amount field.
                if ("派息".equals(listBean.status)) {
                    holder.tv_chuquan_num_key.setText("派息金额");
                    holder.tv_chuquan_num.setText(listBean.amount);
                } else {
                    holder.tv_chuquan_num_key.setText("送股数量");
                    holder.tv_chuquan_num.setText(listBean.amount);
                }

            } else {
                // Any other non-empty direction, such as "r" or "c", gets the normal block. Both
                // visibilities are set because a recycled row may have shown the other block
                // before.
                holder.ll_normal.setVisibility(View.VISIBLE);
                holder.lin_chuquan.setVisibility(View.GONE);
            }
        } else {
            holder.ll_normal.setVisibility(View.VISIBLE);
            holder.lin_chuquan.setVisibility(View.GONE);
            // setTypeColor returned early for "", so the background is cleared here instead;
            // otherwise a recycled row would keep its previous direction flag.
            holder.tv_trade_type.setBackgroundResource(0);
        }
        // This is set for every type, alongside the status column used by the other-type branch.
        holder.tvStatus.setText(listBean.status);//状态
        return view;
    }

    /**
     * 买入卖出背景色
     */
    public void setTypeColor(String type, TextView tvType) {
        // An empty string leaves the background unchanged. A null type fails every equals check
        // and also leaves it unchanged.
        if ("".equals(type)) {
            return;
        }
        if ("r".equals(type)) {
            tvType.setBackgroundResource(R.drawable.buy_in_flag);
        } else if ("c".equals(type)) {
            tvType.setBackgroundResource(R.drawable.sell_out_flag);
        } else if ("s".equals(type)) {
            tvType.setBackgroundResource(R.drawable.chuquan_flag);
        }
    }

    public void setDataList(List<StockDetailsListBean> _datas) {
        // Replaces the list with a copy, so a list obtained earlier from getAllPositionList no
        // longer reflects the adapter.
        AllPositionList = new ArrayList<StockDetailsListBean>();
        AllPositionList.addAll(_datas);
        notifyDataSetChanged();
    }

    public void addDataList(List<StockDetailsListBean> _datas) {
        // The constructor and setDataList always leave the list non-null, so the else branch is
        // the one taken.
        if (AllPositionList == null) {
            setDataList(_datas);
        } else {
            AllPositionList.addAll(_datas);
            notifyDataSetChanged();
        }
    }

    public void ClearDataList() {
        // Clears in place, so a list obtained earlier from getAllPositionList is emptied too.
        AllPositionList.clear();
        notifyDataSetChanged();
    }

    public List<StockDetailsListBean> getAllPositionList() {
        // Returns the live backing list. Changes made to it show up only after
        // notifyDataSetChanged is called.
        return AllPositionList;
    }
}
