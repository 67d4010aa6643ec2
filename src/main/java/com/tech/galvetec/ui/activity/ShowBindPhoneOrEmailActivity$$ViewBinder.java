/*
 * Connects the views of the bound phone-or-email screen to ShowBindPhoneOrEmailActivity. bind
 * finds each view by id in source, casts it and stores it on the target. Three views get a
 * debounced click listener that forwards to target.onViewClicked, which switches on the id: the
 * back image, the update button and the contact-phone text. unbind clears all eight fields.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class ShowBindPhoneOrEmailActivity$$ViewBinder<T extends ShowBindPhoneOrEmailActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Described as both a field and an onViewClicked binding, so if the id is missing the
        // error names both.
        View view = (View) finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
        // DebouncingOnClickListener ignores clicks that arrive before the current one has been
        // dispatched. The listener is passed through DotOnclickListener.getDotOnclickListener
        // before being set.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        // Views without a listener are only looked up and cast; a missing id still fails the whole
        // bind.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.imageShowBindIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_show_bind_icon, "field 'imageShowBindIcon'"), R.id.image_show_bind_icon, "field 'imageShowBindIcon'");
        target.tvShowBindHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_show_bind_hint, "field 'tvShowBindHint'"), R.id.tv_show_bind_hint, "field 'tvShowBindHint'");
        target.tvShowBindPhoneEmail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_show_bind_phone_email, "field 'tvShowBindPhoneEmail'"), R.id.tv_show_bind_phone_email, "field 'tvShowBindPhoneEmail'");
        view = (View) finder.findRequiredView(source, R.id.btn_show_bind_update, "field 'btnShowBindUpdate' and method 'onViewClicked'");
        target.btnShowBindUpdate = (Button) finder.castView(view, R.id.btn_show_bind_update, "field 'btnShowBindUpdate'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        target.tvShowBindContractHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_show_bind_contract_hint, "field 'tvShowBindContractHint'"), R.id.tv_show_bind_contract_hint, "field 'tvShowBindContractHint'");
        // onViewClicked matches this view by the id tv_show_bind_contact_phone, not by the field
        // name.
        view = (View) finder.findRequiredView(source, R.id.tv_show_bind_contact_phone, "field 'tvShowBindContractPhone' and method 'onViewClicked'");
        target.tvShowBindContractPhone = (TextView) finder.castView(view, R.id.tv_show_bind_contact_phone, "field 'tvShowBindContractPhone'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
    }
    /**
     * Clears only the fields; the listeners remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.imgCallback = null;
        target.tvTitle = null;
        target.imageShowBindIcon = null;
        target.tvShowBindHint = null;
        target.tvShowBindPhoneEmail = null;
        target.btnShowBindUpdate = null;
        target.tvShowBindContractHint = null;
        target.tvShowBindContractPhone = null;
    }
}
