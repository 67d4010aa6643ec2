/*
 * Looks up the recycler list, the multi-state container and the no-data hint in the source view by
 * resource id, casts each to the type of its field and stores it on the target fragment; unbind
 * clears the same three fields.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;

/**
 * Specific {@link ButterKnife.ViewBinder} for a CourseMineFragment.
 */
@SuppressWarnings("ALL")
public class CourseMineFragment$$ViewBinder<T extends CourseMineFragment> implements ButterKnife.ViewBinder<T> {

    /** Binds the various views from the target to the source object. */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        {
            View view;
            // findRequiredView fails instead of returning null when the id is missing, and the
            // quoted text names the field in that failure message, so a layout without one of
            // these ids stops binding here.
            view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
            target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
            view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
            target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
            view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'tvNoData'");
            target.tvNoData = finder.castView(view, R.id.text_no_data_hint, "field 'tvNoData'");
        }
    }

    /** Unbinds the views from the target object. */
    public void unbind(final T target) {
        // Nulls exactly the fields bind set, so the fragment keeps no reference to the discarded
        // views until the next bind.
        target.recyclerView = null;
        target.multiStateView = null;
        target.tvNoData = null;
    }



}
