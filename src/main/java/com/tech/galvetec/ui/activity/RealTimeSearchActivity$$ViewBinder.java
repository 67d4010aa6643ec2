/*
 * Binds the real-time search screen's views into the activity's fields and hooks the back arrow to
 * its click handler. On unbind it clears every bound field. Each view is fetched with
 * findRequiredView, which throws if the id is absent from the inflated layout. The back arrow's
 * click goes through a DebouncingOnClickListener, which is passed through
 * DotOnclickListener.getDotOnclickListener before it is set on the view.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class RealTimeSearchActivity$$ViewBinder<T extends RealTimeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is both stored in a field and given a listener, so it is looked up once into
    // the local view and reused for both steps.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // Views without a click handler are looked up and cast in one expression; castView casts to
    // the type of the target field.
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magicindicator_real_search, "field 'magicIndicator'"), R.id.magicindicator_real_search, "field 'magicIndicator'");
    target.tvSearch = finder.castView(finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'"), R.id.tv_search, "field 'tvSearch'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity keeps no view references after unbinding; any later
    // use of these fields would throw NullPointerException.
    target.imgCallback = null;
    target.etSearch = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.tvSearch = null;
    target.viewpager = null;
  }
}
