/*
 * Binds BrokerageAccountActivity's back image, background layout, tab header and list into the
 * matching target fields by required ID, and unbind sets all four back to null. Unlike the
 * phone-binding binder, it attaches no listeners; the activity sets its own in initListener.
 */
package com.tech.galvetec.ui.activity;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class BrokerageAccountActivity$$ViewBinder<T extends BrokerageAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgCallback = finder.castView(finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'"), R.id.img_callback, "field 'imgCallback'");
    target.openAccountLinearLayout = finder.castView(finder.findRequiredView(source, R.id.ll_open_account, "field 'openAccountLinearLayout'"), R.id.ll_open_account, "field 'openAccountLinearLayout'");
    target.tablayoutOpenAccountHeader = finder.castView(finder.findRequiredView(source, R.id.tablayout_open_account_header, "field 'tablayoutOpenAccountHeader'"), R.id.tablayout_open_account_header, "field 'tablayoutOpenAccountHeader'");
    target.listviewOpenAccount = finder.castView(finder.findRequiredView(source, R.id.listview_open_account, "field 'listviewOpenAccount'"), R.id.listview_open_account, "field 'listviewOpenAccount'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.openAccountLinearLayout = null;
    target.tablayoutOpenAccountHeader = null;
    target.listviewOpenAccount = null;
  }
}
