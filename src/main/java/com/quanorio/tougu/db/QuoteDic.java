/*
 * Keeps a local SQLite stock dictionary up to date. A bundled database file is copied into app
 * storage and migrated step by step to schema version 11, and a gzipped JSON list of securities is
 * downloaded and written into the dictionary table. A download starts when checkTime posts message
 * 1 to a main-looper handler, which sends a conditional GET carrying the stored Last-Modified
 * value; a non-empty response is decompressed on a worker thread and handed to fillData. fillData
 * rebuilds the rows in a temporary table inside one transaction and swaps it in by renaming, so
 * the swap commits or rolls back as a whole. The static isStopUpdate flag is checked at each stage
 * and makes pending work return early.
 */
package com.quanorio.tougu.db;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.net.NetManager;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.renroren.jrjsdkdemo.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton via getInstance. The dataBase field is shared between fillData and the
 * insertItem overloads, and fillData is synchronized so two imports on this instance cannot
 * interleave their writes.
 */
public class QuoteDic {

    /**
     * Column names in the dictionary tables. The insert statements build their column lists from
     * these, so a rename here must match the CREATE and ALTER statements below, which spell the
     * columns out literally.
     */
    public static final String Property_MarketId = "marketid";
    public static final String Property_StockCode = "stcode";
    public static final String Property_StockName = "stname";
    public static final String Property_StockPY = "stpy";
    public static final String Property_STOCKId = "stid";
    public static final String Property_StockType = "sttype";
    public static final String Property_StockSubType = "stsubtype";
    public static final String Property_StockStatus = "status";
    public static final String Property_HKconnect = "hkconnect";
    public static final String Property_Margin = "margin";
    public static final String Property_Newstock = "newstock";
    public static final String Property_Subnewstock = "subnewstock";


    public static final String TAG = "QuoteDic";


    /**
     * Target schema version; updateDababase steps the bundled database's user_version up until it
     * reaches this value.
     */
    public static final int mNewVersion = 11;
    public static final String DATA_NAME = "jrjnewstockdic.db";
    public static final String TABLE_NAME = "dicTab";
    public static final String TMP_DIC_TABLE_NAME = "tmpDicTab";
    public static final String STOCKINFO_URL = "https://sslapi.stockquote.example/zxhq/sapi/download/stockinfo_v2.json.gz";
    private final String version = "versionTab";
    private final String property_Version = "VerisonMD5";
    /**
     * Produces the eight-digit year-month-day string stored by SaveCheckDicTime.
     */
    SimpleDateFormat formatDateYMD = new SimpleDateFormat("yyyyMMdd");

    /**
     * Set by fillData from the database manager and read by the insertItem overloads, so those
     * must only run inside fillData after it is assigned.
     */
    private SQLiteDatabase dataBase;
    private Context context;

    private final int DB_RES_ID = R.raw.jrjnewstockdic;


    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile QuoteDic INSTANCE = null;

    private String versionKey;

    /**
     * Cooperative cancel flag checked by fillData, the download callback and the insertItem
     * overloads. Setting it mid-import makes fillData return before committing, so its finally
     * block rolls the transaction back.
     */
    public static volatile boolean isStopUpdate = false;

