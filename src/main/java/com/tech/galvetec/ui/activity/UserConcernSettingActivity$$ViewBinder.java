/*
 * Connects UserConcernSettingActivity's layout to its view fields and its click handler. bind
 * looks up each view by id in the source, casts it to the field's type and assigns it. The back
 * button and the three switch images also get a click listener that calls target.onClick, so all
 * four share one handler that branches on the view id. unbind clears every field that bind
 * assigned.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class UserConcernSettingActivity$$ViewBinder<T extends UserConcernSettingActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every view bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debounced listener drops rapid repeat clicks. It is passed through
    // DotOnclickListener.getDotOnclickListener, and the view receives whatever that call returns.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_u_trade_push, "field 'iv_u_trade_push' and method 'onClick'");
    target.iv_u_trade_push = finder.castView(view, R.id.iv_u_trade_push, "field 'iv_u_trade_push'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.iv_u_commuity_push, "field 'iv_u_commuity_push' and method 'onClick'");
    target.iv_u_commuity_push = finder.castView(view, R.id.iv_u_commuity_push, "field 'iv_u_commuity_push'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.iv_u_black_list, "field 'iv_u_black_list' and method 'onClick'");
    target.iv_u_black_list = finder.castView(view, R.id.iv_u_black_list, "field 'iv_u_black_list'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    // These rows are bound as fields only, with no listener. The activity hides the trade and
    // community rows when the user is not followed.
    target.rel_trade_push = finder.castView(finder.findRequiredView(source, R.id.rel_trade_push, "field 'rel_trade_push'"), R.id.rel_trade_push, "field 'rel_trade_push'");
    target.rel_comm_push = finder.castView(finder.findRequiredView(source, R.id.rel_comm_push, "field 'rel_comm_push'"), R.id.rel_comm_push, "field 'rel_comm_push'");
    target.rel_black = finder.castView(finder.findRequiredView(source, R.id.rel_black, "field 'rel_black'"), R.id.rel_black, "field 'rel_black'");
  }

  /**
   * Nulls the same eight fields that bind set, which drops the activity's references to the views.
   */
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.iv_u_trade_push = null;
    target.iv_u_commuity_push = null;
    target.iv_u_black_list = null;
    target.rel_trade_push = null;
    target.rel_comm_push = null;
    target.rel_black = null;
  }
}
