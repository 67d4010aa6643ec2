/*
 * Connects the fragment's layout to the fields of a MockTradeTabFragment, looking each view up by
 * id in the source. The tab-firm text and the bottom up-arrow image also get click listeners that
 * forward to target.onViewClicked. The binding is debounced, and unbind clears the same seven
 * fields that bind sets.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.DecoratorViewPager;
import com.tech.galvetec.ui.widiget.VerticalScrollTextView;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife calls bind after the fragment's view exists; each findRequiredView fails with the
 * quoted description when its id is absent, and castView fails when the view has another type.
 */
public class MockTradeTabFragment$$ViewBinder<T extends MockTradeTabFragment> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rlMockTradeTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_trade_tab, "field 'rlMockTradeTitle'"), R.id.rl_trade_tab, "field 'rlMockTradeTitle'");
        target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magicindicator_mock_trade, "field 'magicIndicator'"), R.id.magicindicator_mock_trade, "field 'magicIndicator'");
        // The view is kept in a local because it is used twice: once cast into the field and once
        // to attach the click listener.
        View view = (View) finder.findRequiredView(source, R.id.tv_mock_trade_tab_firm, "field 'tvMockTradeTabFirm' and method 'onViewClicked'");
        target.tvMockTradeTabFirm = (TextView) finder.castView(view, R.id.tv_mock_trade_tab_firm, "field 'tvMockTradeTabFirm'");
        // The debouncing listener is wrapped by DotOnclickListener.getDotOnclickListener before
        // being set. Every click reaches onViewClicked, which tells the two sources apart by view
        // id.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        }));
        target.viewpagerMockTradeTab = (DecoratorViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager_mock_trade_tab, "field 'viewpagerMockTradeTab'"), R.id.viewpager_mock_trade_tab, "field 'viewpagerMockTradeTab'");
        target.tvHomeMainBottomMessage = (VerticalScrollTextView) finder.castView((View) finder.findRequiredView(source, R.id.vs_home_main_bottom_tv, "field 'tvHomeMainBottomMessage'"), R.id.vs_home_main_bottom_tv, "field 'tvHomeMainBottomMessage'");
        // This is the second clickable view; it shares the same onViewClicked handler as
        // tvMockTradeTabFirm.
        View view1 = (View) finder.findRequiredView(source, R.id.image_home_main_bottom_up, "field 'imageHomeMainBottomUp' and method 'onViewClicked'");
        target.imageHomeMainBottomUp = (ImageView) finder.castView(view1, R.id.image_home_main_bottom_up, "field 'imageHomeMainBottomUp'");
        view1.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        }));
        target.llHomeMainBottomAd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_home_main_bottom_message, "field 'llHomeMainBottomAd'"), R.id.ll_home_main_bottom_message, "field 'llHomeMainBottomAd'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field after the view is torn down stops the fragment from holding on
        // to old views.
        target.rlMockTradeTitle = null;
        target.magicIndicator = null;
        target.tvMockTradeTabFirm = null;
        target.viewpagerMockTradeTab = null;
        target.tvHomeMainBottomMessage = null;
        target.imageHomeMainBottomUp = null;
        target.llHomeMainBottomAd = null;
    }
}
