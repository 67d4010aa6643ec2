/*
 * Connects the fragment's view fields to views in a layout source and routes clicks on four of
 * those views to the fragment's onViewClicked. bind looks up each view with the ButterKnife Finder
 * by resource id and casts it to the field's type. For the two index rows and the warning and news
 * labels it also sets a debouncing listener, passed through
 * DotOnclickListener.getDotOnclickListener before it is attached. unbind clears every field that
 * bind set, so the fragment is left with no view references; bind has to run before the fragment
 * reads any of these fields.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

/**
 * T is bounded by the fragment class, so the same binder can fill a subclass instance, since the
 * fields it writes are inherited.
 */
public class MyStockAndPositionFragment$$ViewBinder<T extends MyStockAndPositionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, using the quoted description in its message, when the id is
        // missing from the source; castView then casts to the field's declared type with the same
        // description.
        target.tvChoosePositionSh = finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_position_sh, "field 'tvChoosePositionSh'"), R.id.tv_choose_position_sh, "field 'tvChoosePositionSh'");
        target.tvChoosePositionShZdf = finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_position_sh_zdf, "field 'tvChoosePositionShZdf'"), R.id.tv_choose_position_sh_zdf, "field 'tvChoosePositionShZdf'");
        // One lookup serves both the field and the click listener, which is why the description
        // names the field and the method together.
        View view = (View) finder.findRequiredView(source, R.id.rl_stock_position_sh, "field 'rlStockPositionSh' and method 'onViewClicked'");
        target.rlStockPositionSh = finder.castView(view, R.id.rl_stock_position_sh, "field 'rlStockPositionSh'");
        // The debouncing wrapper drops repeat clicks that arrive too close together. All four
        // listeners call the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        }));
        target.tvChoosePositionSz = finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_position_sz, "field 'tvChoosePositionSz'"), R.id.tv_choose_position_sz, "field 'tvChoosePositionSz'");
        target.tvChoosePositionSzZdf = finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_position_sz_zdf, "field 'tvChoosePositionSzZdf'"), R.id.tv_choose_position_sz_zdf, "field 'tvChoosePositionSzZdf'");
        // The local view is reused for each clickable view; the listeners read the clicked view
        // from their parameter, not from this variable, so reassigning it is harmless.
        view = (View) finder.findRequiredView(source, R.id.rl_stock_position_sz, "field 'rlStockPositionSz' and method 'onViewClicked'");
        target.rlStockPositionSz = finder.castView(view, R.id.rl_stock_position_sz, "field 'rlStockPositionSz'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        }));
        view = (View) finder.findRequiredView(source, R.id.tv_choose_position_stock_warning, "field 'tvChoosePositionStockWarning' and method 'onViewClicked'");
        target.tvChoosePositionStockWarning = finder.castView(view, R.id.tv_choose_position_stock_warning, "field 'tvChoosePositionStockWarning'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        }));
        view = (View) finder.findRequiredView(source, R.id.tv_choose_position_stock_news, "field 'tvChoosePositionStockNews' and method 'onViewClicked'");
        target.tvChoosePositionStockNews = finder.castView(view, R.id.tv_choose_position_stock_news, "field 'tvChoosePositionStockNews'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        }));
        // The indicator, the edit image and the pager are bound as fields only, with no click
        // handling here.
        target.magicIndicator = finder.castView((View) finder.findRequiredView(source, R.id.magicindicator_stock_position, "field 'magicIndicator'"), R.id.magicindicator_stock_position, "field 'magicIndicator'");
        target.imageChooseStockEdit = finder.castView((View) finder.findRequiredView(source, R.id.image_choose_stock_edit, "field 'imageChooseStockEdit'"), R.id.image_choose_stock_edit, "field 'imageChooseStockEdit'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager_stock_position, "field 'viewpager'"), R.id.viewpager_stock_position, "field 'viewpager'");
    }

    /**
     * Nulls the same eleven fields that bind assigns; any field added to bind needs a matching
     * line here.
     */
    @Override
    public void unbind(T target) {
        target.tvChoosePositionSh = null;
        target.tvChoosePositionShZdf = null;
        target.rlStockPositionSh = null;
        target.tvChoosePositionSz = null;
        target.tvChoosePositionSzZdf = null;
        target.rlStockPositionSz = null;
        target.tvChoosePositionStockWarning = null;
        target.tvChoosePositionStockNews = null;
        target.magicIndicator = null;
        target.imageChooseStockEdit = null;
        target.viewpager = null;
    }
}
