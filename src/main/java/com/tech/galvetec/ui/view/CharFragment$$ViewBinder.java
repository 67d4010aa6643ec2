/*
 * Binds the views of the chart screen's layout to the fields of a CharFragment and releases them
 * again. bind asks the Finder for each required view by resource ID in the source, casts it to the
 * field's declared type and stores it in the matching field of the target. unbind sets the same
 * thirteen fields back to null. Each field is assigned directly, so it must stay visible from this
 * package in CharFragment, and each ID must exist in the layout passed as source.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.tech.galvetec.R;

/**
 * The type parameter lets one binder serve CharFragment and any subclass of it, because every
 * assignment goes through the CharFragment fields.
 */
public class CharFragment$$ViewBinder<T extends CharFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a missing ID makes binding fail instead of leaving a
     * null field. The quoted text names the field in that failure's message. Lookups run in
     * declaration order, so the first missing view stops the rest from being bound.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local variable is reused for every lookup. It only carries the found view to the
        // cast that follows.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rb_header_three_month, "field 'rbHeaderThreeMonth'");
        target.rbHeaderThreeMonth = (RadioButton) finder.castView(view, R.id.rb_header_three_month, "field 'rbHeaderThreeMonth'");
        view = (View) finder.findRequiredView(source, R.id.rb_header_year, "field 'rbHeaderYear'");
        target.rbHeaderYear = (RadioButton) finder.castView(view, R.id.rb_header_year, "field 'rbHeaderYear'");
        view = (View) finder.findRequiredView(source, R.id.rb_header_all, "field 'rbHeaderAll'");
        target.rbHeaderAll = (RadioButton) finder.castView(view, R.id.rb_header_all, "field 'rbHeaderAll'");
        view = (View) finder.findRequiredView(source, R.id.rg_header_tab, "field 'rgHeaderTab'");
        target.rgHeaderTab = (RadioGroup) finder.castView(view, R.id.rg_header_tab, "field 'rgHeaderTab'");
        view = (View) finder.findRequiredView(source, R.id.cbox_user_details_chart_my, "field 'cboxUserDetailsChartMy'");
        target.cboxUserDetailsChartMy = (CheckBox) finder.castView(view, R.id.cbox_user_details_chart_my, "field 'cboxUserDetailsChartMy'");
        view = (View) finder.findRequiredView(source, R.id.rg_user_details_chart_other, "field 'rgUserDetailsChartOther'");
        target.rgUserDetailsChartOther = (RadioGroup) finder.castView(view, R.id.rg_user_details_chart_other, "field 'rgUserDetailsChartOther'");
        view = (View) finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressView'");
        // No cast is needed here because mProgressView is declared as a plain View.
        target.mProgressView = view;
        view = (View) finder.findRequiredView(source, R.id.progress_img_view, "field 'mProgressImgView'");
        target.mProgressImgView = (ImageView) finder.castView(view, R.id.progress_img_view, "field 'mProgressImgView'");
        view = (View) finder.findRequiredView(source, R.id.iv_assets, "field 'ivAssets'");
        target.ivAssets = (ImageView) finder.castView(view, R.id.iv_assets, "field 'ivAssets'");
        view = (View) finder.findRequiredView(source, R.id.tv_assets, "field 'tvAssets'");
        target.tvAssets = (TextView) finder.castView(view, R.id.tv_assets, "field 'tvAssets'");
        view = (View) finder.findRequiredView(source, R.id.iv_hs300, "field 'ivHs300'");
        target.ivHs300 = (ImageView) finder.castView(view, R.id.iv_hs300, "field 'ivHs300'");
        view = (View) finder.findRequiredView(source, R.id.tv_hs300, "field 'tvHs300'");
        target.tvHs300 = (TextView) finder.castView(view, R.id.tv_hs300, "field 'tvHs300'");
        // The chart's ID is combinedchart, but the view is cast to LineChart, so the layout must
        // hold a LineChart or a subclass of it.
        view = (View) finder.findRequiredView(source, R.id.combinedchart, "field 'mChart'");
        target.mChart = (LineChart) finder.castView(view, R.id.combinedchart, "field 'mChart'");
    }
    /**
     * Releases every field that bind set, so the fragment keeps no view references after its view
     * is gone. Any field added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.rbHeaderThreeMonth = null;
        target.rbHeaderYear = null;
        target.rbHeaderAll = null;
        target.rgHeaderTab = null;
        target.cboxUserDetailsChartMy = null;
        target.rgUserDetailsChartOther = null;
        target.mProgressView = null;
        target.mProgressImgView = null;
        target.ivAssets = null;
        target.tvAssets = null;
        target.ivHs300 = null;
        target.tvHs300 = null;
        target.mChart = null;
    }
}
