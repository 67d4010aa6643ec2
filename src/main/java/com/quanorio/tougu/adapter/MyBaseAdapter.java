package com.quanorio.tougu.adapter;

import android.content.Context;

import java.util.List;

/**
 * The list adapter base the screens name MyBaseAdapter: the same as {@link BaseAdapter}
 * (rows from mList, the ViewHolder cache).
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter<T> {

    public MyBaseAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
