/*
 * Binds the AccountSafeActivity layout views to the activity's fields and routes clicks on four of
 * them to onViewClicked. bind looks up each view by id through the Finder, casts it to the field
 * type and assigns it. The four clickable views get a DebouncingOnClickListener, wrapped by
 * DotOnclickListener, that forwards the clicked view. unbind clears the same seven fields so the
 * activity no longer holds the views.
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

public class AccountSafeActivity$$ViewBinder<T extends AccountSafeActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    public AccountSafeActivity$$ViewBinder() {
    }

    /**
     * Every lookup is required: a missing id or a wrong view type raises an error naming the
     * quoted field, so the layout must contain every id used here.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.img_callback, "field \'imgCallback\' and method \'onViewClicked\'");
        target.imgCallback = (ImageView)finder.castView(view, R.id.img_callback, "field \'imgCallback\'");
        // The debouncing listener drops a repeat tap that arrives before the first one has been
        // handled, so a double tap does not open two screens.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
        target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
        view = (View)finder.findRequiredView(source, R.id.tv_account_safe_phone, "field \'tvAccountSafePhone\'");
        target.tvAccountSafePhone = (TextView)finder.castView(view, R.id.tv_account_safe_phone, "field \'tvAccountSafePhone\'");
        view = (View)finder.findRequiredView(source, R.id.rl_account_safe_phone, "field \'rlAccountSafePhone\' and method \'onViewClicked\'");
        target.rlAccountSafePhone = (RelativeLayout)finder.castView(view, R.id.rl_account_safe_phone, "field \'rlAccountSafePhone\'");
        // The phone, email and password rows share this pattern; onViewClicked tells them apart by
        // view id.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.tv_account_safe_email, "field \'tvAccountSafeEmail\'");
        target.tvAccountSafeEmail = (TextView)finder.castView(view, R.id.tv_account_safe_email, "field \'tvAccountSafeEmail\'");
        view = (View)finder.findRequiredView(source, R.id.rl_account_safe_email, "field \'rlAccountSafeEmail\' and method \'onViewClicked\'");
        target.rlAccountSafeEmail = (RelativeLayout)finder.castView(view, R.id.rl_account_safe_email, "field \'rlAccountSafeEmail\'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.rl_account_safe_pwd, "field \'rlAccountSafePwd\' and method \'onViewClicked\'");
        target.rlAccountSafePwd = (RelativeLayout)finder.castView(view, R.id.rl_account_safe_pwd, "field \'rlAccountSafePwd\'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views.
     */
    public void unbind(T target) {
        target.imgCallback = null;
        target.tvTitle = null;
        target.tvAccountSafePhone = null;
        target.rlAccountSafePhone = null;
        target.tvAccountSafeEmail = null;
        target.rlAccountSafeEmail = null;
        target.rlAccountSafePwd = null;
    }
}
