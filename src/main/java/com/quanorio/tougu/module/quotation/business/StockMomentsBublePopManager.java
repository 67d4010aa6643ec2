/*
 * Remembers, per stock, when a bubble pop-up was last shown, keeps at most MAX_SIZE entries and
 * persists them to a cache file. One lazily created manager wraps an InnerCache holding a map from
 * stock id to RecentBubblePopStock, a separate length counter and a dirty flag. add updates or
 * inserts, evicting the entry with the oldest access time when full, and getTimeStamp looks
 * entries up. readFile replaces memory with the file contents, and saveFile writes only when
 * something changed. The manager's public mutators lock the manager, and InnerCache's add and
 * deleteOld also lock the cache.
 */
package com.quanorio.tougu.module.quotation.business;

import android.util.Log;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.next.FileUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 说明：<br/>
 * 最近浏览过弹屏的股票
 */
public class StockMomentsBublePopManager implements Serializable {

    public static final String TAG = "BublePopManager";

    public static volatile StockMomentsBublePopManager instance;
    /**
     * 本地缓存文件名
     */
    public static final String CACHEFILE_NAME="RecentBubblePopStocks.cache";

    private InnerCache innerCache;

    /**
     * 最近浏览的弹屏最大数  默认30
     */
    public static final int MAX_SIZE=30;

    private StockMomentsBublePopManager(){
        innerCache  = new InnerCache();
    }


