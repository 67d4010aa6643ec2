/*
 * Reads a stock dictionary table from a SQLite file in the app's data directory into Stock
 * objects, with a 1000-entry LRU cache keyed by stock code in front of it. Each query gets the
 * shared handle from openDataBase and releases it through closeDataBase in a finally block; a
 * counter keeps the file open until the last concurrent user has released it. Single-code lookups
 * try the cache first and store what they find; the four-argument overload also checks name,
 * market ID or type. The bulk queries return all 's'-type codes, or all flagged rows for
 * JRJQuodicCacheManager.
 */
package com.quanorio.tougu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quanorio.jrjcommonlib.cache.JRJLruCache;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class JRJQuodicDbManager {
    private static final int MAX_CACHE = 1000;//缓存大小，最大缓存1000条
    /**
     * Keyed by stock code, unlike JRJQuodicCacheManager, which keys by stid.
     */
    private JRJLruCache<String, Stock> jrjStockDbCache = new JRJLruCache<String, Stock>(MAX_CACHE);

    public static JRJQuodicDbManager getInstance() {
        if (instance == null) {
            synchronized (JRJQuodicDbManager.class) {
                if (instance == null) {
                    instance = new JRJQuodicDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile JRJQuodicDbManager instance;
    // 数据库存放在/data/data/《程序包名称》/下面
    private static String getDataBasePath() {
        return "/data/data/" + JrjMyApplication.getInstance().getPackageName() + "/jrjnewstockdic.db";
    }

    public static SQLiteDatabase dataBase;
    /**
     * Counts openDataBase calls not yet matched by closeDataBase.
     */
    private static AtomicInteger mOpenCounter = new AtomicInteger(0);

    /**
     * A missing or closed handle is reopened and the counter restarts at 0, because old counts
     * belonged to the closed handle. If opening throws, the error is printed and the previous
     * value, possibly null, is still returned and counted.
     */
    public synchronized SQLiteDatabase openDataBase() {
        try {
            if (dataBase == null || !dataBase.isOpen()) {
                mOpenCounter.set(0);
                dataBase = SQLiteDatabase.openOrCreateDatabase(getDataBasePath(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mOpenCounter.incrementAndGet();
        return dataBase;
    }

    /**
     * Example: two readers open, counter 2; the first close leaves 1 and the file stays open; the
     * second reaches 0 and closes it. The reset to 0 keeps an extra close from driving later
     * counts negative.
     */
    public synchronized void closeDataBase() {
        if (mOpenCounter.decrementAndGet() <= 0) {
            if (dataBase != null) {
                mOpenCounter.set(0);
                try {
                    dataBase.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 强制关闭数据库
     */
    public void forceCloseDataBase() {
        // Closes whatever the counter says; the next openDataBase sees isOpen false and reopens
        // from a count of 0.
        mOpenCounter.set(0);
        if (dataBase != null) {
            try {
                dataBase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Stock getStockFromCacheByStockCode(String stockCode) {
        // A blank code returns null without touching the cache.
        if (StringUtils.isBlank(stockCode)) return null;
        return jrjStockDbCache.get(stockCode);
    }

    public void addStockToCache(Stock stock) {
        if (stock != null && !StringUtils.isBlank(stock.getStockCode())) {
            // A second stock with the same code replaces the first.
            jrjStockDbCache.put(stock.getStockCode(), stock);
        }
    }

    public static Stock getStockFromCache(String code) {
        return getInstance().getStockFromCacheByStockCode(code);
    }

    public static void putStockToCache(Stock stock) {
        getInstance().addStockToCache(stock);
    }

    /**
     * 根据股票代码查找股票信息
     *
     * @param stockCode 股票代码
     */
    public Stock getStockFromDb(String stockCode) {
        if (StringUtils.isEmpty(stockCode)) return null;
        // 首先查询内存
        Stock stockFromCache = getStockFromCache(stockCode);
        // A cached row of type "i" (index) is not trusted, because index codes can repeat; the
        // database is asked again so a non-index row with that code can win.
        if (stockFromCache != null && !stockFromCache.getType().equals("i")) {
            return stockFromCache;
        }
        // 查询数据库
        Cursor cursor = null;
        String sql = "SELECT * FROM dicTab WHERE stcode = ?";
        SQLiteDatabase sq = openDataBase();
        Stock stock = null;
        try {
            cursor = sq.rawQuery(sql, new String[]{stockCode});
            // Zero rows returns null; the finally block still closes the cursor and releases the
            // database.
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Stock stockTemp = new Stock();

                int searchFlagIndex = cursor.getColumnIndex("marketid");
                if (searchFlagIndex > 0) {
                    stockTemp.setMarketID(cursor.getString(searchFlagIndex));
                }

                int proIndex = cursor.getColumnIndex("stcode");
                if (proIndex > 0) {
                    stockTemp.setStockCode(cursor.getString(proIndex));
                }

                int cityIndex = cursor.getColumnIndex("stname");
                if (cityIndex > 0) {
                    stockTemp.setStockName(cursor.getString(cityIndex));
                }

                int cityIndexPy = cursor.getColumnIndex("stpy");
                if (cityIndexPy > 0) {
                    stockTemp.setStockPinyin(cursor.getString(cityIndexPy));
                }

                stockTemp.setStid(cursor.getString(cursor.getColumnIndex("stid")));
                stockTemp.setType(cursor.getString(cursor.getColumnIndex("sttype")));
                stockTemp.setStockSubType(cursor.getInt(cursor.getColumnIndex("stsubtype")));
                stockTemp.setStockStatus(cursor.getInt(cursor.getColumnIndex("status")));

                // 增加指数判断,指数数据一般都会有重复的
                if (stock == null || !stockTemp.getType().equals("i")) {
                    stock = stockTemp;
                }
                cursor.moveToNext();
            }

            if (stock != null) {
                putStockToCache(stock);
            }
            return stock;
        } catch (Exception e) {
            // Any error while reading yields null rather than a partly filled Stock.
            return null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            closeDataBase();
        }
    }

    public Stock getStockFromDb(String stockCode, String stockName) {
        // Market ID and type are passed as empty, so a match depends mostly on the name.
        return getStockFromDb(stockCode, stockName, "", "");
    }

    /*
     * 转换成半角
     */
    public static String toDBC(String input) {
        if (input != null) {

            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == 12288) {
                    c[i] = (char) 32;
                    continue;
                }

                if (c[i] > 65280 && c[i] < 65375)
                    c[i] = (char) (c[i] - 65248);
            }

            return new String(c);
        } else {
            return null;
        }
    }

    /**
     * 跟据参数信息查找数据
     *
     * @param stockCode
     * @param stockName
     * @param stockID
     * @param stockType
     */
    public Stock getStockFromDb(String stockCode, String stockName, String stockID, String stockType) {
        if (StringUtils.isEmpty(stockCode)) return null;
        // Names are normalised as half-width, trimmed and with runs of spaces removed, so "Ａ Ｂ"
        // compares as "AB". An empty ID or type becomes "" so the later equals and startsWith
        // calls never get null.
        if (StringUtils.isEmpty(stockName)) stockName = "";
        else stockName = toDBC(stockName).trim().replaceAll(" +", "");
        if (StringUtils.isEmpty(stockID)) stockID = "";
        if (StringUtils.isEmpty(stockType)) stockType = "";

        //查找缓存
        Stock stockFromCache = getStockFromCache(stockCode);
        String compareName;
        if (stockFromCache != null) {
            if (!StringUtils.isEmpty(stockFromCache.getStockName())) {
                compareName = toDBC(stockFromCache.getStockName()).trim().replaceAll(" +", "");
            } else {
                compareName = "";
            }
            // A cached entry is returned when its code matches and any one of these holds: the
            // normalised names are equal, the stored name starts with a non-empty given name, the
            // market IDs are equal, or the given type starts with the stored type (given "s1",
            // stored "s").
            if (stockCode.equals(stockFromCache.getStockCode())
                    && (compareName.equals(stockName)
                    || (!StringUtils.isEmpty(stockName) && compareName.startsWith(stockName))
                    || stockID.equals(stockFromCache.getMarketID())
                    || stockType.startsWith(stockFromCache.getType()))) {
                return stockFromCache;
            }

        } else {
            compareName = "";
        }
        // 查询数据库
        Cursor cursor = null;
        String sql = "SELECT * FROM dicTab WHERE stcode = ?";
        SQLiteDatabase sq = openDataBase();
        Stock stock = null;
        try {
            cursor = sq.rawQuery(sql, new String[]{stockCode});

            // moveToFirst is false on an empty result, which returns null with no row read.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }

            do {
                Stock temp = new Stock();
                int searchFlagIndex = cursor.getColumnIndex("marketid");
                if (searchFlagIndex > 0) {
                    temp.setMarketID(cursor.getString(searchFlagIndex));
                }

                int proIndex = cursor.getColumnIndex("stcode");
                if (proIndex > 0) {
                    temp.setStockCode(cursor.getString(proIndex));
                }

                int cityIndex = cursor.getColumnIndex("stname");
                if (cityIndex > 0) {
                    temp.setStockName(cursor.getString(cityIndex));
                }

                int cityIndexPy = cursor.getColumnIndex("stpy");
                if (cityIndexPy > 0) {
                    temp.setStockPinyin(cursor.getString(cityIndexPy));
                }

                temp.setStid(cursor.getString(cursor.getColumnIndex("stid")));
                temp.setType(cursor.getString(cursor.getColumnIndex("sttype")));
                temp.setStockSubType(cursor.getInt(cursor.getColumnIndex("stsubtype")));
                temp.setStockStatus(cursor.getInt(cursor.getColumnIndex("status")));

                if (!StringUtils.isEmpty(temp.getStockName())) {
                    compareName = toDBC(temp.getStockName()).trim().replaceAll(" +", "");
                }

                // Uses the same test as the cache check. The first matching row is cached and ends
                // the loop; if none matches, null is returned and nothing is cached.
                if (temp.getStockCode().equals(stockCode)
                        && (compareName.equals(stockName)
                        || (!StringUtils.isEmpty(stockName) && compareName.startsWith(stockName))
                        || temp.getMarketID().equals(stockID)
                        || stockType.startsWith(temp.getType()))) {
                    stock = temp;
                    putStockToCache(stock);
                    break;
                }

            } while (cursor.moveToNext());


            return stock;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            closeDataBase();
        }
    }

    public Stock getStockFromDb(String stockCode, String stockID, String stockType) {
        // Passes an empty name, so the match relies on market ID or type.
        return getStockFromDb(stockCode, "", stockID, stockType);
    }

    /*
     * 获取所有的股票代码
     */
    public List<String> getAllStockCodeFromDb() {
        Cursor cursor = null;
        SQLiteDatabase sq = openDataBase();
        List<String> stockCodes = new ArrayList<String>();
        try {
            // Only rows whose sttype starts with 's' are read.
            cursor = sq.rawQuery("SELECT * FROM dicTab WHERE sttype like 's%'", null);
            // No rows gives null, while an error partway through returns the codes read so far;
            // callers must handle both.
            if (cursor.getCount() == 0) {
                return null;
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                stockCodes.add(cursor.getString(cursor.getColumnIndex("stcode")));
                cursor.moveToNext();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            closeDataBase();
        }

        return stockCodes;
    }

    public List<Stock> getAllNSMHKConnectStockCodeFromDb() {
        Cursor cursor = null;
        SQLiteDatabase sq = openDataBase();
        List<Stock> stockCodes = new ArrayList<>();
        try {
            // Selects a row when any one of the four flags equals 1.
            cursor = sq.rawQuery("SELECT * FROM dicTab WHERE hkconnect = 1 or margin=1 or newstock =1 or subnewstock =1", null);
            // JRJQuodicCacheManager.initCache checks for this null.
            if (cursor.getCount() == 0) {
                return null;
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Stock temp = new Stock();
                int searchFlagIndex = cursor.getColumnIndex("marketid");
                if (searchFlagIndex > 0) {
                    temp.setMarketID(cursor.getString(searchFlagIndex));
                }

                int proIndex = cursor.getColumnIndex("stcode");
                if (proIndex > 0) {
                    temp.setStockCode(cursor.getString(proIndex));
                }

                int cityIndex = cursor.getColumnIndex("stname");
                if (cityIndex > 0) {
                    temp.setStockName(cursor.getString(cityIndex));
                }

                int cityIndexPy = cursor.getColumnIndex("stpy");
                if (cityIndexPy > 0) {
                    temp.setStockPinyin(cursor.getString(cityIndexPy));
                }

                temp.setStid(cursor.getString(cursor.getColumnIndex("stid")));
                temp.setType(cursor.getString(cursor.getColumnIndex("sttype")));
                temp.setStockSubType(cursor.getInt(cursor.getColumnIndex("stsubtype")));
                temp.setStockStatus(cursor.getInt(cursor.getColumnIndex("status")));

                // Here the trim and the space removal run before toDBC, so a full-width space
                // turns into an ordinary space that stays in the stored name.
                temp.setStockName(StringUtils.isEmpty(temp.getStockName()) ? "" : toDBC(temp.getStockName().trim().replaceAll(" +", "")));
                temp.setHkconnect(cursor.getInt(cursor.getColumnIndex("hkconnect")));
                temp.setMargin(cursor.getInt(cursor.getColumnIndex("margin")));
                temp.setNewstock(cursor.getInt(cursor.getColumnIndex("newstock")));
                temp.setSubnewstock(cursor.getInt(cursor.getColumnIndex("subnewstock")));

                stockCodes.add(temp);
                cursor.moveToNext();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            closeDataBase();
        }

        // After an error, the rows read so far are returned.
        return stockCodes;
    }
}
