/*
 * Looks up each view of the PK result dialog layout by resource id and stores it in the matching
 * PkResultDialog.ViewHolder field, then clears those fields again. ButterKnife.bind, called from
 * the ViewHolder constructor, reaches bind with the inflated dialog view as source. unbind sets
 * the same twenty fields to null. The two methods must list the same fields, and each id must
 * exist in the layout the holder was built from, because every lookup is a required one.
 */
package com.tech.galvetec.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

/**
 * Typed on any T that is a PkResultDialog.ViewHolder, so one binder serves the holder and any
 * subclass of it.
 */
public class PkResultDialog$ViewHolder$$ViewBinder<T extends PkResultDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each line finds the view by id inside source through findRequiredView, which throws with the
     * quoted field description if the id is missing. castView then converts the view to the
     * field's declared type. The description names the field, so a missing or mistyped view can be
     * traced to it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imagePkResultDefeat = finder.castView((View) finder.findRequiredView(source, R.id.image_pk_result_defeat, "field \'imagePkResultDefeat\'"), R.id.image_pk_result_defeat, "field \'imagePkResultDefeat\'");
        target.llPkResultTop = finder.castView((View) finder.findRequiredView(source, R.id.ll_pk_result_top, "field \'llPkResultTop\'"), R.id.ll_pk_result_top, "field \'llPkResultTop\'");
        target.llPkResultBottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_pk_result_bottom, "field \'llPkResultBottom\'"), R.id.ll_pk_result_bottom, "field \'llPkResultBottom\'");
        target.llPkResult = finder.castView((View) finder.findRequiredView(source, R.id.ll_pk_result, "field \'llPkResult\'"), R.id.ll_pk_result, "field \'llPkResult\'");
        target.llPkResultFragment = finder.castView((View) finder.findRequiredView(source, R.id.ll_pk_result_fragment, "field \'llPkResultFragment\'"), R.id.ll_pk_result_fragment, "field \'llPkResultFragment\'");
        target.imagePkResultIcon = finder.castView((View) finder.findRequiredView(source, R.id.image_pk_result_icon, "field \'imagePkResultIcon\'"), R.id.image_pk_result_icon, "field \'imagePkResultIcon\'");
        target.imagePkResultMyDefeat = finder.castView((View) finder.findRequiredView(source, R.id.image_pk_result_my_defeat, "field \'imagePkResultMyDefeat\'"), R.id.image_pk_result_my_defeat, "field \'imagePkResultMyDefeat\'");
        target.tvPkResultTypeHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_pk_result_type_hint, "field \'tvPkResultTypeHint\'"), R.id.tv_pk_result_type_hint, "field \'tvPkResultTypeHint\'");
        target.imagePkResultIconHint = finder.castView((View) finder.findRequiredView(source, R.id.image_pk_result_icon_hint, "field \'imagePkResultIconHint\'"), R.id.image_pk_result_icon_hint, "field \'imagePkResultIconHint\'");
        target.imagePkResultMyIcon = finder.castView((View) finder.findRequiredView(source, R.id.image_pk_result_my_icon, "field \'imagePkResultMyIcon\'"), R.id.image_pk_result_my_icon, "field \'imagePkResultMyIcon\'");
        target.tvPkResultMyNick = finder.castView((View) finder.findRequiredView(source, R.id.tv_pk_result_my_nick, "field \'tvPkResultMyNick\'"), R.id.tv_pk_result_my_nick, "field \'tvPkResultMyNick\'");
        // The id and the field keep the spelling imagePkResultOherIcon in both the binder and the
        // ViewHolder, so renaming one means renaming the other.
        target.imagePkResultOherIcon = finder.castView((View) finder.findRequiredView(source, R.id.image_pk_result_oher_icon, "field \'imagePkResultOherIcon\'"), R.id.image_pk_result_oher_icon, "field \'imagePkResultOherIcon\'");
        target.tvPkResultOtherNick = finder.castView((View) finder.findRequiredView(source, R.id.tv_pk_result_other_nick, "field \'tvPkResultOtherNick\'"), R.id.tv_pk_result_other_nick, "field \'tvPkResultOtherNick\'");
        target.tvPkResultDayRateLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_pk_result_day_rate_left, "field \'tvPkResultDayRateLeft\'"), R.id.tv_pk_result_day_rate_left, "field \'tvPkResultDayRateLeft\'");
        target.tvPkResultSuccessRateLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_pk_result_success_rate_left, "field \'tvPkResultSuccessRateLeft\'"), R.id.tv_pk_result_success_rate_left, "field \'tvPkResultSuccessRateLeft\'");
        target.tvPkResultSingleRateLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_pk_result_single_rate_left, "field \'tvPkResultSingleRateLeft\'"), R.id.tv_pk_result_single_rate_left, "field \'tvPkResultSingleRateLeft\'");
        target.tvPkResultDayRateRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_pk_result_day_rate_right, "field \'tvPkResultDayRateRight\'"), R.id.tv_pk_result_day_rate_right, "field \'tvPkResultDayRateRight\'");
        target.tvPkResultSuccessRateRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_pk_result_success_rate_right, "field \'tvPkResultSuccessRateRight\'"), R.id.tv_pk_result_success_rate_right, "field \'tvPkResultSuccessRateRight\'");
        target.tvPkResultSingleRateRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_pk_result_single_rate_right, "field \'tvPkResultSingleRateRight\'"), R.id.tv_pk_result_single_rate_right, "field \'tvPkResultSingleRateRight\'");
        // Only this line casts explicitly, to Button; the other lines rely on castView's generic
        // return type being inferred from the field type.
        target.btnPkResultGo = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_pk_result_go, "field \'btnPkResultGo\'"), R.id.btn_pk_result_go, "field \'btnPkResultGo\'");
    }

    /**
     * Sets every field bound in bind back to null, so the holder stops referencing the view tree;
     * any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.imagePkResultDefeat = null;
        target.llPkResultTop = null;
        target.llPkResultBottom = null;
        target.llPkResult = null;
        target.llPkResultFragment = null;
        target.imagePkResultIcon = null;
        target.imagePkResultMyDefeat = null;
        target.tvPkResultTypeHint = null;
        target.imagePkResultIconHint = null;
        target.imagePkResultMyIcon = null;
        target.tvPkResultMyNick = null;
        target.imagePkResultOherIcon = null;
        target.tvPkResultOtherNick = null;
        target.tvPkResultDayRateLeft = null;
        target.tvPkResultSuccessRateLeft = null;
        target.tvPkResultSingleRateLeft = null;
        target.tvPkResultDayRateRight = null;
        target.tvPkResultSuccessRateRight = null;
        target.tvPkResultSingleRateRight = null;
        target.btnPkResultGo = null;
    }
}
