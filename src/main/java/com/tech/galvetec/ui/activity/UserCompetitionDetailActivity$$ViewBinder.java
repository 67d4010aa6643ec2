/*
 * Binds the two no-data views of UserCompetitionDetailActivity with ButterKnife. bind looks each
 * one up by id in the given source, stores it on the target and fails if the view is absent.
 * unbind clears both fields.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class UserCompetitionDetailActivity$$ViewBinder<T extends UserCompetitionDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view1;
        view1 = (View) finder.findRequiredView(source, R.id.layout_user_compe_detail_no_data, "field 'noDataView'");
        target.noDataView = view1;
        view1 = (View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
        // Only this second view is cast to TextView. The first is stored as a plain View.
        target.noDataTextView = (TextView) finder.castView(view1, R.id.text_no_data_hint, "field 'noDataTextView'");
    }

    @Override
    public void unbind(T target) {
        target.noDataView = null;
        target.noDataTextView = null;
    }
}
