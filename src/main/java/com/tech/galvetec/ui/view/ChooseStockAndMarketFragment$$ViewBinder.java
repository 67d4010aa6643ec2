/*
 * Binds the views of the stock-and-market fragment's layout to its fields, and sends clicks on the
 * back and search icons to its onViewClicked, which tells them apart by view id. bind must run
 * after the layout is inflated and before the fragment touches these fields, and unbind clears
 * them again.
 */
package com.tech.galvetec.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChooseStockAndMarketFragment$$ViewBinder<T extends ChooseStockAndMarketFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not finish the
    // activity or open search twice.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));

    view = finder.findRequiredView(source, R.id.magicindicator_choose_market, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magicindicator_choose_market, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));

    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.magicIndicator = null;
    target.ivSearch = null;
    target.viewpager = null;
  }
}
