/*
 * Binds the twelve views of the position share layout into a ViewShareHolder by resource id, and
 * releases them again. Each field is looked up with findRequiredView, which fails with the quoted
 * field description if the id is missing from the source view. The view is then cast to the
 * field's declared type. unbind sets the same twelve fields back to null so the holder stops
 * referencing the views.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TradePositionFragment$ViewShareHolder$$ViewBinder<T extends TradePositionFragment.ViewShareHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the view passed to the holder's constructor. Each find must come before the cast
   * that reuses the single local view variable.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trade_share_compe_name, "field 'tvTradeShareCompeName'");
        target.tvTradeShareCompeName = finder.castView(view, R.id.tv_trade_share_compe_name, "field 'tvTradeShareCompeName'");
    view = finder.findRequiredView(source, R.id.image_trade_position_share_type, "field 'imageTradePositionShareType'");
        target.imageTradePositionShareType = finder.castView(view, R.id.image_trade_position_share_type, "field 'imageTradePositionShareType'");
    view = finder.findRequiredView(source, R.id.tv_trade_share_user_name, "field 'tvTradeShareUserName'");
        target.tvTradeShareUserName = finder.castView(view, R.id.tv_trade_share_user_name, "field 'tvTradeShareUserName'");
    view = finder.findRequiredView(source, R.id.tv_trade_share_total_profit, "field 'tvTradeShareTotalProfit'");
        target.tvTradeShareTotalProfit = finder.castView(view, R.id.tv_trade_share_total_profit, "field 'tvTradeShareTotalProfit'");
    view = finder.findRequiredView(source, R.id.tv_trade_share_total_rate, "field 'tvTradeShareTotalRate'");
        target.tvTradeShareTotalRate = finder.castView(view, R.id.tv_trade_share_total_rate, "field 'tvTradeShareTotalRate'");
    view = finder.findRequiredView(source, R.id.tv_trade_share_success_rate, "field 'tvTradeShareSuccessRate'");
        target.tvTradeShareSuccessRate = finder.castView(view, R.id.tv_trade_share_success_rate, "field 'tvTradeShareSuccessRate'");
    view = finder.findRequiredView(source, R.id.tv_trade_share_month_rate, "field 'tvTradeShareMonthRate'");
        target.tvTradeShareMonthRate = finder.castView(view, R.id.tv_trade_share_month_rate, "field 'tvTradeShareMonthRate'");
    view = finder.findRequiredView(source, R.id.tv_trade_share_today_rate, "field 'tvTradeShareTodayRate'");
        target.tvTradeShareTodayRate = finder.castView(view, R.id.tv_trade_share_today_rate, "field 'tvTradeShareTodayRate'");
    view = finder.findRequiredView(source, R.id.tv_trade_share_cw, "field 'tvTradeShareCw'");
        target.tvTradeShareCw = finder.castView(view, R.id.tv_trade_share_cw, "field 'tvTradeShareCw'");
    // The icon field is a CircleImageView, so castView casts the found view to that type.
    view = finder.findRequiredView(source, R.id.image_trade_share_user_icon, "field 'imageTradeShareUserIcon'");
        target.imageTradeShareUserIcon = finder.castView(view, R.id.image_trade_share_user_icon, "field 'imageTradeShareUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_trade_share_position_num, "field 'tvTradeSharePositionNum'");
        target.tvTradeSharePositionNum = finder.castView(view, R.id.tv_trade_share_position_num, "field 'tvTradeSharePositionNum'");
    // The list is cast to ScrollListview, the type declared on the holder field.
    view = finder.findRequiredView(source, R.id.listview_trade_share, "field 'listviewTradeShare'");
        target.listviewTradeShare = finder.castView(view, R.id.listview_trade_share, "field 'listviewTradeShare'");
  }

  /**
   * Clears exactly the fields bound above. A field bound in bind but missing here would keep its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.tvTradeShareCompeName = null;
    target.imageTradePositionShareType = null;
    target.tvTradeShareUserName = null;
    target.tvTradeShareTotalProfit = null;
    target.tvTradeShareTotalRate = null;
    target.tvTradeShareSuccessRate = null;
    target.tvTradeShareMonthRate = null;
    target.tvTradeShareTodayRate = null;
    target.tvTradeShareCw = null;
    target.imageTradeShareUserIcon = null;
    target.tvTradeSharePositionNum = null;
    target.listviewTradeShare = null;
  }
}
