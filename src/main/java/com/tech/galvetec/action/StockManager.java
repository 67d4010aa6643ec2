/*
 * Keeps a local stock list and lets the app search it by code, name or query code. A packaged
 * SQLite database is copied from assets by initDB, a full XML list is downloaded with Volley and
 * rewritten into that database on a background thread, and add, modify and delete lists from a
 * change request are applied on another thread. The database methods share the db field: each
 * creates a DbUtils handle when it is null, then closes it and sets it to null in finally, so each
 * call works on a fresh connection. While a full rewrite runs, m_isloading makes the database
 * searches return an empty list. A DiskLruCache entry keyed by today's date and a static in-memory
 * list serve as other cached sources.
 */
package com.tech.galvetec.action;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.model.Stock;
import com.tech.galvetec.model.StockVersion;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.tools.DiskLruCache;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.CValueConvert;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//股票数据管理类

public class StockManager {
    private static final String TAG = "StockManager";
    /**
     * Preference entry written by the download only after the database rewrite succeeds;
     * getNetStocks compares it with getCurrentKey to decide whether the local data is from today.
     */
    public final static String KEY_HASNEWEST = "key_hasnewest";
    /**
     * Used both as the disk cache subdirectory name and as the SharedPreferences file name.
     */
    public final static String STOCKS_FILENAME = "stocks";
    //磁盘缓存大小 2M
    public static final long DISK_CACHE_SIZE = 1024 * 1024 * 2 ;
    /**
     * Non-final and empty here, so the constructors skip directory creation unless it is set. It
     * is read once when STOCKLIST_FILENAME is initialised, so later assignments do not change that
     * name.
     */
    public static String STOCKS_DBPATH = "";
    public static String STOCKS_DBNAME = "cofools";
    DiskLruCache mDiskLruCache = null;
    DbUtils db;
    public final static String STOCKLIST_FILENAME = STOCKS_DBPATH + "stockinfo.xml";
    /**
     * Static, so every instance shares it. readStocks fills it, findStocks2 searches it, and its
     * size alone drives isLoaded.
     */
    public static List<Stock> s_stockinfos = new ArrayList<Stock>();
    /**
     * Holds the last parsed download or disk-cache result. insertAll writes exactly this list, so
     * it must be set before that call.
     */
    public ArrayList<Stock> stockInfos;
    /**
     * Written by the download thread and read by findStocks and findStocks3, which return an empty
     * list while it is true.
     */
    private boolean m_isloading = false;

    private Context context;
    private RequestQueue mQueue;
    private Handler handler;
    private MyApplication myApplication;
    /**
     * Kept so closeQueue can cancel the most recent download; only the last request created is
     * tracked.
     */
    CookieStringRequest stringRequest;

    /**
     * Leaves mQueue and handler null. downloadStocksInfos and closeQueue use mQueue, so they need
     * the three-argument constructor.
     */
    public StockManager(Context acontext)
    {
        context = acontext;

        if(!"".equals( StockManager.STOCKS_DBPATH))
        {
            File f = new File(StockManager.STOCKS_DBPATH);
            if(!f.exists())
                f.mkdirs();
        }
    }

    public StockManager(Context context, Application myApp, Handler handler) {
        this.context = context;
        mQueue = Volley.newRequestQueue(context);

        // Throws ClassCastException if the passed Application is not a MyApplication.
        myApplication = (MyApplication)myApp;
        this.handler = handler;

        if(!"".equals( StockManager.STOCKS_DBPATH))
        {
            File f = new File(StockManager.STOCKS_DBPATH);
            if(!f.exists())
                f.mkdirs();
        }
    }

