/*
 * Binds the state container, the empty-state hint text and the list of CourseContentFragment to
 * their fields by resource id, casting each to its field type. Every view is required, so the
 * public_custom_no_divider_listview layout the fragment uses must hold all three ids, or bind
 * fails naming the field. unbind nulls the same three fields so the fragment drops its view
 * references.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class CourseContentFragment$$ViewBinder<T extends CourseContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
        target.multiStateView = (MultiStateView) finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
        view = (View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
        target.noDataTextView = (TextView) finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
        view = (View) finder.findRequiredView(source, R.id.public_customlistview, "field 'publicCustomlistview'");
        target.publicCustomlistview = (CustomListView) finder.castView(view, R.id.public_customlistview, "field 'publicCustomlistview'");
    }

    @Override
    public void unbind(T target) {
        target.multiStateView = null;
        target.noDataTextView = null;
        target.publicCustomlistview = null;
    }
}
