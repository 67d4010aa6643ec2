/*
 * Binds the views of OtherLoginActivity's layout to its fields, and sends clicks on the back icon,
 * the confirm button and the bind-account text to the activity's onClick. bind finds each id in
 * source, casts the view and assigns the field. unbind clears the same six fields.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class OtherLoginActivity$$ViewBinder<T extends com.tech.galvetec.ui.activity.OtherLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing, so the layout
        // must contain all six ids. castView fails the same way on a type mismatch.
        view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
        target.imgCallback = finder.<android.widget.ImageView>castView(view, R.id.img_callback, "field 'imgCallback'");
        // Debounced listener wrapped by getDotOnclickListener; doClick passes the view to
        // target.onClick, which dispatches on the view id. The same wiring is repeated for the
        // confirm button and the bind-account text.
        view.setOnClickListener(com.tendcloud.dot.DotOnclickListener.getDotOnclickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        }));
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.<android.widget.TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.edt_other_login_user_name, "field 'etUserName'");
        target.etUserName = finder.<android.widget.EditText>castView(view, R.id.edt_other_login_user_name, "field 'etUserName'");
        view = finder.findRequiredView(source, R.id.btn_other_login_sure, "field 'tvOtherLogin' and method 'onClick'");
        target.tvOtherLogin = finder.<android.widget.Button>castView(view, R.id.btn_other_login_sure, "field 'tvOtherLogin'");
        view.setOnClickListener(com.tendcloud.dot.DotOnclickListener.getDotOnclickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        }));
        view = finder.findRequiredView(source, R.id.tv_other_login_bind_account, "field 'linBindAccount' and method 'onClick'");
        target.linBindAccount = finder.<android.widget.TextView>castView(view, R.id.tv_other_login_bind_account, "field 'linBindAccount'");
        view.setOnClickListener(com.tendcloud.dot.DotOnclickListener.getDotOnclickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        }));
        view = finder.findRequiredView(source, R.id.text_other_login_service_phone, "field 'tvServicePhone'");
        target.tvServicePhone = finder.<android.widget.TextView>castView(view, R.id.text_other_login_service_phone, "field 'tvServicePhone'");
    }

    /**
     * Drops the view references the activity holds; the listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.imgCallback = null;
        target.tvTitle = null;
        target.etUserName = null;
        target.tvOtherLogin = null;
        target.linBindAccount = null;
        target.tvServicePhone = null;
    }
}
