/*
 * Binds the thirteen view fields of a HomeMiddleCattleAdater row holder to views looked up by id
 * in a source object, and nulls them again on unbind. Every lookup goes through the ButterKnife
 * finder as a required view with the field name for its message, then castView casts it to the
 * field's declared type. The holder's saved colour fields are not touched here.
 */
package com.tech.galvetec.ui.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.CircleImageView;

public class HomeMiddleCattleAdater$ViewHolder$$ViewBinder<T extends HomeMiddleCattleAdater.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id or a view of the wrong type makes bind fail at that field rather than leave it
   * null, so the layout and the holder must stay in step.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
      // The icon field is CircleImageView, so the layout's iv_home_cattle_item_icon must be that
      // widget or a subclass.
      target.ivHomeCattleItemIcon = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_home_cattle_item_icon, "field 'ivHomeCattleItemIcon'"),R.id.iv_home_cattle_item_icon, "field 'ivHomeCattleItemIcon'");

      target.ivHomeCattleItemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_home_cattle_item_name, "field 'ivHomeCattleItemName'"),R.id.iv_home_cattle_item_name, "field 'ivHomeCattleItemName'");

      target.ivHomeCattleItemType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_home_cattle_item_type, "field 'ivHomeCattleItemType'"),R.id.iv_home_cattle_item_type, "field 'ivHomeCattleItemType'");

      // The total-rate value and the four other value fields are AppCompatTextView, while the
      // name, type and hint fields only need TextView.
      target.ivHomeCattleItemTotalRate = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_home_cattle_item_total_rate, "field 'ivHomeCattleItemTotalRate'"),R.id.iv_home_cattle_item_total_rate, "field 'ivHomeCattleItemTotalRate'");

      // The top hint is the label the adapter rewrites per type to name what the total-rate slot
      // shows.
      target.ivHomeCattleItemTopHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_home_cattle_item_top_hint, "field 'ivHomeCattleItemTopHint'"),R.id.iv_home_cattle_item_top_hint, "field 'ivHomeCattleItemTopHint'");

      // From here the fields come in hint and value pairs: success, repeal, trade and position.
      target.tvHomeCattleItemSuccessHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_cattle_item_success_hint, "field 'tvHomeCattleItemSuccessHint'"),R.id.tv_home_cattle_item_success_hint, "field 'tvHomeCattleItemSuccessHint'");

      target.tvHomeCattleItemSuccessRate = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_cattle_item_success_rate, "field 'tvHomeCattleItemSuccessRate'"),R.id.tv_home_cattle_item_success_rate, "field 'tvHomeCattleItemSuccessRate'");

      target.tvHomeCattleItemRepealHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_cattle_item_repeal_hint, "field 'tvHomeCattleItemRepealHint'"),R.id.tv_home_cattle_item_repeal_hint, "field 'tvHomeCattleItemRepealHint'");

      target.tvHomeCattleItemRepealMax = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_cattle_item_repeal_max, "field 'tvHomeCattleItemRepealMax'"),R.id.tv_home_cattle_item_repeal_max, "field 'tvHomeCattleItemRepealMax'");

      target.tvHomeCattleItemTradeHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_cattle_item_trade_hint, "field 'tvHomeCattleItemTradeHint'"),R.id.tv_home_cattle_item_trade_hint, "field 'tvHomeCattleItemTradeHint'");

      target.tvHomeCattleItemTradeTime = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_cattle_item_trade_time, "field 'tvHomeCattleItemTradeTime'"),R.id.tv_home_cattle_item_trade_time, "field 'tvHomeCattleItemTradeTime'");

      target.tvHomeCattleItemPositionHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_cattle_item_position_hint, "field 'tvHomeCattleItemPositionHint'"),R.id.tv_home_cattle_item_position_hint, "field 'tvHomeCattleItemPositionHint'");

      target.tvHomeCattleItemPositionDays = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_cattle_item_position_days, "field 'tvHomeCattleItemPositionDays'"),R.id.tv_home_cattle_item_position_days, "field 'tvHomeCattleItemPositionDays'");
  }

  /**
   * Nulls the same thirteen fields in the same order, releasing the holder's view references; the
   * ColorStateList fields the holder also keeps stay set.
   */
  @Override
  public void unbind(T target) {
    target.ivHomeCattleItemIcon = null;
    target.ivHomeCattleItemName = null;
    target.ivHomeCattleItemType = null;
    target.ivHomeCattleItemTotalRate = null;
    target.ivHomeCattleItemTopHint = null;
    target.tvHomeCattleItemSuccessHint = null;
    target.tvHomeCattleItemSuccessRate = null;
    target.tvHomeCattleItemRepealHint = null;
    target.tvHomeCattleItemRepealMax = null;
    target.tvHomeCattleItemTradeHint = null;
    target.tvHomeCattleItemTradeTime = null;
    target.tvHomeCattleItemPositionHint = null;
    target.tvHomeCattleItemPositionDays = null;
  }
}
