/*
 * Binds the three views that RobotMessageActivity uses from its content view by resource id, and
 * nulls them on unbind. Each lookup is a required lookup, so a missing id fails during bind
 * instead of leaving a null field for the activity to hit later.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class RobotMessageActivity$$ViewBinder<T extends RobotMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's type; the quoted string names the
    // field in any error message.
    view = finder.findRequiredView(source, R.id.public_customlistview, "field 'customListView'");
    target.customListView = finder.<CustomListView>castView(view, R.id.public_customlistview, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.<MultiStateView>castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.<TextView>castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no references to these views and must not use them.
    target.customListView = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
