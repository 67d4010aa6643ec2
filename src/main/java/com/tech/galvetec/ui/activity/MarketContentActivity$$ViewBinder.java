/*
 * Looks up the required list view by its id in bind and stores it in the activity's customListView
 * field, and unbind sets that field back to null.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;

public class MarketContentActivity$$ViewBinder<T extends MarketContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws when the layout lacks this id, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.public_customlistview, "field 'customListView'");
        target.customListView = (CustomListView) finder.castView(view, R.id.public_customlistview, "field 'customListView'");
    }

    @Override public void unbind(T target) {
        target.customListView = null;
    }
}
