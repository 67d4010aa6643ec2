/*
 * Binds the views of MyStockManagerActivity's layout to its fields, and sends clicks on three of
 * those views to the activity's onClick. bind looks up each id in source, casts the view to the
 * field's type and stores it on target. unbind clears the same nine fields that bind fills. Only
 * tv_left, ll_all_checked and ll_delete get click listeners, and each is a debounced listener
 * wrapped by getDotOnclickListener.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class MyStockManagerActivity$$ViewBinder<T extends com.tech.galvetec.ui.activity.MyStockManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every one of these views must exist in the layout. castView uses the same description if
        // the view is not of the requested type.
        view = finder.findRequiredView(source, R.id.stocklist, "field 'stocklist'");
        target.stocklist = finder.<com.tech.galvetec.ui.view.ListViewInterceptor>castView(view, R.id.stocklist, "field 'stocklist'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.<android.widget.TextView>castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.img_callback, "field 'img_callback'");
        target.img_callback = finder.<android.widget.ImageView>castView(view, R.id.img_callback, "field 'img_callback'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = finder.<android.widget.TextView>castView(view, R.id.tv_left, "field 'tvLeft'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled. doClick passes the view to target.onClick, which switches on its id. The same
        // wiring is repeated below for ll_all_checked and ll_delete.
        view.setOnClickListener(com.tendcloud.dot.DotOnclickListener.getDotOnclickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        }));
        view = finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
        target.ivChecked = finder.<android.widget.ImageView>castView(view, R.id.iv_checked, "field 'ivChecked'");
        view = finder.findRequiredView(source, R.id.ll_all_checked, "field 'llAllChecked' and method 'onClick'");
        target.llAllChecked = finder.<android.widget.LinearLayout>castView(view, R.id.ll_all_checked, "field 'llAllChecked'");
        view.setOnClickListener(com.tendcloud.dot.DotOnclickListener.getDotOnclickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        }));
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.<android.widget.TextView>castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.tv_delete_num, "field 'tvDeleteNum'");
        target.tvDeleteNum = finder.<android.widget.TextView>castView(view, R.id.tv_delete_num, "field 'tvDeleteNum'");
        view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClick'");
        target.llDelete = finder.<android.widget.LinearLayout>castView(view, R.id.ll_delete, "field 'llDelete'");
        view.setOnClickListener(com.tendcloud.dot.DotOnclickListener.getDotOnclickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        }));
    }

    /**
     * Nulls every field that bind set, so the activity stops holding references to the views; the
     * click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.stocklist = null;
        target.tv_title = null;
        target.img_callback = null;
        target.tvLeft = null;
        target.ivChecked = null;
        target.llAllChecked = null;
        target.tvDelete = null;
        target.tvDeleteNum = null;
        target.llDelete = null;
    }
}
