/*
 * Binds the city picker's layout views to the activity's fields and wires the header and cancel
 * clicks, then clears those fields on unbind. bind looks up each view by id in the source, casts
 * it to the field's type and stores it on the target. Three of the views (back, close and cancel)
 * also get a click listener that forwards to target.onViewClicked, which picks the action by view
 * id. unbind nulls every field that bind assigned, so the target must not use those fields after
 * it.
 */
package com.tech.galvetec.answer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.view.pinnedListView.PinnedHeaderListView;
import com.tech.galvetec.answer.view.pinnedListView.SideBar;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnclickListener;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so the listener goes on the
        // same view instance that was stored in the field.
        View view;
        // The description string is used in the error message if the id is missing;
        // findRequiredView fails instead of returning null, so a layout without this id stops
        // binding here.
        view = (View) finder.findRequiredView(source, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack' and method 'onViewClicked'");
        // castView checks the found view against the field type and reports a mismatch with the
        // same description.
        target.imgAnswerHeaderBack = (ImageView) finder.castView(view, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack'");
        // The DebouncingOnClickListener is wrapped by DotOnclickListener before it is set. doClick
        // passes the clicked view through so onViewClicked can switch on its id.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        }));
        // Views without a click handler are found and cast in a single expression, with no need
        // for the shared local.
        target.ivAnswerHeaderTitle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'"), R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'");
        view = (View) finder.findRequiredView(source, R.id.img_answer_header_close, "field 'imgAnswerHeaderClose' and method 'onViewClicked'");
        target.imgAnswerHeaderClose = (ImageView) finder.castView(view, R.id.img_answer_header_close, "field 'imgAnswerHeaderClose'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        }));
        target.etCitySearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_city_search, "field 'etCitySearch'"), R.id.et_city_search, "field 'etCitySearch'");
        view = (View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        }));
        target.tvPositioningCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_positioning_city, "field 'tvPositioningCity'"), R.id.tv_positioning_city, "field 'tvPositioningCity'");
        target.lvCity = (PinnedHeaderListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'"), R.id.lv_city, "field 'lvCity'");
        // This TextView is later handed to the side bar, which writes the touched letter into it.
        target.dialog = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog, "field 'dialog'"), R.id.dialog, "field 'dialog'");
        target.sidrbar = (SideBar) finder.castView((View) finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'"), R.id.sidrbar, "field 'sidrbar'");
        target.flCity = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_city, "field 'flCity'"), R.id.fl_city, "field 'flCity'");
        target.publicListview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.public_custom_listview, "field 'publicListview'"), R.id.public_custom_listview, "field 'publicListview'");
        target.multiStateView = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
        target.llSearchListview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search_listview, "field 'llSearchListview'"), R.id.ll_search_listview, "field 'llSearchListview'");
        target.noDataTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; listeners set in bind stay attached to the views.
        target.imgAnswerHeaderBack = null;
        target.ivAnswerHeaderTitle = null;
        target.imgAnswerHeaderClose = null;
        target.etCitySearch = null;
        target.tvCancle = null;
        target.tvPositioningCity = null;
        target.lvCity = null;
        target.dialog = null;
        target.sidrbar = null;
        target.flCity = null;
        target.publicListview = null;
        target.multiStateView = null;
        target.llSearchListview = null;
        target.noDataTextView = null;
    }
}
