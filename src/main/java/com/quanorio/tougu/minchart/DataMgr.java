/*
 * Holds app-wide state in static fields: saved login details, the user's watchlist of Stock
 * objects, a cache of F10JasonFactory data per stock capped at 30 entries, membership flags, a
 * device identifier and quote colours. getInstance builds the one instance on first call, and its
 * constructor fills the colours, creates the empty watchlist and cache, and builds the device id.
 * Until that happens those fields stay at their defaults. The other methods are static and act
 * directly on the shared fields. clearUserInfo resets the login fields in memory and then writes
 * them out through saveUserInfo, so memory and the "SETTING" preferences agree.
 */
package com.quanorio.tougu.minchart;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quanorio.tougu.modular.data.DataType.Stock;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * The Class DataMgr.
 */

// General Data Class
// 所有不得不用的全局变量都统一放在这里，但不在这里初始化方法 //
public class DataMgr
{
    public static final String PRODUCT_KEY = "<PRODUCT_KEY>";

    public static final int OPTION_VERSION = 0X10000;

    public static final int OPTION_PRODUCT_ID = 1020025;

    // 游客账号
    public static final String GUEST_NAME = "guestuser";

    public static final String GUEST_PSD = "<GUEST_PASSWORD>";

    /**
     * 0 after clearUserInfo or setAccount, 1 for status 'D', 'E' or 'F', and 2 for status 'A'.
     */
    private static int mUserType;

    // 用户自选股列表
    private static ArrayList<Stock> mStockList;

    // 记录客户端登录用户的ID
    public static String mUserId;

    // 记录客户端登录用户的帐号名称
    public static String mName;

    // 记录客户端登录用户的帐号密码
    public static String mPsd;

    // 记录当前睿智会员状态反馈字符串
    public static String mStatus;

    // 记录当前睿智会员有效期
    public static int mExpire;

    public static String mMemo;

    // 是否为VIP用户
    private static boolean isVip;

    //第一次点击
    public static boolean isFirstBul = true;
    public static boolean isFirstIn = true;

    public static boolean isGuestFirst = true;

    // 是否处于游客模式
    public static boolean bGuestMode = true;

    // 是否开启自选股同步功能
    public static boolean bUserSynchMode;

    //用户信息需要同步至服务器
    public static boolean bNeedSynch;

    // 存放个股F10数据
    private static HashMap<Stock, F10JasonFactory> f10Cach;

    /**
     * Counts insertions into f10Cach up to 30 and is kept apart from the map's own size. clearAll
     * resets it to 0.
     */
    private static int f10CachSize = 0;

    // 要存放和读取的偏好设置文件路径名字
    static final String str_preferences_file = "info.bin";

    // 要存放和读取的数据库文件
    static final String str_db_file = "";

    /**************************************/

    // 唯一单实例
    private static DataMgr instance;

    /**
     * Set by loadUserInfo; saveUserInfo opens the same "SETTING" file itself rather than reusing
     * this field.
     */
    private static SharedPreferences userInfo;

    public static boolean isCheckUpdate = true;

    /**
     * Raised by one in makeStockStateNumChange and set back to 0 by resetStockStateNum.
     */
    private static int stockStateChangeNum; //股票状态变化个数

    public static   int systemAlertId;
    /**************************************/

    /**
     * Gets the single instance of DataMgr.
     *
     * @param context the context
     * @return single instance of DataMgr
     */
    // DataMgr单例方法
    public static DataMgr getInstance(Context context)
    {
        // The Context passed on later calls is ignored once the instance exists.
        if(instance == null)
        {
            instance = new DataMgr(context);
        }

        return instance;
    }

    private DataMgr(Context context)
    {
        // Saved credentials load first, so a stored name has already switched off guest mode
        // before the rest of the setup runs.
        loadUserInfo(context);

        Resources res = context.getResources();

        COLOR_STOCK_RED = res.getColor(R.color.jrj_quote_red_color);

        COLOR_STOCK_GREEN = res.getColor(R.color.jrj_quote_green_color);

        COLOR_STOCK_SAME = res.getColor(R.color.jrj_quote_gray_color);

        mStockList = new ArrayList<Stock>();

        f10Cach = new HashMap<Stock, F10JasonFactory>();

        getDeviceId(context);
    }

