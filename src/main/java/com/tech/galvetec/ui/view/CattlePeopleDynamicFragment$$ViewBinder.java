/*
 * Binds CattlePeopleDynamicFragment's view fields to views found by id in the given source, and
 * clears them on unbind. Each lookup goes through findRequiredView, so a layout without one of
 * these ids makes bind fail. The attention view also gets a click listener: a
 * DebouncingOnClickListener wrapped by DotOnclickListener.getDotOnclickListener, which forwards
 * the tapped view to target.onViewClicked(view).
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class CattlePeopleDynamicFragment$$ViewBinder<T extends CattlePeopleDynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.publicCustomlistview = finder.castView((View) finder.findRequiredView(source, R.id.public_customlistview, "field 'publicCustomlistview'"), R.id.public_customlistview, "field 'publicCustomlistview'");
        target.multiStateView = finder.castView((View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
        target.noDataTextView = finder.castView((View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
        target.gridView = finder.castView((View) finder.findRequiredView(source, R.id.gridView_cattle_people_dynamic, "field 'gridView'"), R.id.gridView_cattle_people_dynamic, "field 'gridView'");
        // The attention view is looked up once and serves both the field and the click listener,
        // which is why the description string names both.
        View view1 = (View) finder.findRequiredView(source, R.id.tv_cattle_people_dynamic_attention, "field 'tvAddToAttention' and method 'onViewClicked'");
        target.tvAddToAttention = finder.castView(view1, R.id.tv_cattle_people_dynamic_attention, "field 'tvAddToAttention'");
        // DebouncingOnClickListener hands each accepted click to doClick, which passes the view on
        // so the fragment can switch on its id.
        view1.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        }));
        target.scrollViewNoChoose = finder.castView((View) finder.findRequiredView(source, R.id.scrollView_no_people, "field 'scrollViewNoChoose'"), R.id.scrollView_no_people, "field 'scrollViewNoChoose'");
    }

    @Override
    public void unbind(T target) {
        target.publicCustomlistview = null;
        target.multiStateView = null;
        target.noDataTextView = null;
        target.gridView = null;
        target.tvAddToAttention = null;
        target.scrollViewNoChoose = null;
    }
}
