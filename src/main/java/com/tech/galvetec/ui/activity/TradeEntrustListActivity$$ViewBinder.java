/*
 * ButterKnife view binder for TradeEntrustListActivity. bind looks up the indicator, the pager,
 * the back button and the title by id and assigns them to the activity's fields; findRequiredView
 * fails if any of them is missing from the layout. unbind sets the same four fields back to null.
 */
package com.tech.galvetec.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TradeEntrustListActivity$$ViewBinder<T extends TradeEntrustListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magicindicator_history_record, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magicindicator_history_record, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager_history_record, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager_history_record, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Drops the view references so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.magicIndicator = null;
    target.viewpager = null;
    target.imgCallback = null;
    target.tvTitle = null;
  }
}
