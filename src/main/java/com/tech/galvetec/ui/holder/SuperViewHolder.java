/*
 * Caches each item's child views by id, so repeated binds of a recycled row skip findViewById; the
 * adapters below fetch all their widgets through getView.
 */
package com.tech.galvetec.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * RecyclerView的ViewHolder的基类
 *
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public SuperViewHolder(View view) {
        super(view);
        this.views = new SparseArray<>();
    }

    /**
     * 根据id获取view
     */
    public <T extends View> T getView(int viewId) {
        // A miss runs findViewById under itemView and stores the result; an id that is not found
        // stores null, which also reads as a miss, so it is searched again next time.
        View view = views.get(viewId);
        //先查找是否有这个view，有就直接返回，没有就通过findViewById去找
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view, or a
        // ClassCastException surfaces at the assignment.
        return (T) view;
    }
}
