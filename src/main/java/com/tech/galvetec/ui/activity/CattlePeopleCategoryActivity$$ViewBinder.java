/*
 * Binds CattlePeopleCategoryActivity's back button and title to its fields and routes back-button
 * clicks to onViewClicked. unbind clears both fields again.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class CattlePeopleCategoryActivity$$ViewBinder<T extends CattlePeopleCategoryActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method, and findRequiredView uses it in its
        // error when the view is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
        // A click passes through a DebouncingOnClickListener, wrapped by
        // DotOnclickListener.getDotOnclickListener, before it reaches onViewClicked.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }));
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the activity keeps no views after unbinding.
        target.imgCallback = null;
        target.tvTitle = null;
    }
}
