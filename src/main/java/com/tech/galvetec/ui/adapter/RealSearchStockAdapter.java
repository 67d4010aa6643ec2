/*
 * Binds search-hit stock beans to rows showing the highlighted name and code and, when type is 1,
 * a watchlist toggle icon. setDataList copies the caller's list into a list owned by the adapter.
 * getView binds each row and writes the row's index into the bean's position field, so the
 * callback receiver can locate the row. A click on the icon passes the bean's myZixuangu flag and
 * the bean to the callback. The adapter never changes the flag itself, so the icon only changes
 * once the bean is updated and the row is bound again.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.RealTimeSearchDataBean;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时搜索的股票列表：每行股票名称、代码和自选按钮，点自选按钮回调 OptionalStockCallBack（已是自选时为1）
 */
public class RealSearchStockAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /** 1：显示自选按钮 */
    private int type;
    private OptionalStockCallBack callBack;
    /**
     * Null until setDataList; getCount and getItem treat that as an empty list.
     */
    private List<RealTimeSearchDataBean.DataBean.StockBean> dataList;

    /**
     * 添加/删除自选的回调；bean.position 为该行的位置
     */
    public interface OptionalStockCallBack {
        void setOptionalStock(int optionalStock, RealTimeSearchDataBean.DataBean.StockBean datas);
    }

    public RealSearchStockAdapter(Context context, int type, OptionalStockCallBack callBack) {
        this.context = context;
        this.type = type;
        this.callBack = callBack;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; every view below is reset on each bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search_stock, parent, false);
        }
        TextView tvStockNameType = (TextView) convertView.findViewById(R.id.tv_stock_name_type);
        TextView tvStockname = (TextView) convertView.findViewById(R.id.tv_stockname);
        TextView tvStockcode = (TextView) convertView.findViewById(R.id.tv_stockcode);
        ImageView ivAddStock = (ImageView) convertView.findViewById(R.id.iv_add_stock);

        // Read directly: the list only asks for positions below getCount, which is 0 while
        // dataList is null.
        final RealTimeSearchDataBean.DataBean.StockBean stockBean = dataList.get(position);
        // Written on every bind, so the bean carries the row it was last shown in; for example,
        // the third row's bean gets 2.
        stockBean.position = position;
        tvStockNameType.setVisibility(View.GONE);
        // 名称、代码中的关键字带有高亮标签
        tvStockname.setText(Html.fromHtml(stockBean.stock_name == null ? "" : stockBean.stock_name));
        tvStockcode.setText(Html.fromHtml(stockBean.stock_code == null ? "" : stockBean.stock_code));
        // The else branch is needed because a recycled row may still show the icon from an earlier
        // bind.
        if (type == 1) {
            ivAddStock.setVisibility(View.VISIBLE);
            // A flag of 1 shows the filled icon; any other value, 0 included, shows the empty one.
            ivAddStock.setImageResource(stockBean.myZixuangu == 1 ? R.drawable.add_stock_true : R.drawable.add_stock_false);
            // The listener is replaced on every bind so a recycled row's icon acts on its current
            // bean.
            ivAddStock.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null callback the click does nothing.
                    if (callBack != null) {
                        // The flag is read when the click happens, so a change made to the bean
                        // after binding is passed on.
                        callBack.setOptionalStock(stockBean.myZixuangu, stockBean);
                    }
                }
            }));
        } else {
            ivAddStock.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setDataList(List<RealTimeSearchDataBean.DataBean.StockBean> list) {
        // A fresh copy that the caller's list cannot change; a null list gives an empty one.
        dataList = new ArrayList<>();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing before any data has been set.
     */
    public void clearDataList() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 返回适配器自己的数据（未设置数据前为 null）
     */
    public List<RealTimeSearchDataBean.DataBean.StockBean> getDataList() {
        return dataList;
    }
}
