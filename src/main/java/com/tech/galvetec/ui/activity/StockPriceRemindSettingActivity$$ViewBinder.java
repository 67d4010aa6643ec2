/*
 * Connects each widget of the stock price reminder screen to a field of
 * StockPriceRemindSettingActivity and routes taps on its switches, buttons, one edit box and four
 * rows to that activity's single onClick method. bind needs the layout in place, since every
 * lookup is a required one that fails at once if an id is absent. unbind afterwards drops the
 * activity's references to the views. The activity's switch on view id decides what each tap does.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

/**
 * The type bound lets bind and unbind write the package-private view fields of the activity, or of
 * a subclass, directly.
 */
public class StockPriceRemindSettingActivity$$ViewBinder<T extends StockPriceRemindSettingActivity> implements ButterKnife.ViewBinder<T> {
    int _talking_data_codeless_plugin_modified;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the view tree, and the description
        // string is what the error message names, so a wrong layout fails here rather than leaving
        // a null field for later code.
        View view = (View) finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
        // castView checks the found view against the field's widget type and throws with the same
        // description on a mismatch, for example if img_callback were a TextView in the layout.
        target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
        // Each clickable view gets a ButterKnife DebouncingOnClickListener, which drops a second
        // click that arrives before it re-enables itself, wrapped by
        // DotOnclickListener.getDotOnclickListener before it is installed.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler passes the tapped view to the same target.onClick, so a new
                // clickable id also needs a matching case in the activity's switch.
                target.onClick(v);
            }
        }));
        // Display-only views are looked up and cast in one expression because no listener needs
        // the found view afterwards.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // The local view is reused for each widget that needs both a field and a click handler; it
        // must be reassigned before each setOnClickListener, or the listener would land on the
        // previous view.
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        target.tvStockprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stockprice, "field 'tvStockprice'"), R.id.tv_stockprice, "field 'tvStockprice'");
        target.tvDayRisefull = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_risefull, "field 'tvDayRisefull'"), R.id.tv_day_risefull, "field 'tvDayRisefull'");
        target.edittextPriceUp = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edittext_price_up, "field 'edittextPriceUp'"), R.id.edittext_price_up, "field 'edittextPriceUp'");
        view = (View) finder.findRequiredView(source, R.id.iv_contral_price_up, "field 'ivContralPriceUp' and method 'onClick'");
        target.ivContralPriceUp = (ImageView) finder.castView(view, R.id.iv_contral_price_up, "field 'ivContralPriceUp'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        view = (View) finder.findRequiredView(source, R.id.iv_contral_price_down, "field 'ivContralPriceDown' and method 'onClick'");
        target.ivContralPriceDown = (ImageView) finder.castView(view, R.id.iv_contral_price_down, "field 'ivContralPriceDown'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        target.edittextPriceDown = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edittext_price_down, "field 'edittextPriceDown'"), R.id.edittext_price_down, "field 'edittextPriceDown'");
        view = (View) finder.findRequiredView(source, R.id.iv_contral_day_rise, "field 'ivContralDayRise' and method 'onClick'");
        target.ivContralDayRise = (ImageView) finder.castView(view, R.id.iv_contral_day_rise, "field 'ivContralDayRise'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        target.edittextDayRise = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edittext_day_rise, "field 'edittextDayRise'"), R.id.edittext_day_rise, "field 'edittextDayRise'");
        // edittext_day_full is both an input box and a click target, so taps on the text box also
        // reach onClick.
        view = (View) finder.findRequiredView(source, R.id.edittext_day_full, "field 'edittextDayFull' and method 'onClick'");
        target.edittextDayFull = (EditText) finder.castView(view, R.id.edittext_day_full, "field 'edittextDayFull'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        view = (View) finder.findRequiredView(source, R.id.iv_contral_day_full, "field 'ivContralDayFull' and method 'onClick'");
        target.ivContralDayFull = (ImageView) finder.castView(view, R.id.iv_contral_day_full, "field 'ivContralDayFull'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        view = (View) finder.findRequiredView(source, R.id.tv_stockremind_submit, "field 'tvStockremindSubmit' and method 'onClick'");
        target.tvStockremindSubmit = (TextView) finder.castView(view, R.id.tv_stockremind_submit, "field 'tvStockremindSubmit'");
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        target.tvStockname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stockname, "field 'tvStockname'"), R.id.tv_stockname, "field 'tvStockname'");
        target.tvStockcode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stockcode, "field 'tvStockcode'"), R.id.tv_stockcode, "field 'tvStockcode'");
        ((View) finder.findRequiredView(source, R.id.rel_price_up, "method 'onClick'")).setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            // The rel_price_up, rel_price_down, rel_zdf_up and rel_zdf_down rows are looked up
            // only to attach a click handler; they have no field in the activity, so unbind has
            // nothing to clear for them.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        ((View) finder.findRequiredView(source, R.id.rel_price_down, "method 'onClick'")).setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        ((View) finder.findRequiredView(source, R.id.rel_zdf_up, "method 'onClick'")).setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        ((View) finder.findRequiredView(source, R.id.rel_zdf_down, "method 'onClick'")).setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
    }

    /**
     * unbind sets back to null the sixteen fields that bind assigned; the listeners stay attached
     * to the views themselves, so only the activity's references are released.
     */
    @Override
    public void unbind(T target) {
        target.imgCallback = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvStockprice = null;
        target.tvDayRisefull = null;
        target.edittextPriceUp = null;
        target.ivContralPriceUp = null;
        target.ivContralPriceDown = null;
        target.edittextPriceDown = null;
        target.ivContralDayRise = null;
        target.edittextDayRise = null;
        target.edittextDayFull = null;
        target.ivContralDayFull = null;
        target.tvStockremindSubmit = null;
        target.tvStockname = null;
        target.tvStockcode = null;
    }
}
