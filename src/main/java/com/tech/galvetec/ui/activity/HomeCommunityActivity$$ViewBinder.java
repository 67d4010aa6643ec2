/*
 * Finds the back image, tab indicator, message image, message badge, pager and publish button in
 * the community layout and stores them in the activity's fields. The back and message images both
 * forward clicks to onViewClicked, which tells them apart by view id. The publish button gets no
 * click listener here, and unbind nulls all six fields.
 */
package com.tech.galvetec.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.DragFloatActionButton;
import com.tech.galvetec.ui.widiget.MessageMarkView;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeCommunityActivity$$ViewBinder<T extends HomeCommunityActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing id reports exactly
    // what could not be bound.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debouncing listener drops rapid repeat clicks, and the result is wrapped by
    // getDotOnclickListener before being set on the view.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    }));
    view = finder.findRequiredView(source, R.id.magicindicator_home_community, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magicindicator_home_community, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.image_community_right, "field 'messageImageView' and method 'onViewClicked'");
    target.messageImageView = finder.castView(view, R.id.image_community_right, "field 'messageImageView'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_community_msg, "field 'messageMarkView'");
    target.messageMarkView = finder.castView(view, R.id.tv_community_msg, "field 'messageMarkView'");
    view = finder.findRequiredView(source, R.id.viewpager_community, "field 'myOrderViewPager'");
    target.myOrderViewPager = finder.castView(view, R.id.viewpager_community, "field 'myOrderViewPager'");
    // The cast targets the field's type, DragFloatActionButton, and castView fails if the view in
    // the layout has a different class.
    view = finder.findRequiredView(source, R.id.image_community_publish, "field 'publishImageView'");
    target.publishImageView = finder.castView(view, R.id.image_community_publish, "field 'publishImageView'");
  }

  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.magicIndicator = null;
    target.messageImageView = null;
    target.messageMarkView = null;
    target.myOrderViewPager = null;
    target.publishImageView = null;
  }
}
