/*
 * Binds the signal list screen's views into the activity's fields by resource id. Only the back
 * icon and the push button get click listeners, and both call the activity's onViewClicked, which
 * tells them apart by id. unbind nulls the same seven fields.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnclickListener;

public class ChooseStockSignalsActivity$$ViewBinder<T extends ChooseStockSignalsActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
        // The click is debounced by DebouncingOnClickListener and wrapped by DotOnclickListener
        // before it is set.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        }));
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The shared public_customlistview id fills the listview field that the activity
        // refreshes.
        view = finder.findRequiredView(source, R.id.public_customlistview, "field 'listview'");
        target.listview = finder.castView(view, R.id.public_customlistview, "field 'listview'");
        // The state view and the no-data text are switched together when the history list comes
        // back empty.
        view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
        target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
        view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
        target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
        // The id btn_choose_signals_charge fills btnOpenPushSignals, and onViewClicked matches on
        // this id.
        view = finder.findRequiredView(source, R.id.btn_choose_signals_charge, "field 'btnOpenPushSignals' and method 'onViewClicked'");
        target.btnOpenPushSignals = finder.castView(view, R.id.btn_choose_signals_charge, "field 'btnOpenPushSignals'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        }));
        // The bottom container is hidden or shown by the activity's parsing of push-switch
        // replies.
        view = finder.findRequiredView(source, R.id.ll_choose_signal_bottom_push, "field 'llBottomSiganlPush'");
        target.llBottomSiganlPush = finder.castView(view, R.id.ll_choose_signal_bottom_push, "field 'llBottomSiganlPush'");
    }

    /**
     * Only the fields are cleared. The listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.imgCallback = null;
        target.tvTitle = null;
        target.listview = null;
        target.multiStateView = null;
        target.noDataTextView = null;
        target.btnOpenPushSignals = null;
        target.llBottomSiganlPush = null;
    }
}
