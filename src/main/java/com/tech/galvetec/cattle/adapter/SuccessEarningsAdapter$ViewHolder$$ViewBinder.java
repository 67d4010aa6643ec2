/*
 * Binds the fourteen views of one SuccessEarningsAdapter list row to the ViewHolder's fields, and
 * clears them again. bind looks up each id in the source view through the ButterKnife Finder. It
 * casts the view to the field's declared type and stores it on the target. unbind sets the same
 * fields back to null. ButterKnife uses this class when ViewHolder's constructor calls
 * ButterKnife.bind, so the ids here have to match the @Bind annotations on ViewHolder and the
 * views present in the row layout.
 */
package com.tech.galvetec.cattle.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.CircleImageView;

/**
 * The type parameter lets the same binder fill ViewHolder or any subclass of it. It writes the
 * holder's package-visible fields directly, which is why it sits in the adapter's package.
 */
public class SuccessEarningsAdapter$ViewHolder$$ViewBinder<T extends SuccessEarningsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView throws an exception naming the
    // quoted field if the id is absent from the row, so a layout that drops any of these views
    // fails at bind time instead of leaving a null field.
    View view;
    view = (View)finder.findRequiredView(source, R.id.iv_cattle_success_earnings_icon, "field \'ivCattleSuccessEarningsIcon\'");
    // castView checks the found view against the field type. The icon has to be a CircleImageView
    // because the adapter calls setBorderColor on it for every row.
    target.ivCattleSuccessEarningsIcon = finder.<CircleImageView>castView(view, R.id.iv_cattle_success_earnings_icon, "field \'ivCattleSuccessEarningsIcon\'");
    view = (View)finder.findRequiredView(source, R.id.image_cattle_success_earnings_rank, "field \'imageCattleSuccessEarningsRank\'");
    target.imageCattleSuccessEarningsRank = finder.<ImageView>castView(view, R.id.image_cattle_success_earnings_rank, "field \'imageCattleSuccessEarningsRank\'");
    view = (View)finder.findRequiredView(source, R.id.tv_cattle_success_earnings_name, "field \'tvCattleSuccessEarningsName\'");
    target.tvCattleSuccessEarningsName = finder.<TextView>castView(view, R.id.tv_cattle_success_earnings_name, "field \'tvCattleSuccessEarningsName\'");
    view = (View)finder.findRequiredView(source, R.id.image_cattle_success_earnings_group, "field \'imageCattleSuccessEarningsGroup\'");
    target.imageCattleSuccessEarningsGroup = finder.<ImageView>castView(view, R.id.image_cattle_success_earnings_group, "field \'imageCattleSuccessEarningsGroup\'");
    view = (View)finder.findRequiredView(source, R.id.tv_cattle_success_earnings_attention, "field \'tvCattleSuccessEarningsAttention\'");
    target.tvCattleSuccessEarningsAttention = finder.<TextView>castView(view, R.id.tv_cattle_success_earnings_attention, "field \'tvCattleSuccessEarningsAttention\'");
    // The two rate fields, the drawdown field and the trade-days field are typed
    // AppCompatTextView, so the view found at each of these ids must be of that class for the cast
    // to succeed.
    view = (View)finder.findRequiredView(source, R.id.tv_cattle_success_earnings_success_rate, "field \'tvCattleSuccessEarningsSuccessRate\'");
    target.tvCattleSuccessEarningsSuccessRate = finder.<AppCompatTextView>castView(view, R.id.tv_cattle_success_earnings_success_rate, "field \'tvCattleSuccessEarningsSuccessRate\'");
    view = (View)finder.findRequiredView(source, R.id.tv_cattle_success_earnings_total_rate, "field \'tvCattleSuccessEarningsTotalRate\'");
    target.tvCattleSuccessEarningsTotalRate = finder.<AppCompatTextView>castView(view, R.id.tv_cattle_success_earnings_total_rate, "field \'tvCattleSuccessEarningsTotalRate\'");
    view = (View)finder.findRequiredView(source, R.id.tv_cattle_success_earnings_repeal, "field \'tvCattleSuccessEarningsRepeal\'");
    target.tvCattleSuccessEarningsRepeal = finder.<AppCompatTextView>castView(view, R.id.tv_cattle_success_earnings_repeal, "field \'tvCattleSuccessEarningsRepeal\'");
    view = (View)finder.findRequiredView(source, R.id.tv_cattle_success_earnings_trade_days, "field \'tvCattleSuccessEarningsTradeDays\'");
    target.tvCattleSuccessEarningsTradeDays = finder.<AppCompatTextView>castView(view, R.id.tv_cattle_success_earnings_trade_days, "field \'tvCattleSuccessEarningsTradeDays\'");
    view = (View)finder.findRequiredView(source, R.id.tv_cattle_success_earnings_success_stock, "field \'tvCattleSuccessEarningsSuccessStock\'");
    target.tvCattleSuccessEarningsSuccessStock = finder.<TextView>castView(view, R.id.tv_cattle_success_earnings_success_stock, "field \'tvCattleSuccessEarningsSuccessStock\'");
    view = (View)finder.findRequiredView(source, R.id.tv_cattle_success_earning_stock_success_rate, "field \'tvCattleSuccessEarningStockSuccessRate\'");
    target.tvCattleSuccessEarningStockSuccessRate = finder.<TextView>castView(view, R.id.tv_cattle_success_earning_stock_success_rate, "field \'tvCattleSuccessEarningStockSuccessRate\'");
    view = (View)finder.findRequiredView(source, R.id.tv_cattle_success_earningsz_position_days, "field \'tvCattleSuccessEarningszPositionDays\'");
    target.tvCattleSuccessEarningszPositionDays = finder.<TextView>castView(view, R.id.tv_cattle_success_earningsz_position_days, "field \'tvCattleSuccessEarningszPositionDays\'");
    view = (View)finder.findRequiredView(source, R.id.tv_cattle_success_earningsz_trade_time, "field \'tvCattleSuccessEarningszTradeTime\'");
    target.tvCattleSuccessEarningszTradeTime = finder.<TextView>castView(view, R.id.tv_cattle_success_earningsz_trade_time, "field \'tvCattleSuccessEarningszTradeTime\'");
    // The stock container is bound last. The adapter toggles its visibility and attaches the click
    // that opens the trade details screen.
    view = (View)finder.findRequiredView(source, R.id.rl_success_earnings_item_stock, "field \'rlSuccessEarningsStock\'");
    target.rlSuccessEarningsStock = finder.<RelativeLayout>castView(view, R.id.rl_success_earnings_item_stock, "field \'rlSuccessEarningsStock\'");
  }

  /**
   * Drops every reference that bind set, so a discarded holder no longer points at its views. It
   * changes only the target's fields and not the views themselves. After it runs, the fields must
   * not be used until bind is called again.
   */
  @Override
  public void unbind(T target) {
    target.ivCattleSuccessEarningsIcon = null;
    target.imageCattleSuccessEarningsRank = null;
    target.tvCattleSuccessEarningsName = null;
    target.imageCattleSuccessEarningsGroup = null;
    target.tvCattleSuccessEarningsAttention = null;
    target.tvCattleSuccessEarningsSuccessRate = null;
    target.tvCattleSuccessEarningsTotalRate = null;
    target.tvCattleSuccessEarningsRepeal = null;
    target.tvCattleSuccessEarningsTradeDays = null;
    target.tvCattleSuccessEarningsSuccessStock = null;
    target.tvCattleSuccessEarningStockSuccessRate = null;
    target.tvCattleSuccessEarningszPositionDays = null;
    target.tvCattleSuccessEarningszTradeTime = null;
    target.rlSuccessEarningsStock = null;
  }
}
