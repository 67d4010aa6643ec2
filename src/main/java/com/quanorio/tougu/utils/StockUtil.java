package com.quanorio.tougu.utils;

/**
 * Stock id helpers.
 */
public final class StockUtil {

    private StockUtil() {
    }

    /**
     * The stock id the services use: market without its "cn." prefix followed by the code, so
     * "cn.sh" and "600000" give "sh600000". A missing market gives the code alone.
     */
    public static String combineMarketyTypeAndStockCodeWithoutCN(String market, String code) {
        String m = market == null ? "" : market;
        if (m.startsWith("cn.")) {
            m = m.substring(3);
        }
        return m + (code == null ? "" : code);
    }
}
