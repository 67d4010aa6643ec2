/*
 * Binds the name and state TextViews of a TradeCompetitionSelectAdater.ViewHolder by resource id,
 * casting each view to its field type, and nulls both fields on unbind. ButterKnife.bind in the
 * holder's constructor reaches this class.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TradeCompetitionSelectAdater$ViewHolder$$ViewBinder<T extends TradeCompetitionSelectAdater.ViewHolder> implements ButterKnife.ViewBinder<T> { @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
View view;
// A row layout lacking this id fails here with the quoted field name.
view = finder.findRequiredView(source, R.id.tv_trade_compe_select_item_name, "field 'tvTradeCompeSelectItemName'");
target.tvTradeCompeSelectItemName = finder.castView(view, R.id.tv_trade_compe_select_item_name, "field 'tvTradeCompeSelectItemName'");
view = finder.findRequiredView(source, R.id.tv_trade_compe_select_item_state, "field 'tvTradeCompeSelectItemState'");
target.tvTradeCompeSelectItemState = finder.castView(view, R.id.tv_trade_compe_select_item_state, "field 'tvTradeCompeSelectItemState'");
}

@Override
public void unbind(T target) {
target.tvTradeCompeSelectItemName = null;
target.tvTradeCompeSelectItemState = null;
}
}
