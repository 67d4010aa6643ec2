/*
 * Wires RapidCattleActivity's views for ButterKnife. bind looks up each required view by id in the
 * source, casts it, and stores it in the matching package-private field of the activity. It hooks
 * the back image and the custom-rule text to the activity's onViewClicked, which tells them apart
 * by view id. unbind only nulls those six fields, so they must not be read after it.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnclickListener;

public class RapidCattleActivity$$ViewBinder<T extends RapidCattleActivity> implements ButterKnife.ViewBinder<T>{

    int _talking_data_codeless_plugin_modified;

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string names both the field and the method, so the error for a missing
        // view says which binding needs it. The local view variable is reused later for the second
        // clickable view.
        View view = (View)finder.findRequiredView(source, R.id.img_callback, "field \'imgCallback\' and method \'onViewClicked\'");
        target.imgCallback = (ImageView)finder.castView(view, R.id.img_callback, "field \'imgCallback\'");
        // Each click goes through a DebouncingOnClickListener, which drops rapid repeat clicks.
        // That listener is wrapped by DotOnclickListener before it is installed.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
        view = (View)finder.findRequiredView(source, R.id.tv_search_cattle_custom_rule, "field \'tvSearchCattleCustomRule\' and method \'onViewClicked\'");
        target.tvSearchCattleCustomRule = (TextView)finder.castView(view, R.id.tv_search_cattle_custom_rule, "field \'tvSearchCattleCustomRule\'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        target.listview = (CustomListView)finder.castView((View)finder.findRequiredView(source, R.id.public_customlistview, "field \'listview\'"), R.id.public_customlistview, "field \'listview\'");
        target.noDataTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_no_data_hint, "field \'noDataTextView\'"), R.id.text_no_data_hint, "field \'noDataTextView\'");
        target.multiStateView = (MultiStateView)finder.castView((View)finder.findRequiredView(source, R.id.multiStateView, "field \'multiStateView\'"), R.id.multiStateView, "field \'multiStateView\'");
    }

    /**
     * Only the field references are cleared here; the click listeners set in bind are left on
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.imgCallback = null;
        target.tvTitle = null;
        target.tvSearchCattleCustomRule = null;
        target.listview = null;
        target.noDataTextView = null;
        target.multiStateView = null;
    }
}
