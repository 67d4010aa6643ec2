/*
 * Copies the item views of one MonthEarningsAdapter row into the matching ViewHolder fields, and
 * clears them again. bind looks up each of the 13 views by resource id within source, casts it to
 * the field's type and assigns it. unbind sets the same 13 fields to null. ViewHolder's
 * constructor calls ButterKnife.bind, so the holder's fields are filled before getView uses them.
 */
package com.tech.galvetec.cattle.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

/**
 * T is bounded by ViewHolder, so each assignment below writes directly to the holder's
 * package-private fields without reflection.
 */
public class MonthEarningsAdapter$ViewHolder$$ViewBinder<T extends MonthEarningsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails the whole
   * bind instead of leaving a field null. The quoted string names the field in that failure
   * message. castView then converts the found View to the declared field type, so changing a
   * field's type in ViewHolder means the view in the layout must match it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cattle_month_earnings_icon, "field 'ivCattleMonthEarningsIcon'");
    target.ivCattleMonthEarningsIcon = finder.castView(view, R.id.iv_cattle_month_earnings_icon, "field 'ivCattleMonthEarningsIcon'");
    view = finder.findRequiredView(source, R.id.image_cattle_month_earnings_rank, "field 'imageCattleMonthEarningsRank'");
    target.imageCattleMonthEarningsRank = finder.castView(view, R.id.image_cattle_month_earnings_rank, "field 'imageCattleMonthEarningsRank'");
    view = finder.findRequiredView(source, R.id.tv_cattle_month_earnings_name, "field 'tvCattleMonthEarningsName'");
    target.tvCattleMonthEarningsName = finder.castView(view, R.id.tv_cattle_month_earnings_name, "field 'tvCattleMonthEarningsName'");
    view = finder.findRequiredView(source, R.id.image_cattle_month_earnings_group, "field 'imageCattleMonthEarningsGroup'");
    target.imageCattleMonthEarningsGroup = finder.castView(view, R.id.image_cattle_month_earnings_group, "field 'imageCattleMonthEarningsGroup'");
    view = finder.findRequiredView(source, R.id.tv_cattle_month_earnings_attention, "field 'tvCattleMonthEarningsAttention'");
    target.tvCattleMonthEarningsAttention = finder.castView(view, R.id.tv_cattle_month_earnings_attention, "field 'tvCattleMonthEarningsAttention'");
    view = finder.findRequiredView(source, R.id.tv_cattle_month_earnings_month_rate, "field 'tvCattleMonthEarningsMonthRate'");
    target.tvCattleMonthEarningsMonthRate = finder.castView(view, R.id.tv_cattle_month_earnings_month_rate, "field 'tvCattleMonthEarningsMonthRate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_month_earnings_total_rate, "field 'tvCattleMonthEarningsTotalRate'");
    target.tvCattleMonthEarningsTotalRate = finder.castView(view, R.id.tv_cattle_month_earnings_total_rate, "field 'tvCattleMonthEarningsTotalRate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_month_earnings_repeal, "field 'tvCattleMonthEarningsRepeal'");
    target.tvCattleMonthEarningsRepeal = finder.castView(view, R.id.tv_cattle_month_earnings_repeal, "field 'tvCattleMonthEarningsRepeal'");
    view = finder.findRequiredView(source, R.id.tv_cattle_month_earnings_success_rate, "field 'tvCattleMonthEarningsSuccessRate'");
    target.tvCattleMonthEarningsSuccessRate = finder.castView(view, R.id.tv_cattle_month_earnings_success_rate, "field 'tvCattleMonthEarningsSuccessRate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_month_earnings_success_stock, "field 'tvCattleMonthEarningsSuccessStock'");
    target.tvCattleMonthEarningsSuccessStock = finder.castView(view, R.id.tv_cattle_month_earnings_success_stock, "field 'tvCattleMonthEarningsSuccessStock'");
    // The id and the field both carry the earningsz spelling. Renaming either one means also
    // editing the other and the layout to keep this lookup working.
    view = finder.findRequiredView(source, R.id.tv_cattle_month_earningsz_buy_time, "field 'tvCattleMonthEarningszBuyTime'");
    target.tvCattleMonthEarningszBuyTime = finder.castView(view, R.id.tv_cattle_month_earningsz_buy_time, "field 'tvCattleMonthEarningszBuyTime'");
    // Here the id's name does not follow the pattern the field names use elsewhere, so this
    // pairing is set only by this line and the layout.
    view = finder.findRequiredView(source, R.id.tv_month_earnings_success_zdf, "field 'tvCattleMonthEarningsZdf'");
    target.tvCattleMonthEarningsZdf = finder.castView(view, R.id.tv_month_earnings_success_zdf, "field 'tvCattleMonthEarningsZdf'");
    view = finder.findRequiredView(source, R.id.rl_cattle_month_earnings_stock, "field 'rlCattleMonthEarningsStock'");
    target.rlCattleMonthEarningsStock = finder.castView(view, R.id.rl_cattle_month_earnings_stock, "field 'rlCattleMonthEarningsStock'");
  }

  /**
   * Releases the same set of view references that bind assigned. A field added to bind needs a
   * matching null here so the holder stops holding that view.
   */
  @Override public void unbind(T target) {
    target.ivCattleMonthEarningsIcon = null;
    target.imageCattleMonthEarningsRank = null;
    target.tvCattleMonthEarningsName = null;
    target.imageCattleMonthEarningsGroup = null;
    target.tvCattleMonthEarningsAttention = null;
    target.tvCattleMonthEarningsMonthRate = null;
    target.tvCattleMonthEarningsTotalRate = null;
    target.tvCattleMonthEarningsRepeal = null;
    target.tvCattleMonthEarningsSuccessRate = null;
    target.tvCattleMonthEarningsSuccessStock = null;
    target.tvCattleMonthEarningszBuyTime = null;
    target.tvCattleMonthEarningsZdf = null;
    target.rlCattleMonthEarningsStock = null;
  }
}
