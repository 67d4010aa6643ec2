/*
 * Binds the AddBrokerageAccountActivity layout views to the activity's six fields and routes taps
 * on five of them to onViewClicked. bind finds each required view by id, casts it to the field
 * type and assigns it. Each clickable view gets a DebouncingOnClickListener, wrapped by
 * DotOnclickListener, that passes the tapped view on. unbind clears the six fields.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class AddBrokerageAccountActivity$$ViewBinder<T extends AddBrokerageAccountActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    public AddBrokerageAccountActivity$$ViewBinder() {
    }

    /**
     * Each lookup is required, so the layout must contain every id used here; a missing id or a
     * wrong view type raises an error naming the quoted field.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.img_callback, "field \'imgCallback\' and method \'onViewClicked\'");
        target.imgCallback = (ImageView)finder.castView(view, R.id.img_callback, "field \'imgCallback\'");
        // Debouncing drops a second tap that comes before the first one has been handled, so one
        // tap opens one screen.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
        target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
        // The right title image acts as the call button; onViewClicked handles its id by asking
        // for the call permission first on newer Android versions.
        view = (View)finder.findRequiredView(source, R.id.image_right, "field \'image_right\' and method \'onViewClicked\'");
        target.image_right = (ImageView)finder.castView(view, R.id.image_right, "field \'image_right\'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        // Both trading rows and the open-account text share this forwarding listener;
        // onViewClicked tells them apart by id.
        view = (View)finder.findRequiredView(source, R.id.rl_add_dg_trade, "field \'rlAddDgTrade\' and method \'onViewClicked\'");
        target.rlAddDgTrade = (RelativeLayout)finder.castView(view, R.id.rl_add_dg_trade, "field \'rlAddDgTrade\'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.rl_add_new_time_trade, "field \'rlAddNewTimeTrade\' and method \'onViewClicked\'");
        target.rlAddNewTimeTrade = (RelativeLayout)finder.castView(view, R.id.rl_add_new_time_trade, "field \'rlAddNewTimeTrade\'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.text_add_open_account_go, "field \'textAddOpenAccountGo\' and method \'onViewClicked\'");
        target.textAddOpenAccountGo = (TextView)finder.castView(view, R.id.text_add_open_account_go, "field \'textAddOpenAccountGo\'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
    }

    /**
     * Only the fields are set to null; the listeners set in bind remain on the views.
     */
    public void unbind(T target) {
        target.imgCallback = null;
        target.tvTitle = null;
        target.image_right = null;
        target.rlAddDgTrade = null;
        target.rlAddNewTimeTrade = null;
        target.textAddOpenAccountGo = null;
    }
}
