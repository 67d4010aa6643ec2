/*
 * Builds a bare Robolectric activity, clicks a stock span and a concept span against it, and reads
 * each started Intent back from the activity's shadow. The code and name extras are checked for
 * both, and the plateconceptual type for the concept. Both span constructors take the code before
 * the name.
 */
package com.quanorio.tougu.module.zixun.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanorio.tougu.module.quotation.activity.QuotationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stock and concept names in news items (jobs 25, 26) open their detail, given code first as the news lists do. */
@RunWith(RobolectricTestRunner.class)
public class ClickableSpanUtilsTest {

    @Test
    public void stockAndConceptNamesOpenTheirDetail() {
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        // Plain view, used only as onClick's argument.
        View widget = new View(news);

        new ClickableSpanUtils.MyStockClicSpan("600000", "浦发银行", news).onClick(widget);
        // getNextStartedActivity returns and removes the oldest recorded Intent, so each click is
        // read right after it happens.
        Intent stock = shadowOf(news).getNextStartedActivity();
        assertEquals("600000", stock.getStringExtra(QuotationActivity.STOCK_CODE));
        assertEquals("浦发银行", stock.getStringExtra(QuotationActivity.STOCK_NAME));

        new ClickableSpanUtils.MyConceptClicSpan("GN0001", "锂电池", news).onClick(widget);
        Intent concept = shadowOf(news).getNextStartedActivity();
        assertEquals("GN0001", concept.getStringExtra(QuotationActivity.STOCK_CODE));
        assertEquals("锂电池", concept.getStringExtra(QuotationActivity.STOCK_NAME));
        // Only the concept's Intent is checked for the type extra.
        assertEquals("plateconceptual", concept.getStringExtra(QuotationActivity.STOCK_TYPE));
    }
}
