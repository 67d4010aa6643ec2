/*
 * Supplies ClickableSpan subclasses for linked text: the base span draws its text in a blue colour
 * resource without underline and, on tap, runs an optional listener and then the doInnerClick
 * hook. The stock span builds a StockBean from its id and name and opens QuotationActivity for it.
 * The concept span builds a ConceptBean and opens the plate screen instead.
 */
package com.quanorio.tougu.module.zixun.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.jsonbean.ConceptBean;
import com.quanorio.tougu.jsonbean.StockBean;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.renroren.jrjsdkdemo.R;

public class ClickableSpanUtils {
    public static class MyClickSpan extends ClickableSpan {
        private View.OnClickListener onClickListener;

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The colour is applied only when the application instance exists; otherwise the paint
            // keeps the colour set by the superclass.
            if (JrjMyApplication.get() != null) {
                ds.setColor(JrjMyApplication.get().getResources().getColor(R.color.jrj_font_stock_panel_blue));
            }
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // The caller's listener runs before doInnerClick, so any subclass action follows it; a
            // null listener is skipped.
            if (onClickListener != null) {
                onClickListener.onClick(widget);
            }
            doInnerClick(widget);
        }

        /**
         * Empty hook; MyStockClicSpan overrides it to open the quote screen.
         */
        public void doInnerClick(View widget) {

        }

    }

    public static class MyStockClicSpan extends MyClickSpan {
        private Context context;
        private StockBean mStockBean;
        private String logValue;

        /**
         * The StockBean constructor takes the name first and the id second.
         */
        public MyStockClicSpan(String stockId, String stockName, Context context) {
            this.context = context;
            mStockBean = new StockBean(stockName, stockId);
        }

        @Override
        public void doInnerClick(View widget) {
            if (!TextUtils.isEmpty(logValue)) {
            }
            // Without a context the tap does nothing beyond the listener handled in the base
            // class.
            if (context != null) {
                QuotationActivity.launch(context, mStockBean.getStockName(),
                        mStockBean.getStockCode(), null, "stock");
            }
        }

    }

    public static class MyConceptClicSpan extends MyClickSpan {
        private ConceptBean concept;
        private Context context;
        private String logValue;

        public MyConceptClicSpan(String conceptId, String conceptName, Context context) {
            this.context = context;
            concept = new ConceptBean(conceptName, conceptId);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (context != null) {
                ds.setColor(context.getResources().getColor(R.color.jrj_font_stock_panel_blue));
            }
            ds.setUnderlineText(false);
        }

        /**
         * Replaces onClick without calling super, so a listener set through setOnClickListener
         * never runs for this span and doInnerClick is not used.
         */
        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(logValue)) {
            }
            if (concept != null) {
                if (context != null) {
                    QuotationActivity.launchPlat(context, concept.getConceptName(), concept.getConceptId(), 21);
                }
            }
        }

    }
}
