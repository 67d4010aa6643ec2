/*
 * List adapter that shows hot-section items, one HotSectionHolder per row view. setData copies the
 * caller's list into the adapter's own list and tells the list view to redraw. getView either
 * builds a new holder and stores it as the view's tag, or reuses the tag of a recycled view; in
 * both cases it binds the item at that position.
 */
package com.quanorio.tougu.module.zhinengxuangu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanorio.tougu.bean.HotSectionItem;
import com.quanorio.tougu.module.zhinengxuangu.viewholder.HotSectionHolder;

import java.util.ArrayList;

public class HotSectionAdapter extends BaseAdapter {
    public Context context;

    private ArrayList<HotSectionItem> data = new ArrayList<HotSectionItem>();

    public HotSectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the argument, so later edits to
     * the caller's list only show after another setData call; a null argument makes addAll throw.
     */
    public void setData(ArrayList<HotSectionItem> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // A new row gets a new holder stored in its tag, and a recycled row reads that holder
        // back, so every row view keeps one holder for its whole life.
        if (convertView == null) {
            HotSectionHolder holder = new HotSectionHolder(context, this);
            holder.updateData(data.get(position));
            view = holder.getLayout();
            view.setTag(holder);
        } else {
            view = convertView;
            HotSectionHolder viewHolder = (HotSectionHolder) view.getTag();
            viewHolder.updateData(data.get(position));
        }
        return view;
    }
}
