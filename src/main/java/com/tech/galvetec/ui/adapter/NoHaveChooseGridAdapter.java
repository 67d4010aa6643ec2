/*
 * Shows a grid of HotStockDataBean.DataBean stocks, each cell holding a name, the zdf value and a
 * check mark. setDataList copies the items and refreshes the grid. getView reuses cells through
 * the holder kept in the view tag and redraws them from the bean. Tapping the check mark flips
 * isCheck on that bean, and getDataList hands back the adapter's own list, so callers read the
 * selection straight from those flags.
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

import com.tech.galvetec.R;
import com.tech.galvetec.bean.HotStockDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class NoHaveChooseGridAdapter extends BaseAdapter {

    int _talking_data_codeless_plugin_modified;
    private Context context;
    private LayoutInflater mLayoutInflater;//用于加载布局
    /**
     * Null until setDataList or getDataList runs, and counted as empty meanwhile.
     */
    private List<HotStockDataBean.DataBean> dataList;

    public NoHaveChooseGridAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);//将xml布局文件转为view
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList != null ? dataList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates only when no recycled cell is offered; the tag keeps the holder so later reuse
        // skips the id lookups.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.no_have_choose_grid_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //通过索引找到Adapter的对象
        final HotStockDataBean.DataBean dataBean = dataList.get(i);

        // Set on every call because a recycled cell still shows the previous bean's check state.
        if (dataBean.isCheck) {
            viewHolder.iv_checked.setImageResource(R.drawable.stock_checked_true);
        } else {
            viewHolder.iv_checked.setImageResource(R.drawable.stock_checked_false);
        }
        viewHolder.tv_stock_name.setText(dataBean.stock_name);

        // There is no type check here: every zdf goes through setTextDifferentSize, and its colour
        // comes from getValueTextColor on the same string.
        GalveTecTools.setTextDifferentSize(viewHolder.tv_zdf, 17, 10, dataBean.zdf);
        viewHolder.tv_zdf.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zdf)));

        // The final copy lets the anonymous listener reach the holder. Because the listener is
        // replaced on each call, it always toggles the bean now shown in this cell.
        final ViewHolder viewHolder1 = viewHolder;
        viewHolder.iv_checked.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image and the flag change together, so the cell matches isCheck without a
                // full refresh.
                if (dataBean.isCheck) {
                    viewHolder1.iv_checked.setImageResource(R.drawable.stock_checked_false);
                    dataBean.isCheck = false;
                } else {
                    viewHolder1.iv_checked.setImageResource(R.drawable.stock_checked_true);
                    dataBean.isCheck = true;
                }
            }
        }));

        return view;
    }

    public void setDataList(List<HotStockDataBean.DataBean> dataList) {
        // Copies the references into a new list, so later changes to the caller's list don't
        // affect the grid. The beans and their isCheck flags stay shared.
        this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<HotStockDataBean.DataBean> getDataList() {
        if (dataList == null) dataList = new ArrayList<>();
        return dataList;
    }

    static class ViewHolder {
        TextView tv_stock_name;
        TextView tv_zdf;
        ImageView iv_checked;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
