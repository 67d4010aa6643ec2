/*
 * Shows the user's chosen stocks, one StockBean per row, with name, code, latest price and either
 * a coloured change or a suspended icon. A remove control on each row calls
 * SetToCallBack.removeChooseStock with the row's bean and position, and the public flag
 * m_isChooseStocks decides whether that control is shown. The backing list starts empty and is
 * replaced by setDataList, extended by addDataList or cleared in place by deleteDataList, each
 * followed by notifyDataSetChanged.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.StockBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseStockAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, so getCount always has a list to measure.
     */
    private List<StockBean> m_mychoose = new ArrayList<StockBean>();
    /**
     * Read on every bind; after changing it, call notifyDataSetChanged so visible rows update the
     * remove control.
     */
    public boolean m_isChooseStocks = true;

    private LayoutInflater mInflater = null;
    private SetToCallBack callBack = null;

    public ChooseStockAdapter(Context ctx) {
        context = ctx;
        mInflater = LayoutInflater.from(context);
    }

    public void setCallBack(SetToCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return m_mychoose.size();
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range indexes give null instead of throwing.
        if (i >= 0 && i < m_mychoose.size())
            return m_mychoose.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {

        View myView = null;
        final ViewHolder holder;
        // The holder caches child lookups in the view's tag, so recycled rows skip findViewById.
        if (view == null) {
            myView = mInflater.inflate(R.layout.item_clickwin_mychoosestock,
                    viewgroup, false);
            holder = new ViewHolder();

            holder.tv_stockname = (TextView) myView
                    .findViewById(R.id.tv_stockname);
            holder.tv_stockcode = (TextView) myView
                    .findViewById(R.id.tv_stockcode);
            holder.tv_newprice = (TextView) myView
                    .findViewById(R.id.tv_newprice);
            holder.tv_upanddown = (TextView) myView
                    .findViewById(R.id.tv_upanddown);

            holder.img_rm_choose = (ImageView) myView
                    .findViewById(R.id.img_rm_choose);
            holder.iv_suspended = (ImageView) myView.findViewById(R.id.iv_suspended);
            holder.ll_rm_choose = myView.findViewById(R.id.ll_rm_choose);

            myView.setTag(holder);
        } else {
            myView = view;
            holder = (ViewHolder) myView.getTag();
        }

        final StockBean bean = m_mychoose.get(i);
        // The list may hold null entries. Such a row is bound blank, with no remove listener.
        if (bean != null) {
            holder.tv_stockname.setText(bean.stock_name);
            // Joining with an empty string renders the value as text, so a null code or price
            // shows as "null".
            holder.tv_stockcode.setText("" + bean.stock_code);
            holder.tv_newprice.setText("" + bean.new_price);
            // isSuspended is a string flag; only "1" counts as suspended, and then the change text
            // is hidden, so its colour and text are not set.
            if ("1".equals(bean.isSuspended)) {
                holder.iv_suspended.setVisibility(View.VISIBLE);
                holder.tv_upanddown.setVisibility(View.GONE);
            } else {
                holder.iv_suspended.setVisibility(View.GONE);
                holder.tv_upanddown.setVisibility(View.VISIBLE);
                // getStockValueColor gives a colour resource id from the change string, resolved
                // here to a colour.
                holder.tv_upanddown.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(bean.zdf)));
                holder.tv_upanddown.setText(bean.zdf);
            }

            if (m_isChooseStocks) {
                if (holder.ll_rm_choose != null)
                    holder.ll_rm_choose.setVisibility(View.VISIBLE);
            } else {
                if (holder.ll_rm_choose != null)
                    holder.ll_rm_choose.setVisibility(View.GONE);
            }
            // The position is stored on the view and read back on click, so the callback gets the
            // index from the latest bind.
            holder.ll_rm_choose.setTag(i);
            holder.ll_rm_choose.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null)
                        callBack.removeChooseStock(bean, (Integer) v.getTag());
                }
            }));
        } else {
            holder.tv_stockname.setText("");
            holder.tv_stockcode.setText("");
            holder.tv_newprice.setText("");
            holder.tv_upanddown.setText("");
            holder.iv_suspended.setVisibility(View.GONE);
            // The listener is cleared so a recycled row cannot remove the stock it showed before.
            if (holder.ll_rm_choose != null)
                holder.ll_rm_choose.setOnClickListener(null);
        }

        return myView;
    }

    public class ViewHolder {

        public TextView tv_stockname;
        public TextView tv_stockcode;
        public TextView tv_newprice; // 最新价
        public TextView tv_upanddown; // 涨跌幅
        public ImageView img_rm_choose; // 移除按钮
        public ImageView iv_suspended; // 停牌
        public View ll_rm_choose; // 移除按钮容器
    }

    /**
     * 回调
     */
    public interface SetToCallBack {
        /**
         * bean is the stock shown in the row and pos its index in the adapter's list.
         */
        public void removeChooseStock(StockBean bean, int pos);
    }

    /**
     * Copies the given list into a new one; a null argument makes addAll throw.
     */
    public void setDataList(List<StockBean> datas) {

        this.m_mychoose = new ArrayList<>();
        this.m_mychoose.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDataList(List<StockBean> datas) {

        // The list is created at construction, so this normally appends in place.
        if (this.m_mychoose == null) {
            setDataList(datas);
        } else {

            this.m_mychoose.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 返回列表
     */
    public List<StockBean> getDataList() {
        // Gives the adapter's own list, not a copy; getdatas returns the same object.
        return m_mychoose;
    }

    /**
     * 清空列表
     */
    public void deleteDataList() {
        // Clears the same list object, so references from getDataList or getdatas see it emptied
        // too.
        this.m_mychoose.clear();
        notifyDataSetChanged();
    }

    /**
     * 返回列表
     */
    public List<StockBean> getdatas() {
        return m_mychoose;
    }
}