    /**
     * The constructor and readFile both run before the instance is assigned to the volatile field,
     * so other threads only see a manager already filled from the file.
     */
    public static StockMomentsBublePopManager getInstance(){
        if(instance==null){
            synchronized (StockMomentsBublePopManager.class){
                if(instance==null){
                    StockMomentsBublePopManager manager = new StockMomentsBublePopManager();
                    manager.init();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    private void init() {
        if(innerCache==null){
            innerCache = new InnerCache();
        }
        readFile();
    }

    private static String getCachefileDir(){
        return JrjMyApplication.getInstance().getCacheDir().getAbsolutePath();
    }

    /**
     * 存文件
     */
    public synchronized void saveFile(){
        // Nothing is written when the cache is empty or unchanged since the last save; after a
        // write the dirty flag is cleared, so repeated calls do no extra file work.
        Log.e(TAG,"<-saveFile hasUpdate:" + getInnerCache().isUpdate());
        if(!isEmpty() && getInnerCache().isUpdate()){
            FileUtil.saveDataToSDCard(JrjMyApplication.getInstance(),getInnerCache(), getCachefileDir(), CACHEFILE_NAME);
            getInnerCache().setUpdate(false);
        }
        Log.e(TAG,"<-saveFile->" + size());
    }

    /**
     * 读文件
     *
    */
    public synchronized void readFile(){
        // A null result or an empty loaded map leaves the current entries untouched. Otherwise the
        // map is cleared and refilled, and length is reset to the loaded map size so the counter
        // matches the entries; the loaded object's dirty flag is not copied.
        InnerCache temp = (InnerCache) FileUtil.loadDataFromSDCard(JrjMyApplication.getInstance(), getCachefileDir(), CACHEFILE_NAME);
        if(temp!=null && temp.getRecentBubblePopStocks()!=null && !temp.getRecentBubblePopStocks().isEmpty()){
            getInnerCache().clear();
            //清空后直接将原来的cache覆盖掉
            getInnerCache().putAll(temp.getRecentBubblePopStocks());
            getInnerCache().setLength(temp.getRecentBubblePopStocks().size());
        }
        Log.e(TAG,"<-readFile->" +size());
    }

    public long getTimeStamp(String market,String code){
        return getInnerCache().getTimeStamp(market, code);
    }

    public synchronized void add(Stock stockItem, long lastAccessTime) {
        getInnerCache().add(stockItem, lastAccessTime);
    }

    public synchronized boolean isEmpty(){
       return getInnerCache().isEmpty();
    }

    /**
     * Reports the maintained length counter, not the map's size.
     */
    public synchronized int size(){
        return getInnerCache().getLength();
    }

    private InnerCache getInnerCache(){
        return innerCache;
    }


    /**
     * 最近浏览过的股票列表实体
     */
    class RecentBubblePopStock implements Serializable{

        /**
         * 上次访问时间
         */
        private long lastAccessTime;
        private Stock stockinfo;

        public long getLastAccessTime() {
            return lastAccessTime;
        }

        public void setLastAccessTime(long lastAccessTime) {
            this.lastAccessTime = lastAccessTime;
        }

        public Stock getStockinfo() {
            return stockinfo;
        }

        public void setStockinfo(Stock stockinfo) {
            this.stockinfo = stockinfo;
        }
    }

    class InnerCache implements Serializable{

        /**
         * Counts entries separately from the map; add and deleteOld keep it in step, and readFile
         * resets it after loading.
         */
        private int length = 0;

        /**
         * Dirty flag set by add and cleared by saveFile after writing.
         */
        private boolean isUpdate = false;

        public HashMap<String, RecentBubblePopStock> recentBubblePopStocks = new HashMap<String, RecentBubblePopStock>();

        public boolean isEmpty(){
            return getLength() == 0;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public HashMap<String, RecentBubblePopStock> getRecentBubblePopStocks() {
            return recentBubblePopStocks;
        }

        public void setRecentBubblePopStocks(HashMap<String, RecentBubblePopStock> recentBubblePopStocks) {
            this.recentBubblePopStocks = recentBubblePopStocks;
        }

        private Map<String,RecentBubblePopStock> getCache(){
            return getRecentBubblePopStocks();
        }

        /**
         * Joins market and code, lower-cases the result and removes "cn." before the lookup, so a
         * key that add stored from getStid only matches if it has that same form. Returns 0 when
         * nothing is stored.
         */
        public long getTimeStamp(String market,String code){
            String stockid = market + code;
            if(!StringUtils.isBlank(stockid)){
                return getTimeStamp(stockid.toLowerCase().replace("cn.",""));
            }else{
                return 0L;
            }
        }

        /**
         * 0 means no record, for a blank id as well as an unknown one.
         */
        public long getTimeStamp(String stockid){
            if(StringUtils.isBlank(stockid)){
                return 0;
            }
            RecentBubblePopStock recentBubblePopStock = getCache().get(stockid);
            if(recentBubblePopStock!=null) {
                Log.e(TAG,"<-getTimeStamp->" +
                                "stockid" + stockid + " getLastAccessTime->" + recentBubblePopStock.getLastAccessTime()
                );
                return recentBubblePopStock.getLastAccessTime();
            }else{
                return 0L;
            }
        }

        /**
         * Ignores null stocks, null ids and non-positive times; an existing entry has its time
         * replaced in place, and a new one is wrapped with the stock. Example with MAX_SIZE 30: at
         * length 30 a new stock gives 30 + 1 > 30, so deleteOld drops the oldest entry and length
         * falls to 29. The new one is then put and length returns to 30; updating an existing
         * stock never evicts.
         */
        public synchronized void add(Stock stockItem, long lastAccessTime) {
            if(stockItem==null || lastAccessTime <=0 || stockItem.getStid()==null)
                return;

            RecentBubblePopStock popStock = getCache().get(stockItem.getStid());
            boolean isNew = popStock == null;
            if(popStock!=null){
                if(popStock.getLastAccessTime()!=lastAccessTime){
                    popStock.setLastAccessTime(lastAccessTime);
                }

            }else{
                popStock = new RecentBubblePopStock();
                //建立和股票相关的对象 封装
                popStock.setLastAccessTime(lastAccessTime);
                popStock.setStockinfo(stockItem);
            }
            // 只有新增记录才占用容量
            if(isNew && getLength() + 1 > MAX_SIZE)
            {
                deleteOld();
            }
            getCache().put(stockItem.getStid(), popStock);
            Log.e(TAG,"jrj_add->"+stockItem.getStid());
            if(isNew){
                length++;
            }
            this.isUpdate = true;
        }

        /**
         * 删除最近访问时间最久的记录
         */
        public synchronized void deleteOld(){
            // Linear scan for the smallest access time; on ties the first entry in the HashMap's
            // iteration order wins. On an empty map nothing is removed and length stays unchanged.
            String key = "";
            long min= Long.MAX_VALUE;
            Set<Map.Entry<String, RecentBubblePopStock>> set = getCache().entrySet();
            for (Map.Entry<String, RecentBubblePopStock> entry : set) {
                if(entry.getValue().getLastAccessTime()<min){
                    min = entry.getValue().getLastAccessTime();
                    key = entry.getKey();
                }
            }
            if(!StringUtils.isBlank(key)){
                getCache().remove(key);
                Log.e(TAG,"deleteOld->"+ key);
                length--;
            }
        }


        /**
         * Clears only the map; callers must reset length themselves, as readFile does.
         */
        public void clear(){
            getRecentBubblePopStocks().clear();
        }

        public void putAll(Map<String, RecentBubblePopStock> map){
            getRecentBubblePopStocks().putAll(map);
        }

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }
    }



}
