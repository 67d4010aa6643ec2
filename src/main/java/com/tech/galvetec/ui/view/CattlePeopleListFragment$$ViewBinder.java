/*
 * Binds CattlePeopleListFragment's five view fields by id from the given source, failing through
 * findRequiredView if any is missing, and nulls them on unbind. The my-focus row also gets a
 * DebouncingOnClickListener wrapped by DotOnclickListener.getDotOnclickListener, which calls
 * target.onViewClicked() without passing the view.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class CattlePeopleListFragment$$ViewBinder<T extends CattlePeopleListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        // One lookup feeds both the rlMyFocus field and its click listener.
        View view1 = (View) finder.findRequiredView(source, R.id.rl_my_focus, "field 'rlMyFocus' and method 'onViewClicked'");
        target.rlMyFocus = finder.castView(view1, R.id.rl_my_focus, "field 'rlMyFocus'");
        view1.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        }));
        target.publicCustomlistview = finder.castView((View) finder.findRequiredView(source, R.id.public_customlistview, "field 'publicCustomlistview'"), R.id.public_customlistview, "field 'publicCustomlistview'");
        target.multiStateView = finder.castView((View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
        target.noDataTextView = finder.castView((View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.rlMyFocus = null;
        target.publicCustomlistview = null;
        target.multiStateView = null;
        target.noDataTextView = null;
    }
}
