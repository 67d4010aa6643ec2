/*
 * Binds and releases the fragment's list view. bind looks up the required view with id
 * recyclerView_home_trade in source, casts it and stores it in target.recyclerView; unbind sets
 * that field back to null.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TrainingAreaTradeFragment$$ViewBinder<T extends TrainingAreaTradeFragment> implements butterknife.ButterKnife.ViewBinder<T>{

      @Override
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_home_trade, "field 'recyclerView'"), R.id.recyclerView_home_trade, "field 'recyclerView'");

        }

      @Override
      public void unbind(T target) {
          target.recyclerView = null;
        }
    }
