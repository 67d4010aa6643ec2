package com.tech.galvetec.ui.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Asset analysis and profit/loss time filter: the rows run from the newest month back to the
 * first one, each year row before its months, and the screens read a row shorter than six
 * characters as a year.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeSelectPopupWindowTest {

    @Test
    public void rowsRunFromEndBackToStart() {
        assertEquals(Arrays.asList("2019年", "2019年02月", "2019年01月", "2018年", "2018年12月", "2018年11月"),
                TimeSelectPopupWindow.getTimeList("2018-11", "2019-02"));
        assertEquals(Arrays.asList("2019年", "2019年03月"), TimeSelectPopupWindow.getTimeList("2019-03", "2019-03"));
        assertTrue(TimeSelectPopupWindow.getTimeList(null, "2019-03").isEmpty());
    }

    @Test
    public void currentSelectionMatchesItsRow() {
        assertEquals("2019年", TimeSelectPopupWindow.toLabel("2019"));
        assertTrue(TimeSelectPopupWindow.toLabel("2019").length() < 6);
        assertEquals("2019年02月", TimeSelectPopupWindow.toLabel("2019-02"));
        assertTrue(TimeSelectPopupWindow.getTimeList("2018-11", "2019-02").contains(TimeSelectPopupWindow.toLabel("2018-12")));
    }
}
