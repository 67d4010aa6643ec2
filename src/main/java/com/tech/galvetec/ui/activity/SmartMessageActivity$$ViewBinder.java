/*
 * Binds SmartMessageActivity's views. bind finds each required view by id in source, casts it and
 * stores it in the target's package-private field, and unbind sets those fields back to null. Only
 * the back image gets a click listener: a DebouncingOnClickListener, wrapped by
 * DotOnclickListener, that calls target.onViewClicked.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnclickListener;

public class SmartMessageActivity$$ViewBinder<T extends SmartMessageActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes a description string that is used in its error when the id is absent.
    // The view is kept in a local so the listener can be attached after the cast.
    view = (View) finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    }));
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.multiStateView = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
    target.noDataTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
    target.publicCustomlistview = (CustomListView) finder.castView((View) finder.findRequiredView(source, R.id.public_customlistview, "field 'publicCustomlistview'"), R.id.public_customlistview, "field 'publicCustomlistview'");
  }

  @Override 
  public void unbind(T target) {
    // Only the fields are cleared; the listener set on img_callback stays on the view.
    target.imgCallback = null;
    target.tvTitle = null;
    target.multiStateView = null;
    target.noDataTextView = null;
    target.publicCustomlistview = null;

  }
}
