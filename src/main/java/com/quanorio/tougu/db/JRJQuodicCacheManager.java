/*
 * Keeps a process-wide map from stid to Stock for dictionary rows flagged as Hong Kong connect,
 * margin, new or sub-new stock, and answers flag queries from it. initCache, directly or through
 * initCacheWithThread, fills the map from JRJQuodicDbManager; until it has run, every lookup
 * returns null or false.
 */
package com.quanorio.tougu.db;

import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.utils.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JRJQuodicCacheManager {
    public static JRJQuodicCacheManager instance;
    /**
     * Static and synchronized, so every caller shares one map; keys are stid values, so the code
     * passed to the lookups must be an stid.
     */
    private static Map<String, Stock> NSMHKCONNECT_STOCKS = Collections.synchronizedMap(new HashMap<String, Stock>());

    private JRJQuodicCacheManager() {
    }

    public static JRJQuodicCacheManager getInstance() {
        if (instance == null) {
            synchronized (JRJQuodicCacheManager.class) {
                if (instance == null) {
                    instance = new JRJQuodicCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once and fills the cache on a new thread, so lookups made right after this call
     * can still miss.
     */
    public void initCacheWithThread() {
        new Thread() {
            @Override
            public void run() {
                initCache();
            }
        }.start();
    }

    /**
     * Entries are only added, never removed: a rerun replaces objects under the same stid and
     * keeps the others, and a null list leaves the map unchanged.
     */
    public synchronized void initCache() {
        List<Stock> allNSMHKConnectStocks = JRJQuodicDbManager.getInstance().getAllNSMHKConnectStockCodeFromDb();
        if (allNSMHKConnectStocks != null) {
            for (Stock s : allNSMHKConnectStocks) {
                if (s != null && !StringUtils.isBlank(s.getStid())) {
                    getSpecialStocksCache().put(s.getStid(), s);
                }
            }
        }
    }

    public Stock getStockByCode(String code) {
        if (getSpecialStocksCache() != null) {
            return getSpecialStocksCache().get(code);
        } else {
            return null;
        }
    }

    /**
     * Each flag counts only when it equals 1 exactly, so a stored 2 reads as false.
     */
    public boolean isHKCOnnect(String code) {
        Stock stock = getStockByCode(code);
        return stock != null && stock.getHkconnect() == 1;
    }

    public boolean isMargin(String code) {
        Stock stock = getStockByCode(code);
        return stock != null && stock.getMargin() == 1;
    }

    public boolean isNewStock(String code) {
        Stock stock = getStockByCode(code);
        return stock != null && stock.getNewstock() == 1;
    }

    public boolean isSubnewstock(String code) {
        Stock stock = getStockByCode(code);
        return stock != null && stock.getSubnewstock() == 1;
    }

    private Map<String, Stock> getSpecialStocksCache() {
        return NSMHKCONNECT_STOCKS;
    }
}
