/*
 * Binds the four views of TrackRemindActivity by resource id into the target's fields and routes
 * clicks on the back image to target.onViewClicked. unbind clears the same four fields, so the
 * activity keeps no view references after it. The activity's code reads these fields, so bind must
 * run before that code does.
 */
package com.tech.galvetec.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TrackRemindActivity$$ViewBinder<T extends TrackRemindActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that failure message.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener drops rapid repeat clicks, and the listener that gets installed is
    // whatever getDotOnclickListener returns for it.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.magicindicator_trade_remind, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magicindicator_trade_remind, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager_trade_remind, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager_trade_remind, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned.
    target.imgCallback = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;
  }
}
