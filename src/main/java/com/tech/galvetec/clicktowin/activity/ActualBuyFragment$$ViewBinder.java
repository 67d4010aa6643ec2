/*
 * Binds the fragment's no-data hint TextView to its field, and clears the field again on unbind.
 */
package com.tech.galvetec.clicktowin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class ActualBuyFragment$$ViewBinder<T extends ActualBuyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // ButterKnife fails here if the layout lacks this id, and the quoted text names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
        target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
    }

    @Override
    public void unbind(T target) {
        target.noDataTextView = null;
    }
}
