/*
 * Binds nine fields of BuySellSignalsFragment by view id and wires four of them,
 * ll_buy_sell_signals_choose, tv_buy_sell_signals_choose_num, tv_buy_sell_signals_total_num and
 * btn_buy_sell_signals_charge, to target.onViewClicked. Each click listener is a ButterKnife
 * DebouncingOnClickListener, passed through DotOnclickListener.getDotOnclickListener before being
 * set on the view. unbind sets the same nine fields back to null.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.ScrollListview;
import com.tendcloud.dot.DotOnclickListener;

public class BuySellSignalsFragment$$ViewBinder<T extends BuySellSignalsFragment> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_buy_sell_signals_update_time, "field 'tvBuySellSignalsUpdateTime'");
    target.tvBuySellSignalsUpdateTime = finder.castView(view, R.id.tv_buy_sell_signals_update_time, "field 'tvBuySellSignalsUpdateTime'");
    view = finder.findRequiredView(source, R.id.ll_buy_sell_signals_choose, "field 'llBuySellSignalsChoose' and method 'onViewClicked'");
    target.llBuySellSignalsChoose = finder.castView(view, R.id.ll_buy_sell_signals_choose, "field 'llBuySellSignalsChoose'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view forwards itself, so onViewClicked tells them apart by id.
        target.onViewClicked(p0);
      }
    }));
    // Views without a click handler are found and cast in one expression.
    target.listviewBuySellSignalsChoose = finder.castView(finder.findRequiredView(source, R.id.listview_buy_sell_signals_choose, "field 'listviewBuySellSignalsChoose'"), R.id.listview_buy_sell_signals_choose, "field 'listviewBuySellSignalsChoose'");
    view = finder.findRequiredView(source, R.id.tv_buy_sell_signals_choose_num, "field 'tvBuySellSignalsChooseNum' and method 'onViewClicked'");
    target.tvBuySellSignalsChooseNum = finder.castView(view, R.id.tv_buy_sell_signals_choose_num, "field 'tvBuySellSignalsChooseNum'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    target.tvBuySellSignalsNoData = finder.castView(finder.findRequiredView(source, R.id.tv_buy_sell_signals_no_data, "field 'tvBuySellSignalsNoData'"), R.id.tv_buy_sell_signals_no_data, "field 'tvBuySellSignalsNoData'");
    target.listviewBuySellSignalsBuy = finder.castView(finder.findRequiredView(source, R.id.listview_buy_sell_signals_buy, "field 'listviewBuySellSignalsBuy'"), R.id.listview_buy_sell_signals_buy, "field 'listviewBuySellSignalsBuy'");
    view = finder.findRequiredView(source, R.id.tv_buy_sell_signals_total_num, "field 'tvBuySellSignalsTotalNum' and method 'onViewClicked'");
    target.tvBuySellSignalsTotalNum = finder.castView(view, R.id.tv_buy_sell_signals_total_num, "field 'tvBuySellSignalsTotalNum'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    target.tvBuySellSignalsLimitTime = finder.castView(finder.findRequiredView(source, R.id.tv_buy_sell_signals_limit_time, "field 'tvBuySellSignalsLimitTime'"), R.id.tv_buy_sell_signals_limit_time, "field 'tvBuySellSignalsLimitTime'");
    view = finder.findRequiredView(source, R.id.btn_buy_sell_signals_charge, "field 'btnBuySellSignalsCharge' and method 'onViewClicked'");
    target.btnBuySellSignalsCharge = finder.castView(view, R.id.btn_buy_sell_signals_charge, "field 'btnBuySellSignalsCharge'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; listeners already set stay on the views.
    target.tvBuySellSignalsUpdateTime = null;
    target.llBuySellSignalsChoose = null;
    target.listviewBuySellSignalsChoose = null;
    target.tvBuySellSignalsChooseNum = null;
    target.tvBuySellSignalsNoData = null;
    target.listviewBuySellSignalsBuy = null;
    target.tvBuySellSignalsTotalNum = null;
    target.tvBuySellSignalsLimitTime = null;
    target.btnBuySellSignalsCharge = null;
  }
}
