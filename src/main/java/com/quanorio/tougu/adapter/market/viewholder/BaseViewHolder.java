/*
 * Holds the inflated row view in layout, which each subclass sets in its own init; findViewById
 * and getLayout both read it.
 */
package com.quanorio.tougu.adapter.market.viewholder;

import android.view.View;

/**
 * 所有ViewHolder的基类：
 *   1、提供外部子类视图查询方法findViewById(),避免重复性的写法;
 *   2、提供子类公用的getLayout() 供加载各自的布局;
 */
public abstract class BaseViewHolder {

    public View layout;

    public View findViewById(int id){
        return layout.findViewById(id);
    }

    public View getLayout(){
        return layout;
    }
}
