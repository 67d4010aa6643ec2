/*
 * Binds CattlePeopleDynamicActivity's back button, tab indicator and ViewPager to its fields. Back
 * clicks reach onViewClicked through a debouncing listener wrapped by DotOnclickListener. unbind
 * clears all three fields.
 */
package com.tech.galvetec.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CattlePeopleDynamicActivity$$ViewBinder<T extends CattlePeopleDynamicActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }));
        // The indicator and pager get no click binding here, because the activity links them
        // itself in initMagicIndicator.
        view = (View) finder.findRequiredView(source, R.id.magicindicator_attention_dynamic, "field 'magicIndicator'");
        target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magicindicator_attention_dynamic, "field 'magicIndicator'");

        // If viewpager_attention is missing from the layout, findRequiredView fails the whole
        // bind.
        view = (View) finder.findRequiredView(source, R.id.viewpager_attention, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager_attention, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all three fields means the activity keeps no views after unbinding.
        target.imgCallback = null;
        target.magicIndicator = null;
        target.viewpager = null;
    }
}
