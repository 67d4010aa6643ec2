/*
 * Appends trade entries to the static ClickToWinConfigure registry, then reads them back by
 * position type. It checks the ascending order of amounts, lookup by amount as a float or as text,
 * and the Chinese amount labels. The assertions use a lower bound on size and membership checks,
 * so they still hold if other entries were appended earlier in the same run.
 */
package com.tech.galvetec.clicktowin.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tech.galvetec.clicktowin.model.CClickToWinModels;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Click to win: the trade amounts offered for T+1 ("1") and T+N ("9") and their Chinese labels.
 */
public class ClickToWinConfigureTest {

    /**
     * Builds a trade with only the amount and position type set; every other field keeps its
     * default.
     */
    private static CClickToWinModels.CTrade trade(String money, String positionType) {
        CClickToWinModels.CTrade trade = new CClickToWinModels.CTrade();
        trade.money = money;
        trade.position_type = positionType;
        return trade;
    }

    @Test
    public void amountsAreOfferedPerPositionTypeInAscendingOrder() {
        CClickToWinModels.CTrade t1 = trade("70000.000", "1");
        CClickToWinModels.CTrade tn = trade("70000.000", "9");
        // The list has two T+1 amounts out of order, one T+N amount, an empty amount and a null
        // entry; the empty and null items must not make the append fail.
        ClickToWinConfigure.appendConfigItem(Arrays.asList(trade("90000.000", "1"), t1, tn, trade("", "1"), null));

        List<ClickToWinConfigure> tplus1 = ClickToWinConfigure.getConfigures(ClickToWinConfigure.POSITION_TYPE_T1);
        List<ClickToWinConfigure> tplusn = ClickToWinConfigure.getConfigures(ClickToWinConfigure.POSITION_TYPE_TD);
        assertTrue(tplus1.size() >= 2);
        for (int i = 1; i < tplus1.size(); i++) {
            assertTrue(tplus1.get(i - 1).getMoneyFloat() <= tplus1.get(i).getMoneyFloat());
        }
        boolean ninetyInTn = false;
        for (ClickToWinConfigure cfg : tplusn) {
            ninetyInTn |= "90000.000".equals(cfg.m_money);
        }
        // 90000 was appended only as type "1", so it must not show up among the type "9" amounts.
        assertTrue(!ninetyInTn);
        // No trade of type "2" was appended, so that list is empty.
        assertTrue(ClickToWinConfigure.getConfigures("2").isEmpty());

        // Both lookups return the very object that was appended, found by 70000 as a float or as
        // "70000.000"; 90000 with type "9" finds nothing.
        assertSame(tn, ClickToWinConfigure.getConfigure(70000f, "9"));
        assertSame(t1, ClickToWinConfigure.getConfigure("70000.000", "1"));
        assertNull(ClickToWinConfigure.getConfigure(90000f, "9"));
    }

    @Test
    public void amountLabels() {
        // 10000 becomes 1万, while 3000 and 500 stay as plain digits.
        assertEquals("1万", ClickToWinConfigure.getMoenyZH(10000f));
        assertEquals("3000", ClickToWinConfigure.getMoenyZH(3000f));
        assertEquals("500", ClickToWinConfigure.getMoenyZH(500f));
    }
}
