/*
 * Binds HomeTrainCampFragment's list and its multi-state container by id from source.
 * findRequiredView fails on a missing id and quotes the field name. unbind nulls both fields, so
 * the fragment keeps no view references.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class HomeTrainCampFragment$$ViewBinder<T extends HomeTrainCampFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_home_train_camp, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_home_train_camp, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.multiStateView_home_train_camp, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView_home_train_camp, "field 'multiStateView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.multiStateView = null;
  }
}
