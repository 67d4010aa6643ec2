/*
 * Connects the user detail activity's fields to the views in its layout, and clears those fields
 * again on unbind. bind looks up each view by resource id in the source, casts it to the type of
 * the matching field on the target and stores it there. Seven of the views also get a click
 * listener, and each of those listeners forwards to the target's single onViewClicked method.
 * unbind nulls the same thirty fields that bind filled.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

/**
 * Typed on the activity class so that bind can assign its package-visible view fields directly.
 */
public class UserDetailActivity1$$ViewBinder<T extends UserDetailActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that carries the description string when an id is missing
   * from the inflated layout. Every id listed here must therefore exist in the activity's layout,
   * or binding stops at the first missing one.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView call repeats the id of the
    // findRequiredView just before it, so the id and the field must be changed together.
    View view;
    // The description names both the field and the click method, because this view is stored and
    // also made clickable.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debounced listener is passed through DotOnclickListener.getDotOnclickListener, and
    // whatever that returns is installed. ButterKnife's DebouncingOnClickListener ignores further
    // clicks on bound views until the main thread re-enables them, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler, so onViewClicked must tell them apart by
        // the view's id.
        target.onViewClicked(v);
      }
    }));
    // The title text gets no listener; the activity sets its text in initData.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The right-hand image becomes the share button once the activity sets its icon and makes it
    // visible.
    view = finder.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'onViewClicked'");
    target.imageRight = finder.castView(view, R.id.image_right, "field 'imageRight'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    // This view's click opens the page named in the reply's zcfxUrl, so the handler depends on
    // data loaded later.
    view = finder.findRequiredView(source, R.id.tv_user_details_top_zcfx, "field 'tvZcfx' and method 'onViewClicked'");
    target.tvZcfx = finder.castView(view, R.id.tv_user_details_top_zcfx, "field 'tvZcfx'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    // The avatar and the image bound next both route to the same branch of onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_user_details_top_icon, "field 'ivUserDetailsTopIcon' and method 'onViewClicked'");
    target.ivUserDetailsTopIcon = finder.castView(view, R.id.iv_user_details_top_icon, "field 'ivUserDetailsTopIcon'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.image_user_details_top_manger, "field 'imageUserDetailsTopManger' and method 'onViewClicked'");
    target.imageUserDetailsTopManger = finder.castView(view, R.id.image_user_details_top_manger, "field 'imageUserDetailsTopManger'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    // The following text fields are display-only and get no listener; setTradeData fills them from
    // the trading-info reply.
    view = finder.findRequiredView(source, R.id.tv_user_details_top_name, "field 'tvUserDetailsTopName'");
    target.tvUserDetailsTopName = finder.castView(view, R.id.tv_user_details_top_name, "field 'tvUserDetailsTopName'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_compe, "field 'tvUserDetailsTopCompe'");
    target.tvUserDetailsTopCompe = finder.castView(view, R.id.tv_user_details_top_compe, "field 'tvUserDetailsTopCompe'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_introduction, "field 'tvUserDetailsTopIntroduction'");
    target.tvUserDetailsTopIntroduction = finder.castView(view, R.id.tv_user_details_top_introduction, "field 'tvUserDetailsTopIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_cattle_total_earnings_attention, "field 'tvCattleTotalEarningsAttention'");
    target.tvCattleTotalEarningsAttention = finder.castView(view, R.id.tv_cattle_total_earnings_attention, "field 'tvCattleTotalEarningsAttention'");
    // Field and id names differ here: the field is tvCattleTotalTotalRateHint, and it is bound to
    // the total_rate_hint id.
    view = finder.findRequiredView(source, R.id.tv_user_details_top_total_rate_hint, "field 'tvCattleTotalTotalRateHint'");
    target.tvCattleTotalTotalRateHint = finder.castView(view, R.id.tv_user_details_top_total_rate_hint, "field 'tvCattleTotalTotalRateHint'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_total_loss, "field 'tvUserDetailsTopTotalLoss'");
    target.tvUserDetailsTopTotalLoss = finder.castView(view, R.id.tv_user_details_top_total_loss, "field 'tvUserDetailsTopTotalLoss'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_total_rate, "field 'tvUserDetailsTopTotalRate'");
    target.tvUserDetailsTopTotalRate = finder.castView(view, R.id.tv_user_details_top_total_rate, "field 'tvUserDetailsTopTotalRate'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_month_rate, "field 'tvUserDetailsTopMonthRate'");
    target.tvUserDetailsTopMonthRate = finder.castView(view, R.id.tv_user_details_top_month_rate, "field 'tvUserDetailsTopMonthRate'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_available_capital, "field 'tvUserDetailsTopAvailableCapital'");
    target.tvUserDetailsTopAvailableCapital = finder.castView(view, R.id.tv_user_details_top_available_capital, "field 'tvUserDetailsTopAvailableCapital'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_cw, "field 'tvUserDetailsTopCw'");
    target.tvUserDetailsTopCw = finder.castView(view, R.id.tv_user_details_top_cw, "field 'tvUserDetailsTopCw'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_today_loss, "field 'tvUserDetailsTopTodayLoss'");
    target.tvUserDetailsTopTodayLoss = finder.castView(view, R.id.tv_user_details_top_today_loss, "field 'tvUserDetailsTopTodayLoss'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_week_rate, "field 'tvUserDetailsTopWeekRate'");
    target.tvUserDetailsTopWeekRate = finder.castView(view, R.id.tv_user_details_top_week_rate, "field 'tvUserDetailsTopWeekRate'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_total_assets, "field 'tvUserDetailsTopTotalAssets'");
    target.tvUserDetailsTopTotalAssets = finder.castView(view, R.id.tv_user_details_top_total_assets, "field 'tvUserDetailsTopTotalAssets'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_stock_value, "field 'tvUserDetailsTopStockValue'");
    target.tvUserDetailsTopStockValue = finder.castView(view, R.id.tv_user_details_top_stock_value, "field 'tvUserDetailsTopStockValue'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_success_value, "field 'tvUserDetailsTopSuccessValue'");
    target.tvUserDetailsTopSuccessValue = finder.castView(view, R.id.tv_user_details_top_success_value, "field 'tvUserDetailsTopSuccessValue'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_rank, "field 'tvUserDetailsTopRank'");
    target.tvUserDetailsTopRank = finder.castView(view, R.id.tv_user_details_top_rank, "field 'tvUserDetailsTopRank'");
    // The rank row is a RelativeLayout rather than a text view. The whole row is clickable, and
    // setTradeData hides or shows it.
    view = finder.findRequiredView(source, R.id.rl_user_details_top_rank, "field 'rlUserDetailsTopRank' and method 'onViewClicked'");
    target.rlUserDetailsTopRank = finder.castView(view, R.id.rl_user_details_top_rank, "field 'rlUserDetailsTopRank'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_user_details_top_create_time, "field 'tvUserDetailsTopCreateTime'");
    target.tvUserDetailsTopCreateTime = finder.castView(view, R.id.tv_user_details_top_create_time, "field 'tvUserDetailsTopCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_user_details_top_trade_time, "field 'tvUserDetailsTopTradeTime'");
    target.tvUserDetailsTopTradeTime = finder.castView(view, R.id.tv_user_details_top_trade_time, "field 'tvUserDetailsTopTradeTime'");
    // The PK control is bound into a Button field, so the view with this id must be a Button or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.tv_user_details_top_pk, "field 'tvUserDetailsTopPk' and method 'onViewClicked'");
    target.tvUserDetailsTopPk = finder.castView(view, R.id.tv_user_details_top_pk, "field 'tvUserDetailsTopPk'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    // The tab indicator, the header container below the tabs, the pager and the refresh layout are
    // bound last. The activity's initData and initMagicIndicator wire them together.
    view = finder.findRequiredView(source, R.id.magicindicator_user_details, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magicindicator_user_details, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.ll_user_details_tab_bottom_header, "field 'llTabBottomView'");
    target.llTabBottomView = finder.castView(view, R.id.ll_user_details_tab_bottom_header, "field 'llTabBottomView'");
    view = finder.findRequiredView(source, R.id.viewpager_user_details, "field 'viewpagerUserDetails'");
    target.viewpagerUserDetails = finder.castView(view, R.id.viewpager_user_details, "field 'viewpagerUserDetails'");
    // castView returns whatever type the field needs, so the view behind this id must implement
    // RefreshLayout.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Only nulls the fields; the click listeners installed in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.imageRight = null;
    target.tvZcfx = null;
    target.ivUserDetailsTopIcon = null;
    target.imageUserDetailsTopManger = null;
    target.tvUserDetailsTopName = null;
    target.tvUserDetailsTopCompe = null;
    target.tvUserDetailsTopIntroduction = null;
    target.tvCattleTotalEarningsAttention = null;
    target.tvCattleTotalTotalRateHint = null;
    target.tvUserDetailsTopTotalLoss = null;
    target.tvUserDetailsTopTotalRate = null;
    target.tvUserDetailsTopMonthRate = null;
    target.tvUserDetailsTopAvailableCapital = null;
    target.tvUserDetailsTopCw = null;
    target.tvUserDetailsTopTodayLoss = null;
    target.tvUserDetailsTopWeekRate = null;
    target.tvUserDetailsTopTotalAssets = null;
    target.tvUserDetailsTopStockValue = null;
    target.tvUserDetailsTopSuccessValue = null;
    target.tvUserDetailsTopRank = null;
    target.rlUserDetailsTopRank = null;
    target.tvUserDetailsTopCreateTime = null;
    target.tvUserDetailsTopTradeTime = null;
    target.tvUserDetailsTopPk = null;
    target.magicIndicator = null;
    target.llTabBottomView = null;
    target.viewpagerUserDetails = null;
    target.refreshLayout = null;
  }
}
