/*
 * Connects PersonalDataActivity's layout to its view fields and click handling. bind looks up each
 * view by id in the source and casts it into the matching field of the target. For five of the
 * views it also installs a debounced listener that forwards to target.onClick. unbind clears the
 * same nine fields, and every field stays null until bind has run.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

/**
 * T is bounded by PersonalDataActivity so the binder can write that activity's package-private
 * view fields and call its onClick directly.
 */
public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    public PersonalDataActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description in its message when the id is absent
        // from the layout, so a renamed or removed id shows up at bind time rather than as a null
        // field later.
        View view = (View)finder.findRequiredView(source, R.id.img_callback, "field \'imgCallback\' and method \'onClick\'");
        target.imgCallback = (ImageView)finder.castView(view, R.id.img_callback, "field \'imgCallback\'");
        // The debouncing wrapper drops a click that follows another too quickly, and the result is
        // passed through DotOnclickListener.getDotOnclickListener before being set; the anonymous
        // class captures the final target, so each click reaches that activity's onClick with the
        // clicked view.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\' and method \'onClick\'");
        target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
        // The title is routed to onClick as well, but the activity's switch has no case for
        // tv_title, so tapping it has no effect.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        // Views that only need a field skip the listener step and are found and cast in one
        // expression; the three text fields below follow the same pattern.
        target.ivMyphoto = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_myphoto, "field \'ivMyphoto\'"), R.id.iv_myphoto, "field \'ivMyphoto\'");
        view = (View)finder.findRequiredView(source, R.id.lin_photo, "field \'linPhoto\' and method \'onClick\'");
        target.linPhoto = (RelativeLayout)finder.castView(view, R.id.lin_photo, "field \'linPhoto\'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.lin_nickname, "field \'rlNickName\' and method \'onClick\'");
        target.rlNickName = (RelativeLayout)finder.castView(view, R.id.lin_nickname, "field \'rlNickName\'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        target.tvUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_personal_username, "field \'tvUserName\'"), R.id.tv_personal_username, "field \'tvUserName\'");
        target.tvNickName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_nickname, "field \'tvNickName\'"), R.id.tv_nickname, "field \'tvNickName\'");
        target.tvMyintroduction = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_myintroduction, "field \'tvMyintroduction\'"), R.id.tv_myintroduction, "field \'tvMyintroduction\'");
        view = (View)finder.findRequiredView(source, R.id.lin_introduction, "field \'linIntroduction\' and method \'onClick\'");
        target.linIntroduction = (LinearLayout)finder.castView(view, R.id.lin_introduction, "field \'linIntroduction\'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the listeners set in bind stay attached to the
        // views.
        target.imgCallback = null;
        target.tvTitle = null;
        target.ivMyphoto = null;
        target.linPhoto = null;
        target.rlNickName = null;
        target.tvUserName = null;
        target.tvNickName = null;
        target.tvMyintroduction = null;
        target.linIntroduction = null;
    }
}
