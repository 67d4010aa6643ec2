/*
 * Binds the nickname screen's views into the activity's fields by resource id and sends clicks on
 * the back icon, the clear icon and the confirm button to the activity's single onViewClicked
 * handler. unbind clears the same fields that bind fills.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class ChangeNickNameActivity$$ViewBinder<T extends ChangeNickNameActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing from the inflated
        // layout, so removing any of these ids from the layout breaks binding.
        view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
        // Each click listener is a ButterKnife DebouncingOnClickListener, which drops repeat
        // clicks until it re-enables. It is wrapped by DotOnclickListener before it is set on the
        // view.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        }));
        // The title and the edit field get no listener here. The activity attaches its own text
        // watcher to the edit field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.edt_change_nick, "field 'edtChangeNick'");
        target.edtChangeNick = finder.castView(view, R.id.edt_change_nick, "field 'edtChangeNick'");
        view = finder.findRequiredView(source, R.id.image_change_nick_delete, "field 'imageChangeNickDelete' and method 'onViewClicked'");
        target.imageChangeNickDelete = finder.castView(view, R.id.image_change_nick_delete, "field 'imageChangeNickDelete'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        }));
        view = finder.findRequiredView(source, R.id.tv_change_nick_sure, "field 'tvChangeNickSure' and method 'onViewClicked'");
        // castView casts the view to the field's type, which is Button here, and fails with the
        // description if the layout element is a different type.
        target.tvChangeNickSure = finder.castView(view, R.id.tv_change_nick_sure, "field 'tvChangeNickSure'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        }));
    }

    /**
     * Only the five fields are nulled. The click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.imgCallback = null;
        target.tvTitle = null;
        target.edtChangeNick = null;
        target.imageChangeNickDelete = null;
        target.tvChangeNickSure = null;
    }
}
