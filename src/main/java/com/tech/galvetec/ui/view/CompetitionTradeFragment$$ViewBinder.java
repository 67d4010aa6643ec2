/*
 * Fills the fragment's recyclerView field from the view with id
 * recyclerView_home_trade_competition when bound, and sets it back to null on unbind;
 * findRequiredView throws if the source layout lacks that id.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tech.galvetec.R;

public class CompetitionTradeFragment$$ViewBinder<T extends CompetitionTradeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (LRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_home_trade_competition, "field 'recyclerView'"), R.id.recyclerView_home_trade_competition, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the list view be collected once the fragment is unbound.
        target.recyclerView = null;
    }

}
