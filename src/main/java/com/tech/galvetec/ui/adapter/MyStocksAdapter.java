/*
 * Backs an editable watchlist in which each ChooseStock row shows name, code and a check mark, and
 * the list stays ordered by sn, largest first. toTop and moves change only the moved item's sn,
 * record that item in sortStockidToItem by stock id and re-sort, so getSortStep yields just the
 * items whose order changed since the last setData. Check taps flip isCheck on the item itself and
 * post UPDATE_STOCK_EDIT on EventBus.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.ui.activity.StockPriceRemindSettingActivity;
import com.tech.galvetec.utils.Const;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyStocksAdapter extends BaseAdapter {
    int _talking_data_codeless_plugin_modified;
    private List<ChooseStock> dataList = new ArrayList<>();
    private Set<String> selectItems = new HashSet<String>();
    /**
     * Moved items keyed by stock id; a stock moved twice keeps one entry, and setData empties the
     * map.
     */
    private Map<String, ChooseStock> sortStockidToItem = new HashMap<>();
    private Context context;

    /**
     * Inner class, so onClick reaches the outer context and dataList directly.
     */
    class ViewHolder {
        MyStocksAdapter myStocksAdapter;
        ImageView ivChecked;
        TextView itemTextName;
        TextView itemTextCode;
        RelativeLayout layoutName;
        ImageView ivStockpriceRemind;
        LinearLayout llStockpriceRemind;
        ImageView moveUpIV;
        LinearLayout llMoveUp;
        ImageView movingIV;
        LinearLayout llMove;

        ViewHolder(MyStocksAdapter myStocksAdapter, View view) {
            ButterKnife.bind(this, view);
            this.myStocksAdapter = myStocksAdapter;
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_move_up:
                    // The tag is the row position set in getView; a missing tag skips the move.
                    Integer position = (Integer) view.getTag();
                    if (position != null) {
                        myStocksAdapter.toTop(position);
                    }
                    break;
                case R.id.ll_stockprice_remind:
                    Intent intent = new Intent(context, StockPriceRemindSettingActivity.class);
                    // The row's ChooseStock goes out as a Serializable extra under stock_bean.
                    intent.putExtra("stock_bean", (Serializable) dataList.get((Integer) view.getTag()));
                    context.startActivity(intent);
                    break;
            }
        }
    }

    public MyStocksAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_manage_stocks, viewGroup, false);
            viewHolder = new ViewHolder(this, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final ChooseStock ChooseStock = (ChooseStock) getItem(i);
        viewHolder.itemTextName.setText(ChooseStock.getStockName());
        viewHolder.itemTextCode.setText(ChooseStock.getStockCode());
        // Positions are refreshed on every bind because a recycled row may have shown another
        // index.
        viewHolder.layoutName.setTag(i);
        viewHolder.llMoveUp.setTag(i);
        viewHolder.llStockpriceRemind.setTag(i);
        if(ChooseStock.isCheck){
            viewHolder.ivChecked.setImageResource(R.drawable.stock_checked_true);
        }else {
            viewHolder.ivChecked.setImageResource(R.drawable.stock_checked_false);
        }
        // The listener flips isCheck on the model along with the icon, so the state survives
        // recycling and is redrawn from isCheck on the next bind.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.ivChecked.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ChooseStock.isCheck){
                    finalViewHolder.ivChecked.setImageResource(R.drawable.stock_checked_false);
                    ChooseStock.isCheck = false;
                }else {
                    finalViewHolder.ivChecked.setImageResource(R.drawable.stock_checked_true);
                    ChooseStock.isCheck = true;
                }
                EventBus.getDefault().post(new PublicStringEvent(Const.UPDATE_STOCK_EDIT));
            }
        }));

        return view;
    }

    /**
     * Replaces the rows, forgets earlier sn changes and sorts by sn; null data leaves an empty
     * list.
     */
    public void setData(List<ChooseStock> data) {
        dataList.clear();
        selectItems.clear();
        sortStockidToItem.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        sortDataList();
    }

    public List<ChooseStock> getData() {
        return dataList;
    }

    /**
     * Only rows are cleared; recorded sn changes stay until the next setData.
     */
    public void deleteData() {
        if (dataList != null) {
            dataList.clear();
            this.notifyDataSetChanged();
        }
    }

    /** 置顶自选股 */
    public void toTop(int position) {
        if (position < dataList.size()) {
            ChooseStock ChooseStockItem = dataList.get(position);

            //得到最大的sn值
            int maxSn = Integer.MIN_VALUE;
            for(ChooseStock item: dataList) {
                if(item.getSn() > maxSn) {
                    maxSn = item.getSn();
                }
            }

            //判断置顶位置的最大值（除去自己）是否是第一个,
            if(ChooseStockItem.getSn() < maxSn || (ChooseStockItem.getSn() == maxSn && position != 0)) {
                // The new sn is the next multiple of 10000 above the maximum: for maxSn 23456,
                // 23456 / 10000 + 1 = 3 gives 30000, which sorts first. An item already holding
                // the maximum at index 0 is left alone.
                int temp = maxSn / 10000 + 1;
                ChooseStockItem.setSn(temp * 10000);
                this.sortStockidToItem.put(ChooseStockItem.getStockid(), ChooseStockItem);
                this.sortDataList();
            }
        }
    }

    /** 移动自选股 */
    public void moves(int from, int to) {
        // from and to are indexes before the move; the dragged row should end up at index to.
        if(from == to) return;

        if (from < dataList.size() && to < dataList.size()) {
            ChooseStock item = dataList.get(from); // 当前拖动位置的对象

            // 1.获取移动后的sn字段
            if(to > from) to++;
            // Before this, to was raised by one when dragging down, so to and to - 1 are the
            // neighbours the item goes between while it is still in the list.
            int sn = Integer.MIN_VALUE;

            // Dropping at index 0 uses the same next-multiple-of-10000 rule as toTop.
            if(to == 0) {
                // 置顶
                int maxSn = Integer.MIN_VALUE;
                for(ChooseStock tempItem: dataList) {
                    if(tempItem.getSn() > maxSn) {
                        maxSn = tempItem.getSn();
                    }
                }

                if(item.getSn() < maxSn || (item.getSn() == maxSn && from != 0)) {
                    // 寻找比最大的然后上去
                    int temp = maxSn / 10000 + 1;
                    item.setSn(temp * 10000);
                    this.sortStockidToItem.put(item.getStockid(), item);
                    this.sortDataList();
                }
            }else if(to >= dataList.size()) {
                // 置底。 底部的减1
                sn = dataList.get(dataList.size() - 1).getSn() - 1;
                // At the end the sn becomes one below the last row's, e.g. 10 gives 9; to only
                // reaches the size through the downward shift, so the last row is never the
                // dragged one.
                if(item.getSn() != sn) {
                    item.setSn(sn);
                    this.sortStockidToItem.put(item.getStockid(), item);
                    this.sortDataList();
                }
            } else{
                // 拖放。 取两个平均值
                sn = dataList.get(to).getSn();
                // Between two rows the new sn is their integer mean. With sn values 50, 40, 30,
                // 20, 10, moving from 1 to 3 shifts to to 4, and (10 + 20) / 2 = 15 sorts the item
                // between 20 and 10, at index 3. When the neighbours differ by one, the mean
                // equals one of them, and the stable sort keeps the place set by the remove and
                // add below.
                sn = (sn + dataList.get(to - 1).getSn()) / 2;

                if(item.getSn() != sn) {
                    item.setSn(sn); // 重新设置拖动后对象的sn值
                    this.sortStockidToItem.put(item.getStockid(), item);
                }
                dataList.remove(from);
                // Removing from shifts later indexes down by one, hence to - 1 when moving down.
                dataList.add(from < to ? to - 1 : to, item);
                this.sortDataList();
            }
        }
    }

    /** 排序自选股列表 */
    public void sortDataList() {
        // Orders by sn, largest first; Collections.sort is stable, so rows with equal sn keep
        // their current order.
        Collections.sort(dataList, new Comparator<ChooseStock>() {
            @Override
            public int compare(ChooseStock lhs, ChooseStock rhs) {
                if(lhs.getSn() > rhs.getSn()) {
                    return -1;
                }else if(lhs.getSn() < rhs.getSn()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        this.notifyDataSetChanged();
    }

    /** 获取用户自选股中的sn字段 */
    public Map<String, ChooseStock> getSortStep() {
        // Returns the live map, holding only items moved by toTop or moves since the last setData.
        return sortStockidToItem;
    }
}
