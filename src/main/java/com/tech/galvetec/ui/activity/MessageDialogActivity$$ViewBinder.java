/*
 * ButterKnife binder for MessageDialogActivity. bind looks up the content image and the close
 * image, which must both exist in the layout, and stores them in the target's fields. Clicks on
 * both images go to target.onViewClicked through a debouncing listener wrapped by
 * DotOnclickListener. unbind clears both fields.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class MessageDialogActivity$$ViewBinder<T extends MessageDialogActivity> implements ButterKnife.ViewBinder<T> {

    int _talking_data_codeless_plugin_modified;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // If the id is absent, findRequiredView fails and uses the quoted field and method
        // description in its error.
        view = (View) finder.findRequiredView(source, R.id.image_home_message_content, "field 'imageHomeMessageContent' and method 'onViewClicked'");
        target.imageHomeMessageContent = (ImageView) finder.castView(view, R.id.image_home_message_content, "field 'imageHomeMessageContent'");
        // DebouncingOnClickListener suppresses a repeated click that arrives before the first has
        // been handled, so one tap reaches onViewClicked once.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        }));

        view = (View) finder.findRequiredView(source, R.id.image_home_message_close, "field 'imageHomeMessageClose' and method 'onViewClicked'");
        target.imageHomeMessageClose = (ImageView) finder.castView(view, R.id.image_home_message_close, "field 'imageHomeMessageClose'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        }));
    }

    @Override
    public void unbind(T target) {
        target.imageHomeMessageContent = null;
        target.imageHomeMessageClose = null;
    }
}
