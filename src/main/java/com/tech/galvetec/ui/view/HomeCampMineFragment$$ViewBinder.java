/*
 * Wires HomeCampMineFragment to its layout. bind looks up the tab strip, the service image and the
 * ViewPager by id in source, casts each into the target's field, and routes taps on the service
 * image to target.onViewClicked. unbind clears the same three fields, so the fragment keeps no
 * view references afterwards.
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

public class HomeCampMineFragment$$ViewBinder<T extends HomeCampMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magicindicator_home_camp, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magicindicator_home_camp, "field 'magicIndicator'");
    // The description names both the field and the click method, because findRequiredView reports
    // it when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.image_home_camp_service, "field 'imageHomeCampService' and method 'onViewClicked'");
    target.imageHomeCampService = finder.castView(view, R.id.image_home_camp_service, "field 'imageHomeCampService'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a fast double tap does not reach
    // onViewClicked twice in a row.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    view = finder.findRequiredView(source, R.id.viewpager_home_camp, "field 'viewpagerHomeCamp'");
    target.viewpagerHomeCamp = finder.castView(view, R.id.viewpager_home_camp, "field 'viewpagerHomeCamp'");
  }

  @Override
  public void unbind(T target) {
    target.magicIndicator = null;
    target.imageHomeCampService = null;
    target.viewpagerHomeCamp = null;
  }
}
