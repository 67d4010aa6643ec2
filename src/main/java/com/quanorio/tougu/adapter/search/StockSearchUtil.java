/*
 * Searches a local stock dictionary table, dicTab, for a user-typed key and returns the matches as
 * Stock objects. One shared instance is created lazily by getInstance. getLocalStocks opens the
 * database through JRJQuodicDbManager and runs a broad query. If that finds nothing it runs a
 * narrower query, and it closes the database in finally. geStockByNameAndName builds on
 * getLocalStocks to pick the first match whose name ends with a given text.
 */
package com.quanorio.tougu.adapter.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.db.JRJQuodicDbManager;
import com.quanorio.tougu.utils.StringUtils;

import java.util.Vector;

public class StockSearchUtil {


    private static StockSearchUtil mInstance = null;
    /**
     * Set by each getLocalStocks call. close() closes whatever handle this last holds and clears
     * the field.
     */
    private SQLiteDatabase dataBase;
    private final String SEARCH_HISTORY_TAB = "searchHistoryTab";
    StringBuilder expSB = new StringBuilder();
    StringBuilder expSB_Trade = new StringBuilder();
    StringBuilder expSB_Simulator_Trade = new StringBuilder();
    private static final String STOCK_NAME = "stockName";
    private static final String STOCK_CODE = "stockCode";
    private static final String STOCK_TYPE = "stockType";
    private static final String STOCK_MARKET = "stockMarket";
    private static final String STOCK_STID = "stid";
    private static final String STOCK_SUB_TYPE = "stsubtype";
    private static final String STOCK_STATUS = "status";
    private static final String STOCK_ORDER_NO = "orderNo";

    /**
     * getLocalStocks builds and returns its own local vector, so searches in this class leave this
     * field untouched.
     */
    protected Vector<Stock> myStockVec = new Vector<>();

