/*
 * Wraps text in a span that colours all of it with one foreground colour.
 */
package com.quanorio.tougu.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanableUtil {

    /** The text in the given foreground colour. */
    public static SpannableString getFrountColorSpanStr(String text, int color) {
        // Null text becomes an empty span, so the result is never null and the colour span then
        // covers zero characters.
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
