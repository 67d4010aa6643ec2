/*
 * Binds MarketContentFragment's customListView to the view with id public_customlistview through
 * ButterKnife, failing when that view is missing or is not a CustomListView, and sets the field
 * back to null in unbind.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;

public class MarketContentFragment$$ViewBinder<T extends MarketContentFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.public_customlistview,
                "field 'customListView'");
        target.customListView = (CustomListView) finder.castView(view,
                R.id.public_customlistview, "field 'customListView'");
    }

    @Override
    public void unbind(T target) {
        target.customListView = null;
    }
}
