/*
 * Backs an editable list of watched symbols whose rows can be deleted, pinned to the top or moved
 * to another place. Order is driven by each item's sn value: sortDataList sorts descending by sn.
 * toTop and moves assign a new sn and then re-sort, and they record every item whose sn they
 * change in a map keyed by stockid, which getSortStep hands out. setData resets both the list and
 * that map, so changes recorded before it are lost. Row clicks find their item through position
 * tags that getView refreshes on each bind.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvetec.forex.model.SymbolQuoteInfo;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyCategoryManagerAdapter extends BaseAdapter {

    private Context context;// 运行上下文
    private List<SymbolQuoteInfo> dataList = new ArrayList<>();// 数据集合
    private Set<String> selectItems = new HashSet<>();
    /**
     * Items whose sn was changed by toTop or moves, keyed by stockid; a later change to the same
     * item overwrites its entry.
     */
    private Map<String, SymbolQuoteInfo> sortStockidToItem = new HashMap<>();

    public MyCategoryManagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forex_item_manage_category, parent, false);
            viewHolder = new ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SymbolQuoteInfo SymbolInfo = (SymbolQuoteInfo) getItem(position);

        if (!TextUtils.isEmpty(SymbolInfo.getSymbol_cn())) {
            viewHolder.itemTextName.setText(SymbolInfo.getSymbol_cn());
            viewHolder.itemTextCode.setText(SymbolInfo.getSymbol_en());
            // With five or fewer rows the delete icon is disabled, so this button cannot shrink
            // the list below five. At six rows every row's icon is enabled again.
            if (getCount() <= 5) {
                viewHolder.iv_delete_stock.setClickable(false);
                viewHolder.iv_delete_stock.setEnabled(false);
            } else {
                viewHolder.iv_delete_stock.setClickable(true);
                viewHolder.iv_delete_stock.setEnabled(true);
            }
        }
        // Positions are stored on the views because holders are reused across rows; onClick reads
        // them back to know which item was tapped.
        viewHolder.iv_delete_stock.setTag(position);
        viewHolder.layoutName.setTag(position);
        viewHolder.moveUpIV.setTag(position);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_text_name)
        TextView itemTextName;
        @Bind(R.id.item_text_code)
        TextView itemTextCode;
        @Bind(R.id.move_upIV)
        ImageView moveUpIV;
        @Bind(R.id.iv_delete_stock)
        ImageView iv_delete_stock;
        @Bind(R.id.movingIV)
        ImageView movingIV;
        @Bind(R.id.layout_name)
        RelativeLayout layoutName;
        MyCategoryManagerAdapter myStocksAdapter;

        ViewHolder(final MyCategoryManagerAdapter myStocksAdapter, View view) {
            ButterKnife.bind(this, view);
            this.myStocksAdapter = myStocksAdapter;
        }

        @OnClick({R.id.iv_delete_stock, R.id.move_upIV})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_delete_stock:
                    // 删除
                    Integer position1 = (Integer) view.getTag();
                    // Deletion removes the item only from the list and does not add it to the sn
                    // change map. intValue makes this a removal by index, not by object.
                    dataList.remove(position1.intValue());
                    myStocksAdapter.notifyDataSetChanged();
                    break;
                case R.id.move_upIV:
                    // 置顶
                    Integer position2 = (Integer) view.getTag();
                    if (position2 != null) {
                        myStocksAdapter.toTop(position2.intValue());
                    }
                    break;
            }
        }
    }

    /**
     * Copies the given list (null gives an empty list), clears selections and recorded sn changes,
     * then sorts, which also notifies the view.
     */
    public void setData(List<SymbolQuoteInfo> dataList) {
        this.dataList.clear();
        selectItems.clear();
        sortStockidToItem.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        sortDataList();
    }

    public List<SymbolQuoteInfo> getData() {
        return dataList;
    }

    public void deleteData() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * 置顶
     *
     * @param position 要置顶的位置
     */
    public void toTop(int position) {
        // Finds the highest sn, then lifts the item to the next multiple of 10000 above it.
        // Example: a highest sn of 23456 gives 30000, and a highest of -5 gives 10000. An item
        // that already holds the highest sn at position 0 is left alone.
        if (position < dataList.size()) {
            SymbolQuoteInfo SymbolInfo = dataList.get(position);
            int max = Integer.MIN_VALUE;
            Iterator<SymbolQuoteInfo> it = dataList.iterator();
            while (it.hasNext()) {
                SymbolQuoteInfo item = it.next();
                if (item.sn > max) {
                    max = item.sn;
                }
            }
            // 排序次序不是最大，或者最大，但不是最前面，才做处理
            if (SymbolInfo.sn < max || (SymbolInfo.sn == max && position != 0)) {
                SymbolInfo.sn = (max / 10000 + 1) * 10000;
                sortStockidToItem.put(SymbolInfo.stockid, SymbolInfo);
                sortDataList();
            }
        }
    }

    /**
     * 移动
     *
     * @param from 从哪个位置
     * @param to 移到哪个位置
     */
    public void moves(int from, int to) {
        // to is a row index in the current list. Moving down adds one, so to names the slot before
        // which the item goes, counted before removal. Example: with sn values 40, 30, 20, 10,
        // moving row 0 to row 2 makes to 3; the new sn is (20+10)/2 = 15 and the order becomes 30,
        // 20, 15, 10.
        if (from != to && from < dataList.size() && to < dataList.size()) {
            SymbolQuoteInfo stockItem = dataList.get(from);
            if (to > from) {
                to += 1;
            }
            // Target row 0 uses the same pinning rule as toTop.
            if (to == 0) {
                int max = Integer.MIN_VALUE;
                Iterator<SymbolQuoteInfo> it = dataList.iterator();
                while (it.hasNext()) {
                    SymbolQuoteInfo item = it.next();
                    if (item.sn > max) {
                        max = item.sn;
                    }
                }
                if (stockItem.sn < max || (stockItem.sn == max && from != 0)) {
                    stockItem.sn = (max / 10000 + 1) * 10000;
                    sortStockidToItem.put(stockItem.stockid, stockItem);
                    sortDataList();
                }
            } else if (to >= dataList.size()) {
                int sn = dataList.get(dataList.size() - 1).sn - 1;
                if (stockItem.sn != sn) {
                    stockItem.sn = sn;
                    sortStockidToItem.put(stockItem.stockid, stockItem);
                    sortDataList();
                }
            } else {
                int nextsn = dataList.get(to).sn;
                int prevsn = dataList.get(to - 1).sn;
                // Integer average, so adjacent values such as 20 and 19 give 19, equal to the
                // upper neighbour.
                int nsn = (nextsn + prevsn) / 2;
                if (stockItem.sn != nsn) {
                    stockItem.sn = nsn;
                    sortStockidToItem.put(stockItem.stockid, stockItem);
                }
                // Place the item at the target slot first, so a tie with a neighbour keeps it there.
                dataList.remove(from);
                dataList.add(from < to ? to - 1 : to, stockItem);
                sortDataList();
            }
        }
    }

    /**
     * 根据sn排序， 降序， 相同的保持原来顺序
     */
    public void sortDataList() {
        // Always ends with notifyDataSetChanged, so setData, toTop and moves need not notify the
        // view themselves.
        Collections.sort(dataList, new Comparator<SymbolQuoteInfo>() {
            @Override
            public int compare(SymbolQuoteInfo lhs, SymbolQuoteInfo rhs) {
                return lhs.sn > rhs.sn ? -1 : lhs.sn < rhs.sn ? 1 : 0;
            }
        });
        notifyDataSetChanged();
    }


    /**
     * Returns the live map, not a copy; the next setData empties it.
     */
    public Map<String, SymbolQuoteInfo> getSortStep() {

        return sortStockidToItem;
    }
}