    /**
     * Builds a quoted, comma-separated list of the four type letters: 's','i','f','b'.
     */
    private StockSearchUtil() {
        expSB.append("'s'");
        expSB.append(",");
        expSB.append("'i'");
        expSB.append(",");
        expSB.append("'f'");
        expSB.append(",");
        expSB.append("'b'");
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public synchronized static StockSearchUtil getInstance() {
        if (null == mInstance) {
            mInstance = new StockSearchUtil();
        }
        return mInstance;
    }

    /**
     * Clearing the field after closing makes a second call do nothing.
     */
    public void close() {
        if (dataBase != null) {
            dataBase.close();
            dataBase = null;
        }
    }

    /**
     * Returns up to 60 rows from the first query, or up to 30 from the fallback, in stcode order.
     * A fresh vector comes back on every call, possibly empty. On any exception, the rows read so
     * far are returned.
     */
    public Vector<Stock> getLocalStocks(String key, Context context) {
        Vector<Stock> myStockVec = new Vector<>();
        Cursor myCursor = null;
        try {
            dataBase = JRJQuodicDbManager.getInstance().openDataBase();
            // 关键字以参数绑定方式传入,避免SQL注入
            String sql = "SELECT * FROM dicTab WHERE (stcode like ? OR stname like ? OR stpy like ? OR stpy like ?)"
                    + "   order by stcode limit 0,60";
            // With key "60", the bound patterns are "%60%" for code and name (contains), "60%" for
            // pinyin starting with the key, and "*60%" for pinyin starting with an asterisk and
            // then the key. A null key becomes the text null through concatenation. Binding the
            // key keeps it from being parsed as SQL.
            myCursor = dataBase.rawQuery(sql, new String[]{
                    "%" + key + "%", "%" + key + "%", key + "%", "*" + key + "%"});
            // moveToFirst on an empty cursor leaves it after the last row, so the loop body never
            // runs.
            myCursor.moveToFirst();
            while (myCursor.isAfterLast() == false) {
                Stock stock = new Stock();
                //市场
                int marketid = myCursor.getColumnIndex("marketid");
                if (marketid > 0) {
                    stock.setMarketID(myCursor.getString(marketid));
                }
                //代码
                int stcode = myCursor.getColumnIndex("stcode");
                if (stcode > 0) {
                    stock.setStockCode(myCursor.getString(stcode));
                }
                //名字
                int stname = myCursor.getColumnIndex("stname");
                if (stname > 0) {
                    stock.setStockName(myCursor.getString(stname));
                }
                //拼音
                int stpy = myCursor.getColumnIndex("stpy");
                if (stpy > 0) {
                    stock.setStockPinyin(myCursor.getString(stpy));
                }
                //ID
                stock.setStid(myCursor.getString(myCursor.getColumnIndex(STOCK_STID)));
                //类型
                stock.setType(myCursor.getString(myCursor.getColumnIndex("sttype")));
                //子类型和状态
                stock.setStockSubType(myCursor.getInt(myCursor.getColumnIndex(STOCK_SUB_TYPE)));// 获取股票子类型
                stock.setStockStatus(myCursor.getInt(myCursor.getColumnIndex(STOCK_STATUS)));// 获取股票状态

                stock.setSt(myCursor.getInt(myCursor.getColumnIndex("st")));
                stock.setSu(myCursor.getString(myCursor.getColumnIndex("su")));
                stock.setSi(myCursor.getString(myCursor.getColumnIndex("si")));
                stock.setSg(myCursor.getInt(myCursor.getColumnIndex("sg")));
                myStockVec.addElement(stock);
                myCursor.moveToNext();
            }

            // The fallback runs only when the first query matched no rows. It keeps rows whose
            // code or pinyin ends with the key (pattern "%" plus key, with no trailing wildcard)
            // and whose sttype starts with s, capped at 30.
            if (myCursor.getCount() == 0) {
                // The first cursor is closed before myCursor is reassigned, because finally only
                // closes the last cursor held.
                myCursor.close();
                sql = "SELECT * FROM dicTab WHERE"
                        + " (stcode like ? OR stpy like ?) AND "
                        + "sttype like 's%' order by stcode limit 0,30";
                myCursor = dataBase.rawQuery(sql, new String[]{"%" + key, "%" + key});

                myCursor.moveToFirst();
                while (myCursor.isAfterLast() == false) {
                    Stock stock = new Stock();
                    //市场
                    int marketid = myCursor.getColumnIndex("marketid");
                    if (marketid > 0) {
                        stock.setMarketID(myCursor.getString(marketid));
                    }
                    //代码
                    int stcode = myCursor.getColumnIndex("stcode");
                    if (stcode > 0) {
                        stock.setStockCode(myCursor.getString(stcode));
                    }
                    //名字
                    int stname = myCursor.getColumnIndex("stname");
                    if (stname > 0) {
                        stock.setStockName(myCursor.getString(stname));
                    }
                    //拼音
                    int stpy = myCursor.getColumnIndex("stpy");
                    if (stpy > 0) {
                        stock.setStockPinyin(myCursor.getString(stpy));
                    }
                    //ID
                    stock.setStid(myCursor.getString(myCursor.getColumnIndex(STOCK_STID)));
                    // This loop reads no sub-type or status, so those Stock fields keep their
                    // defaults for fallback rows.
                    stock.setType(myCursor.getString(myCursor.getColumnIndex("sttype")));

                    stock.setSt(myCursor.getInt(myCursor.getColumnIndex("st")));
                    stock.setSu(myCursor.getString(myCursor.getColumnIndex("su")));
                    stock.setSi(myCursor.getString(myCursor.getColumnIndex("si")));
                    stock.setSg(myCursor.getInt(myCursor.getColumnIndex("sg")));

                    myStockVec.addElement(stock);
                    myCursor.moveToNext();
                }
                myCursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (myCursor != null) {
                    myCursor.close();
                    myCursor = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The database is closed through the manager after every search, success or failure,
            // so the next call must open it again.
            JRJQuodicDbManager.getInstance().closeDataBase();
        }

        return myStockVec;
    }


    /**
     * Searches with name as the key, then returns the first hit in stcode order whose stock name
     * ends with stockName. For example, stockName "ABC" matches "XYZABC" but not "ABCX". It
     * returns null for an empty name or stockName, when nothing matches, or on any exception.
     */
    public static Stock geStockByNameAndName(String name, Context context, String stockName) {
        Stock stock = null;
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(stockName)) {
            return null;
        }
        try {
            Vector<Stock> stocks = StockSearchUtil.getInstance().getLocalStocks(name, context);
            for (int i = 0; i < stocks.size(); i++) {
                stock = stocks.get(i);
                String stockname = stock.getStockName();
                // If getStockName returns null, endsWith throws; the catch then ends the loop and
                // the method returns null.
                if (stockname.endsWith(stockName)) {
                    return stock;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
