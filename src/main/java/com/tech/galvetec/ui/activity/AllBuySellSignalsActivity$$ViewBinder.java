/*
 * Binds the views of AllBuySellSignalsActivity's layout into its fields and wires two image clicks
 * to its onViewClicked. bind looks up each required view by id and casts it to the field's type.
 * The back and search images get a debouncing click listener, wrapped by DotOnclickListener, that
 * forwards the clicked view to the activity. unbind sets the same six fields back to null.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class AllBuySellSignalsActivity$$ViewBinder<T extends AllBuySellSignalsActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks this id, and the description
        // string names the field and method in that error.
        view = (View) finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
        // The debouncing listener ignores repeat taps that come before the first one is handled,
        // so a fast double tap cannot finish the screen or open search twice.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        }));
        // Both images share onViewClicked, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.image_right, "field 'imgSearch' and method 'onViewClicked'");
        target.imgSearch = finder.castView(view, R.id.image_right, "field 'imgSearch'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        }));
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.listview = finder.castView(finder.findRequiredView(source, R.id.public_customlistview, "field 'listview'"), R.id.public_customlistview, "field 'listview'");
        target.multiStateView = finder.castView(finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
        target.noDataTextView = finder.castView(finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields bind set, including the two click targets.
        target.imgCallback = null;
        target.imgSearch = null;
        target.tvTitle = null;
        target.listview = null;
        target.multiStateView = null;
        target.noDataTextView = null;
    }
}