    /**
     * Only the first caller's Context is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static QuoteDic getInstance(Context c) {
        if (INSTANCE == null) {
            synchronized (QuoteDic.class) {
                if (INSTANCE == null) {
                    INSTANCE = new QuoteDic(c);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 构造函数
     */
    public QuoteDic(Context c) {
        context = c;

        // The handler needs the application's main looper. With no application from the app class
        // and a non-Activity context, the constructor returns early and mRequestHandler stays
        // null.
        Application application = JrjMyApplication.get();
        if (application == null) {
            if (c instanceof Activity) {
                application = ((Activity) c).getApplication();
            } else {
                return;
            }
        }

        // Runs on the main thread, so doHttpPostRequest is issued from there. Message 1 is the
        // only one handled, and any exception while building or sending the request is printed and
        // dropped.
        mRequestHandler = new Handler(application.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    try {
                        doHttpPostRequest(STOCKINFO_URL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };



    }

    /**
     * copy 数据库
     */
    public void copyDatabase() {
        // Copies on a background thread so reading the raw resource and running the migrations
        // stay off the caller's thread.
        new Thread() {
            public void run() {
                copyDatabase(DATA_NAME);
            }

            ;
        }.start();
    }

    private Handler mRequestHandler = null;

    /**
     * dic更新
     */
    public void checkTime() {

        // Only posts message 1; the request itself runs later on the main looper through
        // mRequestHandler, so this returns immediately.
        new Thread() {
            public void run() {
                mRequestHandler.sendEmptyMessage(1);
            }

            ;
        }.start();

    }

    /**
     * Holds the Last-Modified header of the latest response. The response-header callback writes
     * it, and it is read after the import to persist it.
     */
    String lastmodify = null;

    /**
     * 下载dic 数据, 使用http请求.
     *
     * @param urlString
     */
    private void doHttpPostRequest(String urlString) {
        // method 0: GET
        StreamRequest bytesRequest = new StreamRequest(Request.GET, urlString, new RequestHandlerListener<byte[]>(context) {
            // Decompression, parsing and database writes move to a new thread. A null or empty
            // body, or an update already stopped, leaves the dictionary and the stored times
            // untouched.
            @Override
            public void onSuccess(String url, byte[] result) {
                // do it async
                if (!isStopUpdate && result != null && result.length != 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Reads the gzip stream as UTF-8 in 100-char chunks into one
                                // string. An IOException from a corrupt stream skips fillData, the
                                // cache refresh and the saving of lastmodify.
                                GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(result));
                                InputStreamReader reader = new InputStreamReader(gis, "utf-8");
                                char[] buf = new char[100];
                                StringBuffer sb = new StringBuffer();
                                int readLen = 0;
                                while ((readLen = reader.read(buf)) > 0) {
                                    sb.append(buf, 0, readLen);
                                }
                                reader.close();
                                fillData(sb.toString());
                                // Runs after fillData whether or not it committed, since fillData
                                // catches its own exceptions. A non-empty Last-Modified is
                                // likewise saved after any completed fillData call.
                                JRJQuodicCacheManager.getInstance().initCacheWithThread();


                                if (!TextUtils.isEmpty(lastmodify)) {
                                    setDataLastModifyTime(lastmodify);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }) {
            @Override
            public void getRespondHeaders(Map<String, List<String>> map) {
                super.getRespondHeaders(map);
                // map.get returns a List, so the stored value is its toString form in square
                // brackets, the same bracketed shape as the default in getDataLastModifyTime.
                if (map.containsKey("Last-Modified")) {
                    QuoteDic.this.lastmodify = map.get("Last-Modified").toString();
                }
            }

            @Override
            public void addCustomHeader(Map<String, String> headers) {
                super.addCustomHeader(headers);
                // Sends the stored time as If-Modified-Since; before any saved response this is
                // the bracketed default from getDataLastModifyTime.
                headers.put("If-Modified-Since", QuoteDic.this.getDataLastModifyTime());
            }
        };
        NetManager.init(context).send(bytesRequest);
    }

    /**
     * Reads the last saved Last-Modified string from a private preferences file, falling back to a
     * fixed bracketed default when none was stored.
     */
    private String getDataLastModifyTime() {
        SharedPreferences configuration = null;
        String defaultLastTime = "[Thu, 10 May 2018 01:35:08 GMT]";
        configuration = context.getSharedPreferences("quotedic_last_modify_time", Context.MODE_PRIVATE);
        String saveLastTime = configuration.getString("lastmodiftime", defaultLastTime);
        return saveLastTime;
    }

    /**
     * commit writes synchronously; its caller is the worker thread started in onSuccess.
     */
    private void setDataLastModifyTime(String lastTime) {
        SharedPreferences configuration = null;

        configuration = context.getSharedPreferences("quotedic_last_modify_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor farEditor = configuration.edit();
        farEditor.putString("lastmodiftime", lastTime);
        farEditor.commit();

    }

    /**
     * 数据处理及流水线
     **/
    private synchronized void fillData(String content) {
        // This return comes before the try, so the finally block below does not run and the check
        // date is not saved.
        if (isStopUpdate) {
            return;
        }


        JSONArray fillData = null;
        // Null or empty content does nothing at all, not even saving the check date.
        if (null != content && content.length() > 0) {

            // Raised for the whole import and cleared in the finally block, including when parsing
            // fails.
            AppInfo.isUpdateStockDic = true;
            try {
                //stockinfo_v2.json
                JSONObject jsonObject = new JSONObject(content);
                // Expects a top-level object whose CodeData array holds one object per security. A
                // parse failure leaves fillData null, the write block is skipped, and the finally
                // block still runs.
                fillData = jsonObject.optJSONArray("CodeData");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fillData != null && fillData.length() > 0) {

                    int len = fillData.length();
                    dataBase = JRJQuodicDbManager.getInstance().openDataBase();
                    if (isStopUpdate || dataBase == null) {
                        return;
                    }
                    // Drops and recreates the temporary table before the transaction starts, so
                    // rows from an earlier interrupted run do not survive into the new table.
                    createTmpDicTable(dataBase);


                    // Every insert and the rename swap share this transaction. A JSONException
                    // from a missing field in any row jumps to the catch, and the finally block
                    // ends the transaction unsuccessfully, discarding all rows.
                    dataBase.beginTransaction();
                    for (int i = 0; i < len; i++) {
                        JSONObject val = fillData.getJSONObject(i);
                        String market = val.getString("market");
                        String code = val.getString("stockcode");

                        String stockid = market + code;
                        String stockType = "t";
                        int stocktd = val.getInt("stocktype");
                        // The top four bits pick the type letter: for example 0x20030000 >> 28 is
                        // 2, giving "s". A value whose top bits match none of the listed cases
                        // keeps "t".
                        int stockhighType = stocktd >> 28;
                        if (stockhighType == 2) {
                            stockType = "s";
                        } else if (stockhighType == 1) {
                            stockType = "i";
                        } else if (stockhighType == 3) {
                            stockType = "f";
                            // Within type 3 the upper 16 bits are compared: 0x30050012 masked with
                            // 0xffff0000 gives 0x30050000, so it becomes "of", while 0x30060000
                            // stays "f".
                            if (((0xffff0000) & stocktd) == 0x30050000) {
                                stockType = "of";
                            }
                        } else if (stockhighType == 4) {
                            stockType = "b";
                        } else if (stockhighType == 10) {
                            stockType = "a";
                        }

                        // Rows whose market is "hk" are not stored at all.
                        if (val.getString("market").equals("hk")) {
                            continue;
                        } else if (val.getString("market").equals("bk")) {
                            String type = stockType;
                            if (0x20030000 == stocktd) {//plateindustry
                                type = "plateindustry";
                            } else if (0x20040000 == stocktd) {//plateconceptual
                                type = "plateconceptual";
                            }
                            // stsubtype receives the raw stocktype string and status the raw
                            // status string, while stid and stcode both get the code.
                            insertItem(val.getString("stockcode"), "cn." + val.getString("market"), type, val.getString("stockcode"), val.getString("stockname"), val.getString("pinyin"), val.getString("stocktype"), val.getString("status"));
                        } else {

                            // getBoolean throws if a flag is absent, so every non-"bk" row must
                            // carry all four flags or the whole import rolls back.
                            boolean hkconnect = val.getBoolean("hkconnect");
                            boolean margin = val.getBoolean("margin");
                            boolean newstock = val.getBoolean("newstock");
                            boolean subnewstock = val.getBoolean("subnewstock");

                            // Rows classified "b" are skipped only here; in the "bk" branch they
                            // are still inserted.
                            if ("b".equals(stockType)) {
                                continue;
                            }

                            // stid is market plus code, e.g. market "xx" and code "123" give
                            // "xx123". Since stid is the primary key, the replace statement keeps
                            // only the last row for a repeated id.
                            insertItem(stockid, "cn." + market, stockType, code, val.getString("stockname"), val.getString("pinyin"), val.getString("stocktype"), val.getString("status"),
                                    hkconnect ? 1 : 0, margin ? 1 : 0, newstock ? 1 : 0, subnewstock ? 1 : 0);
                        }

                    }


                    // Stopping here returns inside the transaction. The finally block ends it
                    // without success, so the temporary rows are discarded and the old table stays
                    // in place.
                    if (isStopUpdate) {
                        return;
                    }
                    // Three-step swap: the live table is parked under a third name, the temporary
                    // table takes the live name, then the parked table is dropped. All three run
                    // inside the transaction, so a failure leaves the original table.
                    dataBase.execSQL(
                            "ALTER TABLE " + TABLE_NAME + " RENAME TO " + TMP_DIC_TABLE_NAME + "_tmp"
                    );

                    dataBase.execSQL(
                            "ALTER TABLE " + TMP_DIC_TABLE_NAME + " RENAME TO " + TABLE_NAME
                    );

                    dataBase.execSQL(
                            "DROP TABLE IF EXISTS " + TMP_DIC_TABLE_NAME + "_tmp"
                    );

                    // Must come before endTransaction for the swap to be committed; the finally
                    // block then finds no open transaction and only closes the database.
                    dataBase.setTransactionSuccessful();
                    dataBase.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                AppInfo.isUpdateStockDic = false;
                // Ends a transaction left open by an early return or exception, which rolls it
                // back because setTransactionSuccessful was never reached.
                if (dataBase != null && dataBase.isOpen() && dataBase.inTransaction()) {
                    dataBase.endTransaction();
                }
                // The manager's database is closed and the check date saved on every path that
                // reached the try block, successful or not.
                JRJQuodicDbManager.getInstance().closeDataBase();
                SaveCheckDicTime();
            }
        }
    }

    private void insertItem(String stockid, String marketid, String sttype, String stcode, String stname, String stpy) {
        try {
            String sql = "replace into " + TABLE_NAME + "("
                    + Property_MarketId + ","
                    + Property_StockCode + ","
                    + Property_StockName + ","
                    + Property_StockPY + ","
                    + Property_STOCKId + ","
                    + Property_StockType
                    + ") "
                    + "values "
                    + "(?,?,?,?,?,?)";
            dataBase.execSQL(sql, new Object[]{marketid, stcode, stname, stpy, stockid, sttype});
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Writes into the temporary table; REPLACE makes a row with an existing stid overwrite the
     * earlier one. Any SQL error is printed and only that row is skipped, and the loop in fillData
     * continues.
     */
    private void insertItem(String stockid, String marketid, String sttype, String stcode, String stname, String stpy, String stsubtype, String status) {
        if (isStopUpdate) {
            return;
        }
        try {
            String sql = "replace into " + TMP_DIC_TABLE_NAME + "("
                    + Property_MarketId + ","
                    + Property_StockCode + ","
                    + Property_StockName + ","
                    + Property_StockPY + ","
                    + Property_STOCKId + ","
                    + Property_StockType + ","
                    + Property_StockSubType + "," + Property_StockStatus

                    + ") "
                    + "values "
                    + "(?,?,?,?,?,?,?,?)";
            dataBase.execSQL(sql, new Object[]{marketid, stcode, stname, stpy, stockid, sttype, stsubtype, status});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the eight-column form plus the four flag columns, which receive the 1 or 0 converted
     * by fillData.
     */
    private void insertItem(String stockid, String marketid, String sttype, String stcode, String stname, String stpy, String stsubtype, String status,
                            int hkconnect, int margin, int newStock, int subnewstock) {
        if (isStopUpdate) {
            return;
        }
        try {
            String sql = "replace into " + TMP_DIC_TABLE_NAME + "("
                    + Property_MarketId + ","
                    + Property_StockCode + ","
                    + Property_StockName + ","
                    + Property_StockPY + ","
                    + Property_STOCKId + ","
                    + Property_StockType + ","
                    + Property_StockSubType + "," + Property_StockStatus
                    + "," + Property_HKconnect + "," + Property_Margin + "," + Property_Newstock + "," + Property_Subnewstock

                    + ") "
                    + "values "
                    + "(?,?,?,?,?,?,?,?,?,?,?,?)";
            dataBase.execSQL(sql, new Object[]{marketid, stcode, stname, stpy, stockid, sttype, stsubtype, status,
                    hkconnect, margin, newStock, subnewstock});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void insertItem(String stockid, String marketid, String sttype, String stcode, String stname, String stpy, String stsubtype,
                            String status, int intprivilages, String upgradetime,
                            String iscode, int strategics) {
        if (isStopUpdate) {
            return;
        }
        try {
            String sql = "replace into " + TMP_DIC_TABLE_NAME + "("
                    + Property_MarketId + ","
                    + Property_StockCode + ","
                    + Property_StockName + ","
                    + Property_StockPY + ","
                    + Property_STOCKId + ","
                    + Property_StockType + ","
                    + Property_StockSubType + "," + Property_StockStatus + ","
                    + "st,"
                    + "su,"
                    + "si,"
                    + "sg"
                    + ") "
                    + "values "
                    + "(?,?,?,?,?,?,?,?,?,?,?,?)";
            dataBase.execSQL(sql, new Object[]{marketid, stcode, stname, stpy, stockid, sttype, stsubtype, status,
                    intprivilages, upgradetime, iscode, strategics});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Records today's date as yyyyMMdd under appCheckDicTime in the default preferences; fillData
     * calls it after each attempted import.
     */
    public void SaveCheckDicTime() {
        SharedPreferences configuration = null;

        configuration = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor farEditor = configuration.edit();
        farEditor.putString("appCheckDicTime", formatDateYMD.format(new Date()));
        farEditor.commit();

    }

    /**
     * Returns an empty string when no check has been recorded.
     */
    public String getCheckDicTime() {
        SharedPreferences configuration = PreferenceManager.getDefaultSharedPreferences(context);
        return configuration.getString("appCheckDicTime", "");
    }

    /**
     * 把静态文件放到手机的文件系统里.
     **/
    public void copyDatabase(String DataName) {
        // newFlag becomes 1 only after the whole file is written. It decides both whether a
        // partial file is deleted and whether the migrations run.
        int newFlag = 0;
        InputStream fis = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            // The target path is built by hand under the package's data directory. The copy
            // happens only when the file is absent, so an existing database is neither replaced
            // nor migrated here.
            String databaseFilenames = "/data/data/" + context.getPackageName() + "/";

            String databaseFile = databaseFilenames + DataName;
            file = new File(databaseFile);
            if (!file.exists()) {
                fis = context.getResources().openRawResource(DB_RES_ID);
                // The raw resource is read fully into memory in 8-byte chunks, then written to the
                // file in one call.
                byte[] buffer = new byte[8];
                int count = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                while ((count = fis.read(buffer)) != -1) {
                    baos.write(buffer, 0, count);
                }
                byte[] all = baos.toByteArray();

                File dir = new File(databaseFilenames);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                fos = new FileOutputStream(databaseFile);
                fos.write(all);
                fos.flush();
                fos.close();
                fis.close();
                newFlag = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
            // A non-null fos with newFlag 0 means the output file was opened but the copy did not
            // finish, so the partial file is removed.
            if (newFlag == 0 && fos != null) {
                file.delete();
            }
        }

        // Migrations run only on a freshly copied file; the manager's database is closed
        // afterwards even if an upgrade throws.
        if (newFlag == 1) {
            try {
                updateDababase(JRJQuodicDbManager.getInstance().openDataBase());
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                JRJQuodicDbManager.getInstance().closeDataBase();
            }
        }
    }

    /**
     * Close errors are printed and swallowed, so copyDatabase's finally block always attempts to
     * close both streams.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * create tmp dictionary table
     *
     * @param db
     */
    public void createTmpDicTable(SQLiteDatabase db) {
        // Creates only the base columns and lets onUpgradeTmp add the rest, so after the swap the
        // live table has the columns the version 11 migrations add to dicTab.
        try {
            String dropMarkettb = "DROP TABLE IF EXISTS " + TMP_DIC_TABLE_NAME;
            db.execSQL(dropMarkettb);
            String creatMarkettb = "CREATE TABLE IF NOT EXISTS " + TMP_DIC_TABLE_NAME + " (ID INTEGER, stid VARCHAR PRIMARY KEY NOT NULL, marketid VARCHAR, stcode VARCHAR, stpy VARCHAR, sttype VARCHAR, stname VARCHAR, stsubtype INTEGER" + ", status INTEGER)";
            db.execSQL(creatMarkettb);

            onUpgradeTmp(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Migrates one step per call and recurses: version 0 runs onUpgrade and becomes 1, 1 runs
     * onUpgrade2 and jumps to 10, and 10 runs onUpgrade11 and becomes 11, where the recursion
     * stops. Each step has its own transaction. Because the step methods catch their own errors,
     * the version still advances when an ALTER fails, for example on a column that already exists.
     */
    private void updateDababase(SQLiteDatabase db) {
        if (null != db) {
            int oldVer = db.getVersion();
            if (oldVer < mNewVersion) {
                if (db.isReadOnly()) {
                    // A read-only database below version 11 throws instead of migrating;
                    // copyDatabase catches this and still closes the database.
                    throw new SQLiteException("Can't upgrade read-only database" + " from version ");
                } else {
                    db.beginTransaction();
                    try {
                        if (oldVer == 0) {
                            onUpgrade(db, oldVer, mNewVersion);
                            oldVer = 1;
                        } else if (oldVer == 1) {
                            onUpgrade2(db);
                            oldVer = 10;
                        } else if (oldVer == 10) {
                            onUpgrade11(db);
                            ++oldVer;
                        }
                        db.setVersion(oldVer);
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        db.endTransaction();
                    }
                    updateDababase(db);
                }
            }
        }
    }

    /**
     * Adds stsubtype and status to both dicTab and searchHistoryTab. All four statements share one
     * try, so the first failure skips the remaining ones.
     */
    private void onUpgrade(SQLiteDatabase db, int theoldVersion, int theNewVersion) {
        try {
            db.execSQL("ALTER TABLE dicTab ADD COLUMN stsubtype INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE dicTab ADD COLUMN status INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE searchHistoryTab ADD COLUMN stsubtype INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE searchHistoryTab ADD COLUMN status INTEGER DEFAULT 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds st, su, si and sg. dicTab and searchHistoryTab sit in separate try blocks, so a failure
     * on one table does not stop the other.
     */
    private void onUpgrade2(SQLiteDatabase db) {

        Log.v(TAG, "onUpgrade2 begin");
        try {
            db.execSQL("ALTER TABLE dicTab  ADD COLUMN st INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE dicTab  ADD COLUMN su VARCHAR(5)");
            db.execSQL("ALTER TABLE dicTab  ADD COLUMN si VARCHAR(5)");
            db.execSQL("ALTER TABLE dicTab  ADD COLUMN sg INTEGER DEFAULT 0");

        } catch (Exception e1) {
            Log.v(TAG, "onUpgrade2 e1:" + e1.getMessage());
            e1.printStackTrace();
        }
        try {
            Log.e("database", "onUpgrade2  ALTER TABLE searchHistoryTab");

            db.execSQL("ALTER TABLE searchHistoryTab  ADD COLUMN st INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE searchHistoryTab  ADD COLUMN su VARCHAR(5)");
            db.execSQL("ALTER TABLE searchHistoryTab  ADD COLUMN si VARCHAR(5)");
            db.execSQL("ALTER TABLE searchHistoryTab  ADD COLUMN sg INTEGER DEFAULT 0");
        } catch (Exception e2) {
            Log.v(TAG, "onUpgrade2 e2:" + e2.getMessage());
            e2.printStackTrace();
        }
        Log.v(TAG, "onUpgrade2 end");

    }

    //11版本 增加字段
    private void onUpgrade11(SQLiteDatabase db) {

        // Adds the four flag columns written by fillData, using the same per-table try blocks as
        // onUpgrade2 so each table is altered independently.
        Log.v(TAG, "onUpgrade11 begin");
        try {
            db.execSQL("ALTER TABLE dicTab  ADD COLUMN hkconnect INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE dicTab  ADD COLUMN margin INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE dicTab  ADD COLUMN newstock INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE dicTab  ADD COLUMN subnewstock INTEGER DEFAULT 0");

        } catch (Exception e1) {
            Log.v(TAG, "onUpgrade11 e1:" + e1.getMessage());
            e1.printStackTrace();
        }
        try {
            Log.e("database", "onUpgrade2  ALTER TABLE searchHistoryTab");

            db.execSQL("ALTER TABLE searchHistoryTab  ADD COLUMN hkconnect INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE searchHistoryTab  ADD COLUMN margin INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE searchHistoryTab  ADD COLUMN  newstock INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE searchHistoryTab  ADD COLUMN subnewstock INTEGER DEFAULT 0");
        } catch (Exception e2) {
            Log.v(TAG, "onUpgrade11 e2:" + e2.getMessage());
            e2.printStackTrace();
        }
        Log.v(TAG, "onUpgrade11 end");

    }

    /**
     * Brings the new temporary table up to the version 11 column set. One try covers all eight
     * statements, so an error stops the rest.
     */
    private void onUpgradeTmp(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE tmpDicTab ADD COLUMN st INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE tmpDicTab ADD COLUMN su VARCHAR(5)");
            db.execSQL("ALTER TABLE tmpDicTab ADD COLUMN si VARCHAR(5)");
            db.execSQL("ALTER TABLE tmpDicTab ADD COLUMN sg INTEGER DEFAULT 0");

            db.execSQL("ALTER TABLE tmpDicTab ADD COLUMN hkconnect INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE tmpDicTab ADD COLUMN margin INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE tmpDicTab ADD COLUMN newstock INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE tmpDicTab ADD COLUMN subnewstock INTEGER DEFAULT 0");
        } catch (Exception e1) {
            Log.v(TAG, "onUpgrade2 e1:" + e1.getMessage());
            e1.printStackTrace();
        }
    }
}
