/*
 * Puts four stocks with different flag columns into the dictionary, reloads the cache, and checks
 * which tag drawable and which Stock Connect drawable each code gets. StockDictionaryRows waits
 * for the dictionary before it inserts, and initCache runs after the insert so the lookups see the
 * new rows. The rows are deleted after each test.
 */
package com.quanorio.tougu.module.optionalstock;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.quanorio.tougu.db.JRJQuodicCacheManager;
import com.quanorio.tougu.db.StockDictionaryRows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Optional-stock tags (job 27): the dictionary's flags give a stock one tag (new, then sub-new, then margin) and the
 * Stock Connect mark of its market, in the look of the page that shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTagUtilsTest {

    static {
        // Makes the app's data folder when the class loads, before any row is put in.
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private StockDictionaryRows rows;

    @Before
    public void putStocks() throws InterruptedException {
        // stid, market, code, name, pinyin, type, hkconnect, margin, newstock, subnewstock
        rows = new StockDictionaryRows(
                new Object[]{"sh603999", "cn.sh", "603999", "新股甲", "XGJ", "s", 0, 1, 1, 1},
                new Object[]{"sz000999", "cn.sz", "000999", "两融乙", "LRY", "s", 1, 1, 0, 0},
                new Object[]{"sh600998", "cn.sh", "600998", "次新丙", "CXB", "s", 1, 0, 0, 1},
                new Object[]{"sh600997", "cn.sh", "600997", "普通丁", "PTD", "s", 0, 0, 0, 0});
        // Loaded after the insert, so that the cache holds the four new rows.
        JRJQuodicCacheManager.getInstance().initCache();
    }

    @After
    public void takeStocksOut() {
        rows.remove();
    }

    @Test
    public void oneTagByPriorityAndTheConnectMarkOfTheMarket() {
        // 603999 has the new, sub-new and margin flags all set, and only the new-stock icon comes
        // back; the code also matches with an upper-case prefix.
        assertSame(StockTagUtils.ICON_NEWSTOCK, StockTagUtils.getStockTagDrawable("CN.SH603999"));
        assertSame(StockTagUtils.ICON_SUBNEWSTOCK, StockTagUtils.getStockTagDrawable("cn.sh600998"));
        // A code with only the exchange prefix finds the stock; 000999 has only the margin flag
        // among the tag flags.
        assertSame(StockTagUtils.ICON_MARGIN, StockTagUtils.getStockTagDrawable("sz000999"));
        // A stock with no flags and a blank code both give null.
        assertNull(StockTagUtils.getStockTagDrawable("sh600997"));
        assertNull(StockTagUtils.getStockTagDrawable(" "));

        // hkconnect 1 gives the mark of the stock's own market, Shenzhen for cn.sz and Shanghai
        // for cn.sh; hkconnect 0 gives none.
        assertSame(StockTagUtils.ICON_SZ_CONNECT, StockTagUtils.getStockTagConnectDrawable("cn.sz000999"));
        assertSame(StockTagUtils.ICON_SH_CONNECT, StockTagUtils.getStockTagConnectDrawable("cn.sh600998"));
        assertNull(StockTagUtils.getStockTagConnectDrawable("cn.sh603999"));

        // The portfolio page takes its own drawables, chosen by the same flags.
        assertSame(StockTagUtils.ICON_PORTFOLIO_PAGE_NEWSTOCK, StockTagUtils.getStockTagPortfolioDrawable("cn.sh603999"));
        assertSame(StockTagUtils.ICON_PORTFOLIO_PAGE_SZ_CONNECT, StockTagUtils.getStockTagPortfolioConnectDrawable("cn.sz000999"));
    }
}
