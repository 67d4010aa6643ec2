/*
 * Binds the search screen's views into the activity's fields by resource id. It wires the close
 * and back images to onViewClicked through a debouncing listener wrapped by DotOnclickListener.
 * unbind nulls the fields again.
 */
package com.tech.galvetec.answer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnclickListener;

public class AnswerQuestionSearchActivity$$ViewBinder<T extends com.tech.galvetec.answer.activity.AnswerQuestionSearchActivity>
        implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so each
        // of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
        target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
        view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
        target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
        view = finder.findRequiredView(source, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack'");
        target.imgAnswerHeaderBack = finder.castView(view, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack'");
        view = finder.findRequiredView(source, R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'");
        target.ivAnswerHeaderTitle = finder.castView(view, R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'");
        view = finder.findRequiredView(source, R.id.img_answer_header_close, "field 'imgAnswerHeaderClose' and method 'onViewClicked'");
        target.imgAnswerHeaderClose = finder.castView(view, R.id.img_answer_header_close, "field 'imgAnswerHeaderClose'");
        // DebouncingOnClickListener ignores rapid repeat clicks; the wrapper adds the analytics
        // hook before the click reaches onViewClicked.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        }));
        view = finder.findRequiredView(source, R.id.iv_callback, "field 'ivCallback' and method 'onViewClicked'");
        target.ivCallback = finder.castView(view, R.id.iv_callback, "field 'ivCallback'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        }));
        view = finder.findRequiredView(source, R.id.et_search_answer_question, "field 'etSearchAnswerQuestion'");
        target.etSearchAnswerQuestion = finder.castView(view, R.id.et_search_answer_question, "field 'etSearchAnswerQuestion'");
    }

    /**
     * Nulls all eight bound fields; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.listview = null;
        target.multiStateView = null;
        target.noDataTextView = null;
        target.imgAnswerHeaderBack = null;
        target.ivAnswerHeaderTitle = null;
        target.imgAnswerHeaderClose = null;
        target.ivCallback = null;
        target.etSearchAnswerQuestion = null;
    }
}
