/*
 * Looks up the three views the pending-orders screen needs by resource id and assigns them to its
 * package-visible fields, failing with the quoted field name when a view is missing or has the
 * wrong type. unbind nulls the same fields so the target no longer holds those views.
 */
package com.tech.galvetec.clicktowin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class ClickToBuyWaitTriggActivity$$ViewBinder<T extends ClickToBuyWaitTriggActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.<CustomListView>findRequiredView(source, R.id.cl_ddz_entrust_list, "field 'clDdzEntrustList'");
    target.clDdzEntrustList = finder.castView(view, R.id.cl_ddz_entrust_list, "field 'clDdzEntrustList'");
    view = finder.<MultiStateView>findRequiredView(source, R.id.multiStateView_cl_ddz_entrust, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView_cl_ddz_entrust, "field 'multiStateView'");
    view = finder.<TextView>findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set and leaves the rest of the activity's state alone.
    target.clDdzEntrustList = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
