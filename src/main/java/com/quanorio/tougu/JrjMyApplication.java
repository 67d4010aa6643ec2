/*
 * Serves as the process-wide Application. On creation it publishes itself and the application
 * context through static fields, then sets up the image cache, user info, quote dictionary
 * database, device and directory helpers, screen size and thread pool. Other code reaches it
 * through get() or getInstance(), both filled in onCreate. Callers use it to broadcast
 * push-connection events, read a quotation flag from shared preferences and track activities
 * weakly.
 */
package com.quanorio.tougu;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.quanorio.tougu.db.JRJQuodicCacheManager;
import com.quanorio.tougu.db.JRJQuodicDbManager;
import com.quanorio.tougu.db.QuoteDic;
import com.quanorio.tougu.db.SharedPreferenceUtility;
import com.quanorio.tougu.global.GlobalApplication;
import com.quanorio.tougu.module.marketquotation.MarketSignalIndexConfig;
import com.quanorio.tougu.net.socket.JrjSocketPushEasyNet;
import com.quanorio.tougu.threadpool.ThreadManager;
import com.quanorio.tougu.utils.next.Directories;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JrjMyApplication extends GlobalApplication implements CommonHandler.MessageHandler {

	private static JrjMyApplication jrjMyApplication;
    /**
     * Registered activities are held weakly so this static list does not keep destroyed activities
     * alive. Access goes through the synchronized startActivity and destroyActivity.
     */
    private static List<WeakReference<Activity>> sVisibilityActivity = new ArrayList<WeakReference<Activity>>();

	public static boolean isFirstTradeDayInWeek = false, isFirstTradeDayInMonth = false;

	private LruCache<String, Bitmap> mCache;
	private static JrjMyApplication mInstance;
	public Handler uiHandler = new Handler();
	public boolean refreshYaoWen = false;
	/** 请求后台是否刷新 */
	public boolean isRefresh = true;

	public static Context mContext;
	public static int screenHeight, screenWidth;

	/**
	 * Created in onCreate with this object as receiver, so its messages arrive at handleMessage
	 * below.
	 */
	private CommonHandler mHandler;

	public Handler getHandler() {
		return mHandler;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The static instances are set first because later steps in this same onCreate read them,
		// such as initScreen calling getInstance().
		jrjMyApplication = this;
		mContext = getApplicationContext();
		mInstance = this;
		mHandler = new CommonHandler(this);

		initImageCache();

		initBaseUserInfo();
		DeviceStatus.getInstance(this);

		JRJQuodicDbManager.getInstance().forceCloseDataBase();

		QuoteDic.isStopUpdate = false;
		QuoteDic.getInstance(this).copyDatabase();

		AppInfo.init(getApplicationContext());
		Directories.init(this);

		initScreen();

		MarketSignalIndexConfig.init();

		// The pool enlargement runs 500 ms later on AsyncHandler rather than inside onCreate.
		AsyncHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ThreadManager.getInstance().enlargePoolSize();
			}
		}, 500);

		JRJQuodicCacheManager.getInstance().initCacheWithThread();
	}

	public static Context getContext() {
		return mContext;
	}

	private void initImageCache() {
		// The budget is 10 MiB, measured in bytes by sizeOf. For example, a bitmap with 400 row
		// bytes and 100 rows counts as 40000, so about 262 such bitmaps fit before the least
		// recently used are evicted.
		int maxSize = 10 * 1024 * 1024;
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}

		};
	}

	public LruCache<String, Bitmap> getImageCache() {
		return mCache;
	}

	public void initBaseUserInfo() {
		UserInfo.init(this);
		UserInfo.getInstance().readUserInfo(this);
	}

	public void clearMQueue() {
		JrjSocketPushEasyNet.getIns().clearMQueue();
	}

	public static JrjMyApplication getInstance() {
		return jrjMyApplication;
	}

	public void disconnectQuotes() {
		JrjSocketPushEasyNet.getIns().stop();
	}

	/**
	 * The three send methods each broadcast an Intent that carries only an ActionDefine action,
	 * for receivers registered on it.
	 */
	public void sendPushConnectError() {
		Intent intent = new Intent();
		intent.setAction(ActionDefine.PUSH_RECONNECT);
		JrjMyApplication.get().sendBroadcast(intent);
	}

	public void sendRepeatLoginError() {
		Intent intent = new Intent();
		intent.setAction(ActionDefine.PUSH_REPEATE_LOGIN);
		JrjMyApplication.get().sendBroadcast(intent);
	}

	public void sendREPLACE_LEVEL2() {
		Intent intent = new Intent();
		intent.setAction(ActionDefine.REPLACE_LEVEL2);
		JrjMyApplication.get().sendBroadcast(intent);
	}

	public void resetmQuit() {
		JrjSocketPushEasyNet.getIns().resetmQuit();
	}

	private void initScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) JrjMyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * 返回当前实例
	 */
	public static JrjMyApplication get() {
		return mInstance;
	}

	public static synchronized void startActivity(Activity activity) {

		sVisibilityActivity.add(new WeakReference<Activity>(activity));
	}

	/**
	 * Compares by equals and keeps the last matching reference. With no match, removeRef stays
	 * null and remove(null) leaves the list unchanged, since startActivity never adds null.
	 */
	public static synchronized void destroyActivity(Activity activity) {
		WeakReference<Activity> removeRef = null;
		for (WeakReference<Activity> reference : sVisibilityActivity) {
			if (reference != null && reference.get() != null && reference.get().equals(activity)) {
				removeRef = reference;
			}
		}
		sVisibilityActivity.remove(removeRef);
	}

	/**
	 * Messages posted to getHandler() end here and are ignored.
	 */
	@Override
	public void handleMessage(Message msg) {
	}

	
	public boolean isProcessMain() {
		// When getProcessName returns null, equals fails and the method reports a non-main
		// process.
		String processName = getProcessName(this, android.os.Process.myPid());
		if (!getPackageName().equals(processName)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Finds the name by scanning running processes for a matching pid. It yields null when the
	 * system returns no list or no entry matches.
	 */
	public String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
	
	
    /**
     * MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
     * files can load during startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    
    public void makeShortToast(String msg) {
		// Null and empty messages show no toast.
		if(TextUtils.isEmpty(msg))
			return;
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 获取当前的主桌行情选择标志
	 */
	public  String getCofOrDdclFlag(){
		// Reads from the preference file talrinex_jrj_sdk and defaults to talrinex when nothing is
		// stored.
		SharedPreferenceUtility util = new SharedPreferenceUtility(
				this, "talrinex_jrj_sdk");
		return util.getValue("quotation_flag", "talrinex");
	}
	
	/**
	 * 0 stores "talrinex"; any other value stores "ddcl".
	 */
	public void setCofOrDdclFlag(int temp){
		SharedPreferenceUtility util = new SharedPreferenceUtility(
				this, "talrinex_jrj_sdk");
		if(temp == 0){
			util.setValue("quotation_flag", "talrinex");
		}else{
			util.setValue("quotation_flag", "ddcl");
		}
	}

	/**
	 * 分享点击的响应事件回调
	 */
	public ShareOnClickListener shareOnClickListener;

	public interface ShareOnClickListener {
		public void onShareClick(Activity ac);
	}

}
