/*
 * Links PkChartFragment's seven view fields to the views with matching ids in the given source,
 * and clears them again. bind looks up each id with findRequiredView and casts the view to the
 * field's type. unbind sets every field back to null. Each field must be bound before the fragment
 * uses it.
 */
package com.tech.galvetec.chart.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.tech.galvetec.R;

public class PkChartFragment$$ViewBinder<T extends PkChartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the source; the quoted field text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.cbox_pk_chart_my, "field 'cboxPkChartMy'");
        target.cboxPkChartMy = (CheckBox) finder.castView(view, R.id.cbox_pk_chart_my, "field 'cboxPkChartMy'");
        view = finder.findRequiredView(source, R.id.cbox_pk_chart_other, "field 'cboxPkChartOther'");
        target.cboxPkChartOther = (CheckBox) finder.castView(view, R.id.cbox_pk_chart_other, "field 'cboxPkChartOther'");
        // mProgressView is a plain View, so it is assigned without castView.
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressView'");
        target.mProgressView = view;
        view = finder.findRequiredView(source, R.id.progress_img_view, "field 'mProgressImgView'");
        target.mProgressImgView = (ImageView) finder.castView(view, R.id.progress_img_view, "field 'mProgressImgView'");
        view = finder.findRequiredView(source, R.id.tv_pk_start_time, "field 'tvStartTime'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tv_pk_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_pk_end_time, "field 'tvEndTime'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tv_pk_end_time, "field 'tvEndTime'");
        // The view with id combinedchart is cast to LineChart, so the layout must supply a
        // LineChart (or a subclass) there.
        view = finder.findRequiredView(source, R.id.combinedchart, "field 'mChart'");
        target.mChart = (LineChart) finder.castView(view, R.id.combinedchart, "field 'mChart'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the fragment's references to the views after unbinding.
        target.cboxPkChartMy = null;
        target.cboxPkChartOther = null;
        target.mProgressView = null;
        target.mProgressImgView = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.mChart = null;
    }
}
