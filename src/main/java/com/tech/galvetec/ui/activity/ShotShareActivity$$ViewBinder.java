/*
 * Wires the share screen's views into ShotShareActivity and routes its clicks back to it. bind
 * looks up each view by resource id in source, casts it to the field's type and stores it on the
 * target. Five of the views also get a click listener that calls target.onViewClicked with the
 * clicked view, which then switches on its id: the QZONE, WXCIRCLE, QQ and WECHAT options and the
 * cancel text. unbind clears the same eight fields.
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

public class ShotShareActivity$$ViewBinder<T extends ShotShareActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description in its message when the layout lacks
        // the id, so every view listed here must exist in activity_shot_share.
        target.rlShotShare = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_shot_share, "field 'rlShotShare'"), R.id.rl_shot_share, "field 'rlShotShare'");
        target.imageShotShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_shot_share, "field 'imageShotShare'"), R.id.image_shot_share, "field 'imageShotShare'");
        // One lookup serves both the field and the listener, so the description names both, and a
        // missing view reports the field and the onViewClicked binding together.
        View view = (View) finder.findRequiredView(source, R.id.ll_shot_share_qzone, "field 'llShotShareQzone' and method 'onViewClicked'");
        target.llShotShareQzone = (LinearLayout) finder.castView(view, R.id.ll_shot_share_qzone, "field 'llShotShareQzone'");
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, which keeps a double tap from starting two shares. The listener is passed
        // through DotOnclickListener.getDotOnclickListener before being set.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        // Each option repeats the same pattern with its own id, and all of them call the single
        // onViewClicked, so adding an option here also needs a matching case there.
        view = (View) finder.findRequiredView(source, R.id.ll_shot_share_wxcircle, "field 'llShotShareWxcircle' and method 'onViewClicked'");
        target.llShotShareWxcircle = (LinearLayout) finder.castView(view, R.id.ll_shot_share_wxcircle, "field 'llShotShareWxcircle'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        view = (View) finder.findRequiredView(source, R.id.ll_shot_share_qq, "field 'llShotShareQq' and method 'onViewClicked'");
        target.llShotShareQq = (LinearLayout) finder.castView(view, R.id.ll_shot_share_qq, "field 'llShotShareQq'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        view = (View) finder.findRequiredView(source, R.id.ll_shot_share_wechat, "field 'llShotShareWechat' and method 'onViewClicked'");
        target.llShotShareWechat = (LinearLayout) finder.castView(view, R.id.ll_shot_share_wechat, "field 'llShotShareWechat'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        view = (View) finder.findRequiredView(source, R.id.tv_shot_share_cancel, "field 'tvShotShareCancel' and method 'onViewClicked'");
        target.tvShotShareCancel = (TextView) finder.castView(view, R.id.tv_shot_share_cancel, "field 'tvShotShareCancel'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        }));
        // Bound without a listener; ShotShareActivity later moves this view into the captured
        // share image.
        target.rlShotShareBottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_shot_share_bottom, "field 'rlShotShareBottom'"), R.id.rl_shot_share_bottom, "field 'rlShotShareBottom'");
    }
    /**
     * Nulls the view fields only; the listeners stay on the views and keep referencing target
     * through their closures.
     */
    @Override
    public void unbind(T target) {
        target.rlShotShare = null;
        target.imageShotShare = null;
        target.llShotShareQzone = null;
        target.llShotShareWxcircle = null;
        target.llShotShareQq = null;
        target.llShotShareWechat = null;
        target.tvShotShareCancel = null;
        target.rlShotShareBottom = null;
    }
}
