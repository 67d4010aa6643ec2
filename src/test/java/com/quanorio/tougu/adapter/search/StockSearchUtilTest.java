package com.quanorio.tougu.adapter.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.db.StockDictionaryRows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stock search (job 7) over the local stock dictionary: by code, name or pinyin, then by the end of a code or pinyin. */
@RunWith(RobolectricTestRunner.class)
public class StockSearchUtilTest {

    private StockDictionaryRows rows;

    @Before
    public void putStocks() throws InterruptedException {
        rows = new StockDictionaryRows(
                new Object[]{"sh600000", "cn.sh", "600000", "浦发银行", "PFYH", "s", 0, 0, 0, 0},
                new Object[]{"sz000001", "cn.sz", "000001", "平安银行", "PAYH", "s", 0, 0, 0, 0},
                new Object[]{"sh000001", "cn.sh", "000001", "上证指数", "SZZS", "i", 0, 0, 0, 0});
    }

    @After
    public void takeStocksOut() {
        rows.remove();
    }

    /** The found stocks among the rows put in (the shared dictionary may hold others, e.g. the stand-in's). */
    private static List<String> names(List<Stock> stocks) {
        List<String> names = new ArrayList<>();
        for (Stock s : stocks) {
            if (java.util.Arrays.asList("浦发银行", "平安银行", "上证指数").contains(s.getStockName())) {
                names.add(s.getStockName() + "/" + s.getMarketID() + "/" + s.getType());
            }
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void findsByCodeNameOrPinyinStart() {
        StockSearchUtil search = StockSearchUtil.getInstance();
        assertEquals("[上证指数/cn.sh/i, 平安银行/cn.sz/s]", names(search.getLocalStocks("000001", RuntimeEnvironment.getApplication())).toString());
        assertEquals("[浦发银行/cn.sh/s]", names(search.getLocalStocks("浦发", RuntimeEnvironment.getApplication())).toString());
        assertEquals("[浦发银行/cn.sh/s]", names(search.getLocalStocks("pf", RuntimeEnvironment.getApplication())).toString());
    }

    @Test
    public void withoutAMatchTheEndOfAPinyinFindsStocksButNoIndex() {
        StockSearchUtil search = StockSearchUtil.getInstance();
        // the dictionary may also hold the stand-in's downloaded stocks (the app's folder outlives a test)
        List<String> banks = names(search.getLocalStocks("YH", RuntimeEnvironment.getApplication()));
        assertTrue(banks.toString(), banks.containsAll(java.util.Arrays.asList("平安银行/cn.sz/s", "浦发银行/cn.sh/s")));
        for (String found : names(search.getLocalStocks("ZS", RuntimeEnvironment.getApplication()))) {
            assertTrue(found, !found.endsWith("/i"));
        }
    }
}