    /**
     * Save config.
     *
     * @param context the context
     */
    public void saveConfig(Context context)
    {
        SharedPreferences setting = context.getSharedPreferences(str_preferences_file, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = setting.edit();

        editor.commit();
    }

    /**
     * Load data from db.
     *
     * @param context the context
     */
    public void loadDataFromDb(Context context)
    {
    }

    /**
     * Drops the F10 cache and its counter but leaves the watchlist alone; getF10Data and
     * addF10DataToMap recreate the map when they find it null.
     */
    public static void clearAll()
    {
        if(f10Cach != null)
            f10Cach.clear();

        f10Cach = null;
        f10CachSize = 0;
    }

    /**
     * Creates the list if needed, so this works even before getInstance has run.
     */
    public static boolean isInMyStockList(Stock stock)
    {
        if(mStockList == null)
            mStockList = new ArrayList<Stock>();

        return mStockList.contains(stock);
    }

    public static int getStockStateChangeNum() {
        return stockStateChangeNum;
    }

    public static void makeStockStateNumChange() {
        DataMgr.stockStateChangeNum = DataMgr.stockStateChangeNum + 1;
    }

    public static void resetStockStateNum() {
        DataMgr.stockStateChangeNum = 0;
    }

    /**
     * Matches by equals. A matching entry keeps its identity in the list and only takes the new
     * values; a stock with no match is appended. The list must already exist.
     */
    public static void copyValue(Stock stock)
    {
        int index = mStockList.indexOf(stock);

        if(index > -1)
        {
            Stock stockInCvList = mStockList.get(index);

            stockInCvList.copyValue(stock);
        }
        else
        {
            // Add to list
            mStockList.add(stock);
        }
    }

    /**
     * Moves a stock to position i by removing its first occurrence and inserting it again. For
     * example, [A,B,C] with (C,0) becomes [A,B] and then [C,A,B]. A stock not in the list is
     * simply inserted. i must lie within the list's size after the removal.
     */
    public static void insertStockAt(Stock stock,int i)
    {
        if(mStockList != null){
            mStockList.remove(stock);
            mStockList.add(i,stock);
        }
    }
    /**
     * Skips stocks already present by equals, so the watchlist holds no duplicates through this
     * path.
     */
    public static void addToMyStockList(Stock stock)
    {
        if(mStockList == null)
            mStockList = new ArrayList<Stock>();

        if (!mStockList.contains(stock))
        {
            mStockList.add(stock);
        }
    }

    /**
     * Keeps the caller's list itself, so later changes through either reference affect both.
     */
    public static void setMyStockList( ArrayList<Stock> stockList) {
        mStockList = stockList;
    }

    public static void delFromMyStockList(Stock stock)
    {
        if(mStockList != null)
        {
            mStockList.remove(stock);
        }
    }

    /**
     * Returns the live list, so callers' edits change the watchlist directly.
     */
    public static ArrayList<Stock> getMyStockList() {
        return mStockList;
    }

    public static void clearStockList()
    {
        if(mStockList != null)
        {
            mStockList.clear();
        }
    }

    // 功能：将Stock list转换为数组
    // 输入：无
    // 返回：数组
    public static Stock[] getStockList()
    {
        // Builds a snapshot array; later list changes do not reach it.
        Stock[] array = new Stock[mStockList.size()];
        mStockList.toArray(array);

        return  array;
    }

    /**
     * Scans the keys with equals and returns the matching cached factory, or null when none
     * matches.
     */
    public static F10JasonFactory getF10Data(Stock stock)
    {
        if(f10Cach == null)
            f10Cach = new HashMap<Stock, F10JasonFactory>();
        Set<Stock> set = f10Cach.keySet();
        Iterator<Stock> iterator = set.iterator();
        while(iterator.hasNext()){
            Stock tempstock = iterator.next();
            if (tempstock.equals(stock)){
                return f10Cach.get(tempstock);
            }
        }
        return null;
    }

    /**
     * Null arguments are ignored. If an equal stock is already cached, the entry is replaced with
     * jsonData as given and the counter is unchanged.
     */
    public static void addF10DataToMap(Stock stock, F10JasonFactory jsonData)
    {
        if(stock == null || jsonData == null)
            return;
        if(f10Cach == null)
            f10Cach = new HashMap<Stock, F10JasonFactory>();
        Set<Stock> set = f10Cach.keySet();
        Iterator<Stock> iterator = set.iterator();
        while(iterator.hasNext()){
            Stock tempStock = iterator.next();
            if (tempStock.equals(stock)){
                f10Cach.remove(stock);
                f10Cach.put(stock, jsonData);
                return;
            }
        }

        // 缓存已满时移除一项
        if (f10CachSize == 30) {
            Stock s = f10Cach.keySet().iterator().next();
            f10Cach.remove(s);
        }
        else{
            f10CachSize++;
        }
        f10Cach.put(stock, jsonData.clone());
    }

    /**************************************/

    //权限
    public static void setUserType(int type){
        mUserType = type;
        if (type == 2){
            isVip = true;
        }
    }

    public static int getUserType(){
        return mUserType;
    }

    // 去掉日期中的两个分隔符后解析为整数
    public static void setExpire(String result) {
        try {
            StringBuffer Date = new StringBuffer(result);
            StringBuffer date = Date.deleteCharAt(4).deleteCharAt(6);
            mExpire = Integer.parseInt(date.toString());
        } catch (Exception e) {
            Log.d("err",e.toString());
        }
    }

    /**
     * Load user info.
     *
     * @param context the context
     */
    public static void loadUserInfo(Context context)
    {
        // Missing keys give null or false. Only a stored name clears guest mode; this method never
        // sets it back to true.
        userInfo = context.getSharedPreferences("SETTING",Context.MODE_PRIVATE);

        mName = userInfo.getString("Name", null);
        mPsd = userInfo.getString("Password", null);
        mUserId = userInfo.getString("UserId", null);

        bUserSynchMode = userInfo.getBoolean("SynMode", false);

        if (mName != null)
            DataMgr.bGuestMode = false;
    }

    /**
     * Save user info.
     *
     * @param context the context
     */
    public static void saveUserInfo(Context context)
    {
        // Writes the current static values; a null string written with putString removes that key,
        // so a later loadUserInfo reads null again.
        SharedPreferences setting = context.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();

        editor.putString("UserId", mUserId);


        editor.putString("Name", mName);
        editor.putString("Password", mPsd);
        editor.putBoolean("SynMode", bUserSynchMode);

        editor.commit();
        Log.i("test2", mName + " " + mUserId + " ");

    }

    /**
     * Sets the account.
     *
     * @param context the context
     * @return true, if successful
     */
    public static boolean setAccount(Context context)
    {
        // Returns to guest mode with user type 0. Stored credentials are wiped only when a name is
        // set, and the result is always true.
        if (mName != null){
            clearUserInfo(context);
        }

        mUserType = 0;

        DataMgr.bGuestMode = true;

        return true;
    }

    /**
     * Clear user info.
     *
     * @param context the context
     */
    public static void clearUserInfo(Context context)
    {
        // Resets the in-memory status, expiry, type, id, name, password and VIP flag before
        // persisting, so the saved file matches memory.
        mStatus = null;
        mExpire = 0;

        mUserType = 0;
        mUserId = null;
        mName = null;
        mPsd = null;

        DataMgr.bGuestMode = true;

        isVip = false;

        saveUserInfo(context);
    }

    /**
     * 'A' gives type 2 with VIP; 'D', 'E' and 'F' give type 1. Every other character, 'G' and 'H'
     * included, leaves the type and VIP flag unchanged.
     */
    public static void getStatus(char s){
        switch (s){
            case 'A'://ok
                mUserType = 2;
                isVip = true;
                break;
            case 'D'://ok
            case 'E'://ok
            case 'F'://ok
                mUserType = 1;
                break;
            case 'G'://no
            case 'H'://no
            default:
                break;
        }
    }

    private static String deviceid;
    /**
     * Joins model, release version, SIM serial and device id with semicolons; a null part appears
     * as the text "null".
     */
    public static void getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String s_imsi  = tm.getSimSerialNumber();
        String deviceid1 = tm.getDeviceId();
        String m_szDevIDShort = Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ";" + s_imsi + ";" + deviceid1;

        deviceid = m_szDevIDShort;

        Log.d("Deviceid", deviceid);

    }

    public static String getDeviceId() {
        return deviceid;
    }

    public static boolean getIsVip() {
        return isVip;
    }

    public static String getSystemSession() {
        return "";
    }

    public static int mVersion;
    
    // 股票涨跌颜色
    public static int COLOR_STOCK_RED;
    public static int COLOR_STOCK_GREEN;
    public static int COLOR_STOCK_SAME;

}
