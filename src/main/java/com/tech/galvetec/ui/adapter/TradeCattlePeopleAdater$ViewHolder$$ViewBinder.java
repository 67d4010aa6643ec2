/*
 * Binds the six row views of a TradeCattlePeopleAdater.ViewHolder by looking each one up by
 * resource id in the source view, casting it to the field's declared type, and storing it in the
 * holder. unbind reverses this by nulling the same six fields. The holder's constructor reaches
 * this class through ButterKnife.bind, so the fields are set before getView reads them.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TradeCattlePeopleAdater$ViewHolder$$ViewBinder<T extends TradeCattlePeopleAdater.ViewHolder> implements ButterKnife.ViewBinder<T> { @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
// One View local is reused for every lookup. findRequiredView fails with the quoted field
// description when the id is absent, so a row layout missing an id fails here at bind time.
View view;
view = finder.findRequiredView(source, R.id.tv_trade_cattle_people_item_ranking, "field 'tvTradeCattlePeopleItemRanking'");
target.tvTradeCattlePeopleItemRanking = finder.castView(view, R.id.tv_trade_cattle_people_item_ranking, "field 'tvTradeCattlePeopleItemRanking'");
view = finder.findRequiredView(source, R.id.tv_trade_cattle_people_item_stock, "field 'tvTradeCattlePeopleItemStock'");
target.tvTradeCattlePeopleItemStock = finder.castView(view, R.id.tv_trade_cattle_people_item_stock, "field 'tvTradeCattlePeopleItemStock'");
view = finder.findRequiredView(source, R.id.tv_trade_cattle_people_item_time, "field 'tvTradeCattlePeopleItemTime'");
target.tvTradeCattlePeopleItemTime = finder.castView(view, R.id.tv_trade_cattle_people_item_time, "field 'tvTradeCattlePeopleItemTime'");
view = finder.findRequiredView(source, R.id.tv_trade_cattle_people_item_code, "field 'tvTradeCattlePeopleItemCode'");
target.tvTradeCattlePeopleItemCode = finder.castView(view, R.id.tv_trade_cattle_people_item_code, "field 'tvTradeCattlePeopleItemCode'");
view = finder.findRequiredView(source, R.id.tv_trade_cattle_people_item_rate, "field 'tvTradeCattlePeopleItemRate'");
target.tvTradeCattlePeopleItemRate = finder.castView(view, R.id.tv_trade_cattle_people_item_rate, "field 'tvTradeCattlePeopleItemRate'");
// The holder declares this field as a Button, so castView needs a Button at this id; any other
// view class there fails the cast with the quoted description.
view = finder.findRequiredView(source, R.id.tv_trade_cattle_people_item_buy, "field 'tvTradeCattlePeopleItemBuy'");
target.tvTradeCattlePeopleItemBuy = finder.castView(view, R.id.tv_trade_cattle_people_item_buy, "field 'tvTradeCattlePeopleItemBuy'");
}

@Override
public void unbind(T target) {
// After these assignments the holder holds no view references and must be bound again before use.
target.tvTradeCattlePeopleItemRanking = null;
target.tvTradeCattlePeopleItemStock = null;
target.tvTradeCattlePeopleItemTime = null;
target.tvTradeCattlePeopleItemCode = null;
target.tvTradeCattlePeopleItemRate = null;
target.tvTradeCattlePeopleItemBuy = null;
}
}
