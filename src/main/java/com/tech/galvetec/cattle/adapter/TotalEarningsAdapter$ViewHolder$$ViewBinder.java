/*
 * Binds a list row's child views to the fields of a TotalEarningsAdapter.ViewHolder and later
 * releases them. The holder's constructor calls ButterKnife.bind, which reaches bind here with the
 * row view as the source. bind looks up each child by its resource id and stores it in the
 * matching holder field, cast to that field's declared type. unbind reverses this by setting the
 * same fourteen fields back to null, so both lists of fields have to change together when a view
 * is added to or removed from the row layout.
 */
package com.tech.galvetec.cattle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.CircleImageView;

/**
 * The binder is generic over the holder type, so it serves ViewHolder and any subclass. It writes
 * the holder's package-private fields directly, which only works because it lives in the same
 * package as the adapter.
 */
public class TotalEarningsAdapter$ViewHolder$$ViewBinder<T extends TotalEarningsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each child is fetched with findRequiredView, so a row layout missing any of these ids fails
   * here with an error quoting the field description. Without this, a null field would only fail
   * later, when the adapter sets text. castView then converts the found View to the field's type
   * (CircleImageView, ImageView, TextView or RelativeLayout), so an id that points at a view of
   * another kind also fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup: each pair of lines finds one child and assigns it
    // before the next lookup overwrites the local.
    view = finder.findRequiredView(source, R.id.iv_cattle_total_earnings_icon, "field 'ivCattleTotalEarningsIcon'");
    target.ivCattleTotalEarningsIcon = finder.castView(view, R.id.iv_cattle_total_earnings_icon, "field 'ivCattleTotalEarningsIcon'");
    view = finder.findRequiredView(source, R.id.image_cattle_total_earnings_rank, "field 'imageCattleTotalEarningsRank'");
    target.imageCattleTotalEarningsRank = finder.castView(view, R.id.image_cattle_total_earnings_rank, "field 'imageCattleTotalEarningsRank'");
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earnings_name, "field 'tvCattleTotalEarningsName'");
    target.tvCattleTotalEarningsName = finder.castView(view, R.id.tv_cattle_total_earnings_name, "field 'tvCattleTotalEarningsName'");
    view = finder.findRequiredView(source, R.id.image_cattle_total_earnings_group, "field 'imageCattleTotalEarningsGroup'");
    target.imageCattleTotalEarningsGroup = finder.castView(view, R.id.image_cattle_total_earnings_group, "field 'imageCattleTotalEarningsGroup'");
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earnings_attention, "field 'tvCattleTotalEarningsAttention'");
    target.tvCattleTotalEarningsAttention = finder.castView(view, R.id.tv_cattle_total_earnings_attention, "field 'tvCattleTotalEarningsAttention'");
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earnings_total_rate, "field 'tvCattleTotalEarningsTotalRate'");
    target.tvCattleTotalEarningsTotalRate = finder.castView(view, R.id.tv_cattle_total_earnings_total_rate, "field 'tvCattleTotalEarningsTotalRate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earnings_repeal, "field 'tvCattleTotalEarningsRepeal'");
    target.tvCattleTotalEarningsRepeal = finder.castView(view, R.id.tv_cattle_total_earnings_repeal, "field 'tvCattleTotalEarningsRepeal'");
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earnings_success_rate, "field 'tvCattleTotalEarningsSuccessRate'");
    target.tvCattleTotalEarningsSuccessRate = finder.castView(view, R.id.tv_cattle_total_earnings_success_rate, "field 'tvCattleTotalEarningsSuccessRate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earnings_trade_days, "field 'tvCattleTotalEarningsTradeDays'");
    target.tvCattleTotalEarningsTradeDays = finder.castView(view, R.id.tv_cattle_total_earnings_trade_days, "field 'tvCattleTotalEarningsTradeDays'");
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earnings_success_stock, "field 'tvCattleTotalEarningsSuccessStock'");
    target.tvCattleTotalEarningsSuccessStock = finder.castView(view, R.id.tv_cattle_total_earnings_success_stock, "field 'tvCattleTotalEarningsSuccessStock'");
    // tv_cattle_total_earning_success_rate (with "earning") is a different view from
    // tv_cattle_total_earnings_success_rate bound above. The adapter fills this one with the
    // bracketed zd text.
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earning_success_rate, "field 'tvCattleTotalEarningSuccessRate'");
    target.tvCattleTotalEarningSuccessRate = finder.castView(view, R.id.tv_cattle_total_earning_success_rate, "field 'tvCattleTotalEarningSuccessRate'");
    // The "earningsz" spelling in these two ids must match the layout exactly, because lookup goes
    // by the generated id constant.
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earningsz_position_days, "field 'tvCattleTotalEarningszPositionDays'");
    target.tvCattleTotalEarningszPositionDays = finder.castView(view, R.id.tv_cattle_total_earningsz_position_days, "field 'tvCattleTotalEarningszPositionDays'");
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earningsz_trade_time, "field 'tvCattleTotalEarningszTradeTime'");
    target.tvCattleTotalEarningszTradeTime = finder.castView(view, R.id.tv_cattle_total_earningsz_trade_time, "field 'tvCattleTotalEarningszTradeTime'");
    // The stock row container is bound the same way as the text views. The adapter toggles its
    // visibility and attaches the click that opens a trade details screen.
    view = finder.findRequiredView(source, R.id.rl_cattle_total_earnings_stock, "field 'rlCattleTotalEarningsStock'");
    target.rlCattleTotalEarningsStock = finder.castView(view, R.id.rl_cattle_total_earnings_stock, "field 'rlCattleTotalEarningsStock'");
  }

  /**
   * Clears every reference bound above so the holder no longer points at views of a discarded row.
   * After this the fields are null, and the holder must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.ivCattleTotalEarningsIcon = null;
    target.imageCattleTotalEarningsRank = null;
    target.tvCattleTotalEarningsName = null;
    target.imageCattleTotalEarningsGroup = null;
    target.tvCattleTotalEarningsAttention = null;
    target.tvCattleTotalEarningsTotalRate = null;
    target.tvCattleTotalEarningsRepeal = null;
    target.tvCattleTotalEarningsSuccessRate = null;
    target.tvCattleTotalEarningsTradeDays = null;
    target.tvCattleTotalEarningsSuccessStock = null;
    target.tvCattleTotalEarningSuccessRate = null;
    target.tvCattleTotalEarningszPositionDays = null;
    target.tvCattleTotalEarningszTradeTime = null;
    target.rlCattleTotalEarningsStock = null;
  }
}
