/*
 * Watches the device's image media tables and reports new screenshots through a callback. The
 * constructor builds one observer for the internal image table and one for the external image
 * table, and both post to a main-looper Handler. startListener registers them and stopListener
 * unregisters them, so the calls must run in that order. On each change the observer queries the
 * newest row of its table. If that image was taken within the last five seconds and its path
 * contains a screenshot keyword, the path is passed to the callback set by setShotCallBack.
 */
package com.tech.galvetec.action;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

public class ScreenShotManager {
    public static final String TAG="AAAA";
    //截屏依据中的路径判断关键字
    private static final String[] KEYWORDS = {
            "screenshot", "screenshots", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap","截屏"};

    /**
     * Columns read for the newest row; indices are looked up by name later, so their order here
     * does not matter.
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    private ContentResolver mContentResolver;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;
    private Context mContext;
    private ScreenShotCallBack shotCallBack;



    public void setShotCallBack(ScreenShotCallBack shotCallBack) {
        this.shotCallBack = shotCallBack;
    }

    public interface ScreenShotCallBack{
        void screenShotPath(String path);
    }


    /**
     * Only builds the observers; nothing is delivered until startListener registers them.
     */
    public ScreenShotManager(Context context) {
        mContext = context;
        initManager(context.getContentResolver());
    }

    private void initManager(ContentResolver resolver) {
        if (null == mContext) {
            return;
        }
        mContentResolver = resolver;
        // Observers notify through this main-looper handler, so onChange, the query and the
        // callback all run on the main thread.
        Handler handler = new Handler(mContext.getMainLooper());
        mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
    }

    //开始监听
    public void startListener() {
        if (null == mContext) {
            return;
        }
        // With notifyForDescendants false, only notifications for this exact table URI or its
        // ancestors reach the observer, not those sent for descendant URIs.
        mContentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, mInternalObserver);
        mContentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mExternalObserver);
    }

    //停止监听
    public void stopListener() {
        if (null == mContext) {
            return;
        }
        mContentResolver.unregisterContentObserver(mInternalObserver);
        mContentResolver.unregisterContentObserver(mExternalObserver);
    }

    //回调监听
    private class MediaContentObserver extends ContentObserver {

        private Uri mContentUri;

        MediaContentObserver(Uri contentUri, Handler handler) {
            super(handler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Every change on either table triggers one query of the table this observer was
            // created for.
            handleMediaContentChange(mContentUri);
        }
    }


    /**
     * DATE_TAKEN is in milliseconds, for example taken 3000 ms ago gives 3000 < 5000, true; a
     * timestamp in the future gives a negative difference and also passes.
     */
    private boolean checkTime(long dateTime){
        long currentTime=System.currentTimeMillis();
        return currentTime-dateTime<5*1000;
    }
    /**
     * 判断图片路径是否包含截屏菜单中的关键字
     * @param dataPath
     * @return 判断是否是截屏图片
     */
    private boolean checkScreenShot(String dataPath){
        // Lower-casing lets ".../Pictures/Screenshots/Screenshot_1.png" match the first keyword
        // "screenshot" and return true at once.
        String pathName = dataPath.toLowerCase();
        for (String keyWord : KEYWORDS) {
            if (pathName.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }



    private void handleMediaContentChange(Uri uri) {
        Cursor cursor = null;
        try {
            // 数据改变时查询数据库中最后加入的一条数据
            cursor = mContentResolver.query(
                    uri,
                    MEDIA_PROJECTIONS,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");
            if (null == cursor) {
                return;
            }
            // An empty table yields no first row, and nothing is reported.
            if (cursor.moveToFirst()) {
                // 获取各列的索引
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                int dateAddedIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);

                // 获取行数据
                String data = cursor.getString(dataIndex);
                long dateTaken = cursor.getLong(dateTakenIndex);
                long dateAdded = cursor.getLong(dateAddedIndex);

                // Recency is judged by DATE_TAKEN in milliseconds; dateAdded is only passed along.
                if(checkTime(dateTaken)){
                    handleMediaRowData(data, dateAdded);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    /**
     * 处理获取到的第一行数据
     * @param data
     * @param dateAdded
     */
    private void handleMediaRowData(String data, long dateAdded) {
        // A null or empty path is ignored before the keyword check.
        if (TextUtils.isEmpty(data)){
            return;
        }
        if (checkScreenShot(data)){
            // Without a callback set, matching screenshots are silently dropped.
            if (null != shotCallBack){
                shotCallBack.screenShotPath(data);
            }
        }
    }


    /**
     * 如果与当前时间（秒）相差小于5秒，判定为true
     * @param dateAdded
     * @return
     */
    private boolean isTimeValid(long dateAdded){
        // DATE_ADDED is in seconds, so the current time is divided by 1000, for example now 1000 s
        // and added 997 s gives |3| < 5, true; abs also accepts times up to 4 s in the future.
        return Math.abs(System.currentTimeMillis() / 1000 - dateAdded) < 5;
    }

}