    /**
     * 打开输出文件
     * @return
     * @throws Exception
     */
    private FileOutputStream openOutputFile() throws Exception
    {
        // Uses the global application context rather than the context field, so it works whichever
        // constructor was used.
        Context ctx = MyApplication.getApplication().getApplicationContext();
        if(ctx == null)
        {
            throw new Exception("invalid context");
        }

        // MODE_PRIVATE replaces any existing file contents instead of appending.
        return ctx.openFileOutput(STOCKLIST_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * 打开输入文件
     * @return
     * @throws Exception
     */
    private FileInputStream openInputFile() throws Exception
    {
        Context ctx = MyApplication.getApplication().getApplicationContext();
        if(ctx == null)
        {
            throw new Exception("invalid context");
        }

        return ctx.openFileInput(STOCKLIST_FILENAME);
    }


    /**
     * Writes the trimmed text using the platform default charset. All exceptions are swallowed, so
     * the caller gets no signal when the write fails.
     */
    private void saveStocks(String stocks)
    {
        FileOutputStream fout = null;
        try {
            fout = openOutputFile();
            fout.write(stocks.trim().getBytes());

        } catch (Exception e) {

        }
        finally
        {
            if(fout != null) {
                try
                {
                    fout.close();
                }catch (Exception e)
                {

                }
            }
        }
    }

    /**
     * Turns the stored XML into JSON text with PullStockParser, then into Stock objects.
     * s_stockinfos is replaced only when that result is non-empty, so a failed or empty parse
     * keeps the previous in-memory list.
     */
    private void readStocks()
    {
        File f = new File(STOCKLIST_FILENAME);
        long len = f.length();

        FileInputStream fin = null;
        try
        {
            fin = openInputFile();
            String json = PullStockParser.parseXmlStocks(fin);

            List<Stock> astockInfos = PullStockParser.parseToJson(json);
            if(astockInfos != null && astockInfos.size() > 0)
            {
                s_stockinfos.clear();
                s_stockinfos.addAll(astockInfos);
            }
        }
        catch (Exception e)
        {

        }
        finally
        {
            if(fin != null)
            {
                try{
                    fin.close();
                }
                catch (Exception ee)
                {

                }
            }
        }
    }

    /**
     * Queues one request for the full stock list. On success OnStockDataReturn parses it and
     * rewrites the database; the given key is stored under KEY_HASNEWEST only after that work
     * finishes without an exception. stime is passed through unchanged.
     */
    public void downloadStocksInfos(final SharedPreferences sharedPreferences,final String key) {
        final long stime = System.currentTimeMillis();
        stringRequest = new CookieStringRequest(
            "http://stocks.example/stock/ajax.xml", new Response.Listener<String>() {
                @Override
                public void onResponse(final String response) {
                    OnStockDataReturn(sharedPreferences, key, stime, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("TAG", error.getMessage(), error);
                    // Counts failures against maxCount and logs while the count is below it.
                    // Resending within one request is left to the retry policy set below.
                    currentCount++;

                    if(currentCount < maxCount) {
                        Log.e("TAG", "try downloadStocksInfos again , count=" + currentCount);
                    }
                }
            }) {
        };
        // Volley's DefaultRetryPolicy adds timeout × multiplier on each retry. With 30 s and
        // multiplier 1.0, the attempts wait 30, 60, 120 and 240 s: the first try plus three
        // retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f));
        stringRequest.setCharset("utf-8");
        mQueue.add(stringRequest);
    }

    public void closeQueue() {
        if(stringRequest != null) {
            mQueue.cancelAll(stringRequest);
        }
    }

    /**
     * Volley delivers responses on the main thread, so parsing and the bulk database rewrite are
     * moved to a new thread. A null response starts no thread.
     */
    private void OnStockDataReturn(final SharedPreferences sharedPreferences, final String key, final long stime, final String response) {
        try {
            Log.v(TAG, response);
            if(response != null)
            {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "~~~~~~~~~~~thread 不执行~~~~~~~ ");
                        try {
                            String json = PullStockParser.parseXmlStocks(new ByteArrayInputStream(response.trim().getBytes()));
                            stockInfos = PullStockParser.parseToJson(json);

                            // Set after parsing and before any database change, so searches during
                            // the delete and insert get an empty list instead of a half-filled
                            // table.
                            m_isloading = true;

                            if (db == null)
                                db = DbUtils.create(context, STOCKS_DBNAME);

                            db = DbUtils.create(context, STOCKS_DBNAME);
                            //清空后会关闭db
                            deleteAll();

                            // If parsing produced null, this call throws. The catch then skips
                            // both the insert and the preference write, so the stored key stays
                            // old and the next getNetStocks treats the cache as stale.
                            Log.d(TAG, "~~~~~~response size 2= " + stockInfos.size());
                            // deleteAll closed the handle and set db to null, so insertAll creates
                            // a new one. It saves a version row before the stock rows, which is
                            // what makes getVersion non-empty afterwards.
                            insertAll();

                            m_isloading = false;

                            //保证成功了，KEY才写进缓存
                            final SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString(KEY_HASNEWEST, key);
                            // commit writes synchronously, which is acceptable because this runs
                            // off the main thread.
                            editor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Clears the flag on every exit path, so a failed rewrite does not
                            // leave searches blocked.
                            m_isloading = false;
                        }
                    }
                });
                thread.start();

            }
            else
            {
                Log.d(TAG, "~~~~~~~~~~~thread 不执行~~22s~~~~~ ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取股票信息
     */
    public void getNewestStocks()
    {
        try {
            open();

            stockInfos = getDiskFileJson2List();
            if (stockInfos != null) {
                Log.e(TAG, "~~getNewestStocks~~~~~~" + stockInfos.size());
            } else {
                editDiskCache();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the cache directory if needed, and closes any earlier cache so repeated calls do not
     * leave a second handle open. The cache has one value per entry and a 2 MB limit, and is
     * versioned by the app version.
     */
    public void open() throws IOException {
        File outFile = GalveTecTools.getDiskCacheDir(context, STOCKS_FILENAME);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }

        if (mDiskLruCache != null) {
            mDiskLruCache.close();
        }
        mDiskLruCache = DiskLruCache.open(GalveTecTools.getDiskCacheDir(context, STOCKS_FILENAME),
                GalveTecTools.getAppVersion(context), 1, DISK_CACHE_SIZE);
    }

    /**
     * Needs a prior open(); with mDiskLruCache still null this throws NullPointerException.
     */
    public void closeDiskCache() {
        try {
            mDiskLruCache.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the cache directory. open() must be called again before the cache can be used.
     */
    public void clearDiskCache() {
        try {
            mDiskLruCache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the whole write returns normally. The stream is not closed here, so
     * the caller owns it and must close it.
     */
    public boolean wirteStocksToCacheFile(String stocks,OutputStream out)
    {
        boolean ret = false;
        try {
            out.write(stocks.getBytes());
            ret = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void editDiskCache() {
        try {
            String key = getCurrentKey();
            DiskLruCache.Editor editor = mDiskLruCache.edit(key);

            editor.newOutputStream(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hashes today's date as an eight-digit yyyyMMdd string, so the key changes at local midnight
     * and a key stored on an earlier day no longer matches.
     */
    private String getCurrentKey() {
        return GalveTecTools.hashKeyForDisk(DateFormat.format("yyyyMMdd",
                Calendar.getInstance()).toString());
    }

    /**
     * The local list shadows the field; the field is not touched here. Returns null when there is
     * no entry for today or an IOException occurs. The cached text goes straight to parseToJson
     * without parseXmlStocks, so the entry must hold the JSON form.
     */
    public ArrayList<Stock> getDiskFileJson2List() {
        ArrayList<Stock> stockInfos = null;
        DiskLruCache.Snapshot snapShot = null;
        try {
            snapShot = mDiskLruCache.get(getCurrentKey());
            if (snapShot != null) {
                String response = GalveTecTools.inputStream2String(snapShot.getInputStream(0));
                snapShot.close();
                Log.e(TAG, "~~getDiskFile~~" + response);
                stockInfos = PullStockParser.parseToJson(response);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stockInfos;
    }
    public ArrayList<Stock> getDBStocksList() {
        return null;
    }

    /**
     * With a null or empty stockInfos nothing is written and the result is still true. A false
     * result means the save threw; some rows may already have been saved.
     */
    public boolean insertAll()
    {
        try
        {
            if(stockInfos != null && stockInfos.size() > 0) {
                if (db == null)
                    db = DbUtils.create(context, STOCKS_DBNAME);

                StockVersion stockVersion = new StockVersion();
                stockVersion.version = "20151203";

                db.save(stockVersion);
                db.saveAll(stockInfos);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("LDB", "LDB:" + e.getMessage());
            return false;
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }

        return true;
    }

    //删除
    public synchronized boolean delete(List<Stock> delList)
    {
        if(delList == null || delList.size() <= 0)
            return true;

        try
        {
            if (db == null)
                db = DbUtils.create(context, STOCKS_DBNAME);

            for(Stock st : delList)
            {
                if(st != null)
                {
                    db.delete(Stock.class,  WhereBuilder.b("code", "==", st.code));
                }
            }
        }
        catch (Exception e)
        {
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }

        return true;
    }

    //修改
    public synchronized boolean modify(List<Stock> modifyList)
    {
        if(modifyList == null || modifyList.size() <= 0)
            return true;

        try
        {
            if (db == null)
                db = DbUtils.create(context, STOCKS_DBNAME);

            for(Stock st : modifyList)
            {
                if(st != null) {
                    db.delete(Stock.class, WhereBuilder.b("code", "==", st.code));
                    db.save(st);
                }
            }
        }
        catch (Exception e)
        {
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }

        return true;
    }

    //添加
    public synchronized boolean insert(List<Stock> addList)
    {
        if(addList == null || addList.size() <= 0)
            return true;

        try
        {
            if (db == null)
                db = DbUtils.create(context, STOCKS_DBNAME);

            for(Stock st : addList)
            {
                if(st != null) {
                    db.delete(Stock.class, WhereBuilder.b("code", "==", st.code));
                    db.save(st);
                }
            }
        }
        catch (Exception e)
        {
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }

        return true;
    }

    //删除所有
    public boolean deleteAll()
    {
        try
        {
            if (db == null)
                db = DbUtils.create(context, STOCKS_DBNAME);

            db.deleteAll(Stock.class);
            db.deleteAll(StockVersion.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }

        return true;
    }

    //修改本地版本，以便更新时间是基于最新的版本
    public synchronized void updateStockVersion()
    {
        StockVersion sv = new StockVersion();
        sv.version = CValueConvert.getCurentDateTimeEn();

        try
        {
            if (db == null)
                db = DbUtils.create(context, STOCKS_DBNAME);

            db.configDebug(true);
            db.deleteAll(StockVersion.class);
            db.save(sv);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }
    }

    //获取版本
    public StockVersion getStockVersion()
    {
        StockVersion sv = null;
        try
        {
            if (db == null)
                db = DbUtils.create(context, STOCKS_DBNAME);

            db.configDebug(true);
            sv = db.findFirst(StockVersion.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }

        return sv;
    }

    //按合并文本模糊查询本地数据库
    public synchronized ArrayList<Stock> findStocks3(String key)
    {
        List<Stock> stocks = new ArrayList<Stock>() ;
        if(m_isloading == true)
        {
            Toast.makeText(MyApplication.getApplication().getApplicationContext(),
                    "正在装载股票信息到本地库，请稍后...", Toast.LENGTH_LONG).show();

            return (ArrayList)stocks;
        }

        try
        {
            if (db == null)
                db = DbUtils.create(context, STOCKS_DBNAME);

            db.configDebug(true);
            stocks = db.findAll(Selector.from(Stock.class)
                    .where("mergetext","like", "%" + key + "%")
                    .limit(20));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }

        return (ArrayList)stocks;
    }

    //方案二，直接去查询本地数据库。
    public synchronized ArrayList<Stock> findStocks(String key)
    {
        List<Stock> stocks = new ArrayList<Stock>() ;
        if(m_isloading == true)
        {
            Toast.makeText(MyApplication.getApplication().getApplicationContext(),
                    "正在装载股票信息到本地库，请稍后...", Toast.LENGTH_LONG).show();

            return (ArrayList)stocks;
        }

        try
        {
            if (db == null)
                db = DbUtils.create(context, STOCKS_DBNAME);

            db.configDebug(true);
            List<Stock> astocks = db.findAll(Selector.from(Stock.class)
                            .where("name", "like", key + "%")
                            .or("code", "like", key + "%")
                            .or("queryCode", "like", key + "%")
                            .limit(20)
            );

            // Copies into the list created above, so a null result from findAll still returns an
            // empty list.
            if(astocks != null && astocks.size() > 0)
                stocks.addAll(astocks);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }

        return (ArrayList)stocks;
    }


    //方案一，在内存中的股票列表里按前缀查找
    public ArrayList<Stock> findStocks2(String key)
    {
        List<Stock> stocks = new ArrayList<Stock>() ;
        if(s_stockinfos == null)
            return (ArrayList)stocks;

        if(s_stockinfos.size() <= 0)
            return (ArrayList)stocks;

        if(key == null)
            return (ArrayList)stocks;

        if(key.equals(""))
            return (ArrayList)stocks;

        for(Stock st : s_stockinfos)
        {
            if(st == null)
                continue;

            if (st.code != null) {
                if (st.code.startsWith(key))
                    stocks.add(st);
            }

            if (st.name != null) {
                if (st.name.startsWith(key))
                    stocks.add(st);
            }

            if (st.queryCode != null) {
                if (st.queryCode.toUpperCase().startsWith(key.toUpperCase()))
                    stocks.add(st);
            }
        }

        return (ArrayList)stocks;
    }

    /**
     * Does nothing once the static list is filled. Otherwise the local database counts as current
     * only when the stored key equals today's key, it holds at least 3000 rows and its version is
     * non-empty. In that case it runs one search whose result is discarded; if not, it resets the
     * failure count and runs initDB.
     */
    public void getNetStocks()
    {
        if (!isLoaded())
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences(StockManager.STOCKS_FILENAME, Context.MODE_PRIVATE);
            // The default "0" applies when no download has ever stored a key.
            String localKey = sharedPreferences.getString(StockManager.KEY_HASNEWEST, "0");
            String currentKey = getCurrentKey();

            if (localKey.equals(currentKey) && isExistsStockList() &&
                    !"".equals(getVersion())) {//本地已有最新股票缓存

                findStocks("平安");
            } else {//缓存已失效或缓存文件为空
                currentCount = 0;

                initDB();
            }
        }
    }

    /**
     * Builds one map per findStocks result with qcode, name and a display text. Name Foo with
     * queryCode F1 gives text Foo(F1). While loading, the result is empty.
     */
    public ArrayList<Map<String, String>> getSelectStock(String key)
    {
        ArrayList<Map<String, String>> map = new ArrayList<Map<String, String>> ();
        ArrayList<Stock> stocks = findStocks(key);

        for(Stock stock : stocks)
        {
            Map<String, String> stockMap = new HashMap<String, String> ();

            stockMap.put("qcode", stock.queryCode);
            stockMap.put("name", stock.name);
            stockMap.put("text", stock.name +"(" + stock.queryCode + ")");

            map.add(stockMap);
        }

        return map;
    }

    public void findAllLst()
    {
        List<Stock> stocks = new ArrayList<Stock>();
        try
        {
            if (db == null)
                db = DbUtils.create(context, STOCKS_DBNAME);

            db.configDebug(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }
    }

    //本地库中股票数量是否足够
    public boolean isExistsStockList() {
        int num = 0;
        try
        {
            if (db == null)
                db = DbUtils.create(context, STOCKS_DBNAME);

            db.configDebug(true);
            List<DbModel> stocks = null;
            stocks = db.findDbModelAll(Selector.from(Stock.class)
                    .select("count(*) as num"));
            if (stocks != null && stocks.size() > 0) {
                num = stocks.get(0).getInt("num");
                if(num <  3000) //数量不足则视为不存在
                    return false;
            } else {
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            e.toString();
            return false;
        }
        finally {
            if(db != null) {
                db.close();
                db = null;
            }
        }

        return true;
    }

    public boolean isLoaded()
    {
        return s_stockinfos.size() > 0;
    }

    //是否存在股票列表文件
    public boolean isExistsStockList2() {
        try
        {
            Context ctx = MyApplication.getApplication().getApplicationContext();
            if(ctx == null)
            {
                throw new Exception("invalid context");
            }

            String[] files = ctx.fileList();
            int idx = Arrays.asList(files).indexOf(STOCKLIST_FILENAME);
            if(idx >= 0) {
                return true;
            }
        }
        catch (Exception e)
        {
        }

        if(s_stockinfos.size() <= 0) {
            File f = new File(STOCKLIST_FILENAME);
            if (!f.exists()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Opens the database file for writing and truncates any existing content, so the copy that
     * follows replaces it.
     */
    private FileOutputStream openOutputStockDB() throws Exception
    {
        Context ctx = MyApplication.getApplication().getApplicationContext();
        if(ctx == null)
        {
            throw new Exception("invalid context");
        }

        File f = context.getDatabasePath(STOCKS_DBNAME);
        return new FileOutputStream(f);
    }

    /**
     * 打开assets中打包的数据库
     * @return
     * @throws Exception
     */
    private InputStream openInputStockPackDB() throws Exception
    {
        Context ctx = MyApplication.getApplication().getApplicationContext();
        if(ctx == null)
        {
            throw new Exception("invalid context");
        }

        return ctx.getAssets().open("cofools.db");
    }

    /**
     * Treats the database as present when SQLite can open it read-only. Opening a missing file
     * throws SQLiteException, which gives false. The handle is closed at once.
     */
    public boolean existsDB()
    {
        SQLiteDatabase checkDB = null;

        boolean ret = false;
        File f = context.getDatabasePath(STOCKS_DBNAME);
        String dbfile = f.getAbsolutePath();
        try {
            checkDB = SQLiteDatabase.openDatabase(dbfile, null,
                    SQLiteDatabase.OPEN_READONLY);

            if(checkDB != null)
                ret = true;
        } catch(SQLiteException e)
        {
        } finally
        {
            if(checkDB != null)
                checkDB.close();
        }
        return ret; //db exists
    }

    public void copyBeifuCert() {
    }

    /**
     * Streams the packaged database into the database path in 8 KB chunks until read returns no
     * more bytes. Failures are swallowed, so an interrupted copy can leave a partial file.
     */
    public void copyDataBase()
    {
        FileOutputStream os = null;
        InputStream is = null;
        try
        {
            os = openOutputStockDB();
            is = openInputStockPackDB();
            byte[] buffer = new byte[8192];
            int count;

            while ((count = is.read(buffer)) > 0) {
                os.write(buffer, 0, count);
                os.flush();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ee) {
            ee.getMessage();
        } finally {
            try {
                if(is != null)
                    is.close();

                if(os != null)
                    os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*初始化数据库*/
    public void initDB()
    {
        //不存在DATABASE
        //不存在的话，导入到数据库中(将assert中数据库文件
        //cofools.db复制到database文件夹下面）
        if (!existsDB()) {
            copyDataBase();
        } else
        {
            //没有版本信息，则删除数据库，重新导入
            if("".equals( getVersion()))
            {
                // deleteDatabase removes the database file together with its journal, so the copy
                // starts from an empty path.
                context.deleteDatabase(STOCKS_DBNAME);

                copyDataBase();
            }
        }
    }

    public boolean isNeweast()
    {
        getStockVersion();
        return true;
    }

    /**
     * Maps both a missing row and a null version to "", which callers test to mean there is no
     * usable version.
     */
    public String getVersion()
    {
        StockVersion sv = getStockVersion();
        if(sv == null)
            return "";

        if(sv.version == null)
            return "";

        return sv.version;
    }

    //更新股票变更的数据
    public void updateStockChange()
    {
        // Fallback sent only when there is no version row. The request result comes back through
        // m_requestGetChangedStockCallback.
        String version = "2015-11-30";
        StockVersion sv = getStockVersion();
        if(sv != null)
            version = sv.version;

        CClickToWinHttpRequestUtils.postGetChangedStock(
                context,
                "1",
                version,
                m_requestGetChangedStockCallback);
    }

    /**
     * Failure counter for the download error listener; getNetStocks resets currentCount before
     * re-initialising.
     */
    final int maxCount = 3;
    int currentCount = 0;
    /**
     * Splits the received changes into add, modify and delete lists, then applies them on a new
     * thread. The order is delete, insert, modify, then the version update, so a code present in
     * both add and modify ends with the modified row. Each step is synchronized on this, so
     * database searches wait while a step runs but may run between steps.
     */
    private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestGetChangedStockCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
        @Override
        public void OnProcess(int rate) {

        }

        @Override
        public void OnDataRecieved(List datas) {
            if(datas != null && datas.size() > 0) {
                final  List<Stock> listadd = CClickToWinModels.CStockUpdate.getAddStocks(datas);
                final  List<Stock> listModify = CClickToWinModels.CStockUpdate.getModifyStocks(datas);
                final  List<Stock> listDelete = CClickToWinModels.CStockUpdate.getDeleteStocks(datas);

                Thread thread = new Thread(){
                    @Override
                    public void run() {
                        delete(listDelete);

                        insert(listadd);

                        modify(listModify);

                        updateStockVersion();
                    }
                };

                thread.start();
            }
        }

        @Override
        public void OnError(String code, String message) {

        }
    };

}
