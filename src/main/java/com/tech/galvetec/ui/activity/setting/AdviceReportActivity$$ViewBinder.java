/*
 * Connects AdviceReportActivity to its layout: bind looks up the back image, the tab indicator and
 * the pager by id and stores each one in the activity's fields, and unbind clears them again. Each
 * lookup is required, so a layout missing any of these ids fails at bind time.
 */
package com.tech.galvetec.ui.activity.setting;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AdviceReportActivity$$ViewBinder<T extends AdviceReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Taps on the back image pass through a debouncing listener, which drops rapid repeat taps,
    // and then reach the activity's onViewClicked.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magicindicator_advice_report, "field 'magicIndicator'"), R.id.magicindicator_advice_report, "field 'magicIndicator'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager_advice_report, "field 'viewPager'"), R.id.viewpager_advice_report, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
