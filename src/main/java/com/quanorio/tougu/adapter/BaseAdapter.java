/*
 * Provides a generic list-backed adapter base whose row count and item lookup treat a null list
 * and an empty list alike, together with a view holder that caches child views by id in a
 * SparseArray. Subclasses supply getView. ViewHolder.getInstance inflates a fresh layout when no
 * recycled view is given, and otherwise returns the holder stored as the recycled view's tag.
 */
package com.quanorio.tougu.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * BaseAdapter参考代码
 * 扩展的BaseAdapter,减少控件的实例化调用次数，减轻Adapter的负担
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context context;
    protected List<T> mList;

    public BaseAdapter(Context context, List<T> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so the list shows nothing rather
        // than reading from a missing list.
        if (mList == null || mList.size() <= 0) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public T getItem(int position) {
        if (mList == null || mList.size() <= 0) {
            return null;
        } else {
            return mList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place rather than its data.
        return position;
    }


    public static class ViewHolder {
        private final SparseArray<View> views = new SparseArray<View>();
        private View convertView;

        private ViewHolder(Context context, View convertView, ViewGroup vg, int layoutId) {
            this.convertView = LayoutInflater.from(context).inflate(layoutId, vg, false);
        }

        private ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public static ViewHolder getInstance(Context context, View convertView, ViewGroup vg, int layoutId) {
            if (convertView == null) {
                return new ViewHolder(context, convertView, vg, layoutId);
            } else {
                // Relies on the caller having stored this holder as the recycled view's tag.
                return (ViewHolder) convertView.getTag();
            }
        }

        public static ViewHolder getInstance(View convertView) {
            return new ViewHolder(convertView);
        }

        public View getView() {
            return convertView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            // The first lookup of an id searches the layout and caches the result, and later
            // lookups come from the SparseArray; an id that is not found stores null, so it is
            // searched for again next time.
            View v = views.get(viewId);
            if (v == null) {
                v = convertView.findViewById(viewId);
                views.put(viewId, v);
            }

            return (T) v;
        }
    }

}
