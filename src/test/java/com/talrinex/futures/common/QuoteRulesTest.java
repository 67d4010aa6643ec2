/*
 * Checks GalveTecTools' colour and sign rules for change texts, MathUtils rounding, and the
 * request signature Utils derives from a Param list through Md5Util and Constants.SALT.
 */
package com.talrinex.futures.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talrinex.futures.R;
import com.talrinex.futures.network.http.Param;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Colours and texts of changes, rounding, and the request signature.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteRulesTest {

    @Test
    public void changeColours() {
        // A positive change maps to the red resource and a negative one to the green resource.
        // Zero, "--" and null all fall back to the neutral dark gray.
        assertEquals(R.color.qh_text_color_ff2336, GalveTecTools.getValueTextColor("1.25%"));
        assertEquals(R.color.qh_color_00c277, GalveTecTools.getValueTextColor("-0.5%"));
        assertEquals(R.color.qh_text_color_333333, GalveTecTools.getValueTextColor("0.00%"));
        assertEquals(R.color.qh_text_color_333333, GalveTecTools.getValueTextColor("--"));
        assertEquals(R.color.qh_text_color_333333, GalveTecTools.getValueTextColor(null));
        // getBoolean is true only for a positive number, so zero counts as not rising.
        assertTrue(GalveTecTools.getBoolean("+3"));
        assertFalse(GalveTecTools.getBoolean("-3"));
        assertFalse(GalveTecTools.getBoolean("0"));
        assertEquals("--", GalveTecTools.setTextContent(""));
        assertEquals("12", GalveTecTools.setTextContent("12"));
    }

    @Test
    public void roundingHalfUp() {
        // The expected values round the half away from zero: 1.005 gives 1.01 and -2.345 gives
        // -2.35.
        assertEquals(1.01f, MathUtils.round(1.005, 2), 0f);
        assertEquals(-2.35f, MathUtils.round(-2.345, 2), 0f);
        // (3535 - 3500) / 3500 * 100
        assertEquals(1.0f, MathUtils.round((3535f - 3500f) / 3500f * 100, 2), 0f);
    }

    @Test
    public void signatureDependsOnValuesNotOnParamOrder() {
        // a and b differ only in parameter order, and c differs only in one value. The expected
        // digest shows the parameters sorted by name, joined as name=value with &, and followed by
        // the salt.
        String a = Utils.getMd5KeyString(Arrays.asList(new Param("user_id", "7"), new Param("page_id", "1")));
        String b = Utils.getMd5KeyString(Arrays.asList(new Param("page_id", "1"), new Param("user_id", "7")));
        String c = Utils.getMd5KeyString(Arrays.asList(new Param("page_id", "1"), new Param("user_id", "8")));
        assertEquals(a, b);
        assertNotEquals(a, c);
        assertEquals(Md5Util.getMD5("page_id=1&user_id=7&" + Constants.SALT), a);
        // The standard MD5 digest of "abc" shows that Md5Util returns lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.getMD5("abc"));
    }
}
