/*
 * Connects the views of MockTradeDetailsActivity's layout to its fields and sends two clicks back
 * to it. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. The back button and the title refresh area also get a debounced click
 * listener, wrapped through DotOnclickListener, that calls target.onViewClicked. unbind clears the
 * same seven fields.
 */
package com.tech.galvetec.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MockTradeDetailsActivity$$ViewBinder<T extends MockTradeDetailsActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and this text, naming
        // both the field and the method, goes into that error.
        view = (View) finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_title_refresh, "field 'llRightRefresh' and method 'onViewClicked'");
        target.llRightRefresh = (LinearLayout) finder.castView(view, R.id.ll_title_refresh, "field 'llRightRefresh'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        target.imgRefersh = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_title_refresh, "field 'imgRefersh'"), R.id.image_title_refresh, "field 'imgRefersh'");
        target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magicindicator_mock_trade_details, "field 'magicIndicator'"), R.id.magicindicator_mock_trade_details, "field 'magicIndicator'");
        target.llTradeTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_trade_top, "field 'llTradeTop'"), R.id.ll_trade_top, "field 'llTradeTop'");
        target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to the views.
        target.imgCallback = null;
        target.tvTitle = null;
        target.llRightRefresh = null;
        target.imgRefersh = null;
        target.magicIndicator = null;
        target.llTradeTop = null;
        target.viewpager = null;
    }
}
