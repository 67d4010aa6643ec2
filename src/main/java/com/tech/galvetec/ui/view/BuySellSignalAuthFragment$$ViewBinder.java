/*
 * Finds ll_signal_auth in the source view, casts it into the fragment's llSignalAuth, and unbind
 * nulls that field; findRequiredView fails if the layout lacks it.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class BuySellSignalAuthFragment$$ViewBinder<T extends BuySellSignalAuthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_signal_auth, "field 'llSignalAuth'");
    target.llSignalAuth = finder.castView(view, R.id.ll_signal_auth, "field 'llSignalAuth'");
  }

  @Override
  public void unbind(T target) {
    target.llSignalAuth = null;
  }
}
