/*
 * Attaches the row views of a LimitUpEarningsAdapter.ViewHolder and detaches them again. bind
 * looks up each of the thirteen view ids under the given source view and stores the result, cast
 * to the field's declared type, in the matching holder field. unbind clears the same thirteen
 * fields to null. bind must run before the holder's fields are read, and it is called from the
 * ViewHolder constructor through ButterKnife.bind.
 */
package com.tech.galvetec.cattle.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

/**
 * The type parameter lets this binder fill any subclass of ViewHolder, since it only writes fields
 * declared on ViewHolder itself.
 */
public class LimitUpEarningsAdapter$ViewHolder$$ViewBinder<T extends LimitUpEarningsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find-and-cast pair fills exactly one field before
    // the next id is looked up.
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from the inflated row, so every one of these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.iv_cattle_limit_earnings_icon, "field 'ivCattleLimitEarningsIcon'");
    // castView converts the found view to the field's type, for example a CircleImageView here,
    // and fails naming the field if the layout holds a different view class under that id.
    target.ivCattleLimitEarningsIcon = finder.castView(view, R.id.iv_cattle_limit_earnings_icon, "field 'ivCattleLimitEarningsIcon'");
    view = finder.findRequiredView(source, R.id.image_cattle_limit_earnings_rank, "field 'imageCattleLimitEarningsRank'");
    target.imageCattleLimitEarningsRank = finder.castView(view, R.id.image_cattle_limit_earnings_rank, "field 'imageCattleLimitEarningsRank'");
    view = finder.findRequiredView(source, R.id.tv_cattle_limit_earnings_name, "field 'tvCattleLimitEarningsName'");
    target.tvCattleLimitEarningsName = finder.castView(view, R.id.tv_cattle_limit_earnings_name, "field 'tvCattleLimitEarningsName'");
    view = finder.findRequiredView(source, R.id.image_cattle_limit_earnings_group, "field 'imageCattleLimitEarningsGroup'");
    target.imageCattleLimitEarningsGroup = finder.castView(view, R.id.image_cattle_limit_earnings_group, "field 'imageCattleLimitEarningsGroup'");
    view = finder.findRequiredView(source, R.id.tv_cattle_limit_earnings_attention, "field 'tvCattleLimitEarningsAttention'");
    target.tvCattleLimitEarningsAttention = finder.castView(view, R.id.tv_cattle_limit_earnings_attention, "field 'tvCattleLimitEarningsAttention'");
    view = finder.findRequiredView(source, R.id.tv_cattle_limit_earnings_up_num, "field 'tvCattleLimitEarningsUpNum'");
    target.tvCattleLimitEarningsUpNum = finder.castView(view, R.id.tv_cattle_limit_earnings_up_num, "field 'tvCattleLimitEarningsUpNum'");
    view = finder.findRequiredView(source, R.id.tv_cattle_limit_earnings_total_rate, "field 'tvCattleLimitEarningsTotalRate'");
    target.tvCattleLimitEarningsTotalRate = finder.castView(view, R.id.tv_cattle_limit_earnings_total_rate, "field 'tvCattleLimitEarningsTotalRate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_limit_earnings_month_rate, "field 'tvCattleLimitEarningsMonthRate'");
    target.tvCattleLimitEarningsMonthRate = finder.castView(view, R.id.tv_cattle_limit_earnings_month_rate, "field 'tvCattleLimitEarningsMonthRate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_limit_earnings_success_rate, "field 'tvCattleLimitEarningsSuccessRate'");
    target.tvCattleLimitEarningsSuccessRate = finder.castView(view, R.id.tv_cattle_limit_earnings_success_rate, "field 'tvCattleLimitEarningsSuccessRate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_limit_earnings_success_stock, "field 'tvCattleLimitEarningsSuccessStock'");
    target.tvCattleLimitEarningsSuccessStock = finder.castView(view, R.id.tv_cattle_limit_earnings_success_stock, "field 'tvCattleLimitEarningsSuccessStock'");
    view = finder.findRequiredView(source, R.id.tv_cattle_limit_earningsz_buy_time, "field 'tvCattleLimitEarningszBuyTime'");
    target.tvCattleLimitEarningszBuyTime = finder.castView(view, R.id.tv_cattle_limit_earningsz_buy_time, "field 'tvCattleLimitEarningszBuyTime'");
    // The view under the id tv_cattle_limit_earnings_success_zdf is stored in
    // tvCattleLimitEarningszZdf, so the field and id names differ here and in the next pair.
    view = finder.findRequiredView(source, R.id.tv_cattle_limit_earnings_success_zdf, "field 'tvCattleLimitEarningszZdf'");
    target.tvCattleLimitEarningszZdf = finder.castView(view, R.id.tv_cattle_limit_earnings_success_zdf, "field 'tvCattleLimitEarningszZdf'");
    // The id rl_limit_up_item_stock fills rlCattleLimitEarningszStock, the container whose
    // visibility and click handler the adapter sets per row.
    view = finder.findRequiredView(source, R.id.rl_limit_up_item_stock, "field 'rlCattleLimitEarningszStock'");
    target.rlCattleLimitEarningszStock = finder.castView(view, R.id.rl_limit_up_item_stock, "field 'rlCattleLimitEarningszStock'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind assigned is cleared here, so the holder no longer keeps references to
    // the row's views after unbinding.
    target.ivCattleLimitEarningsIcon = null;
    target.imageCattleLimitEarningsRank = null;
    target.tvCattleLimitEarningsName = null;
    target.imageCattleLimitEarningsGroup = null;
    target.tvCattleLimitEarningsAttention = null;
    target.tvCattleLimitEarningsUpNum = null;
    target.tvCattleLimitEarningsTotalRate = null;
    target.tvCattleLimitEarningsMonthRate = null;
    target.tvCattleLimitEarningsSuccessRate = null;
    target.tvCattleLimitEarningsSuccessStock = null;
    target.tvCattleLimitEarningszBuyTime = null;
    target.tvCattleLimitEarningszZdf = null;
    target.rlCattleLimitEarningszStock = null;
  }
}
