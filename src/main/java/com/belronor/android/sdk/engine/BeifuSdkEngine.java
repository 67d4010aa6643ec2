/*
 * Launches a separate payment UI app's pay or withdraw screen and relays its results back to the
 * host app. One lazily created engine holds a single BeifuParam that the static start methods fill
 * in and send, serialized, as the "beifuParam" extra of an explicit intent. Before each launch,
 * the engine checks that the UI app package is installed and that its versionCode is at least
 * minBeifuSdkUIVersionCode. If not, it copies an APK bundled in assets into internal storage,
 * opens the system installer and skips the launch. Results return as an ACTION_BEIFU_RESULT
 * broadcast, which one receiver passes to every registered handler.
 */
package com.belronor.android.sdk.engine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.belronor.android.sdk.engine.handler.BeifuEngineHandler;
import com.belronor.android.sdk.engine.handler.BeifuEngineResult;
import com.belronor.android.sdk.model.BeifuCallback;
import com.belronor.android.sdk.model.BeifuParam;
import com.belronor.android.sdk.model.Partner;
import com.belronor.android.sdk.model.TradeOrder;
import com.belronor.android.sdk.model.WithdrawOrder;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BeifuSdkEngine {
	/**
	 * Action the result receiver filters on; the UI app must broadcast with exactly this string.
	 */
	public static final String ACTION_BEIFU_RESULT = "com.belronor.android.sdk.engine.action.ACTION_BEIFU_RESULT";
	
	public static final boolean debug = false;
	/**
	 * An installed versionCode below this, e.g. 1509281537, triggers a reinstall before any
	 * launch.
	 */
	public static final int minBeifuSdkUIVersionCode = 1509281538 ;
	
	/**
	 * Created on the first getInstance call, without locking.
	 */
	private static BeifuSdkEngine instance = null;
	/**
	 * Handlers are only appended, never removed, so adding the same handler twice makes it run
	 * twice per result.
	 */
	private List<BeifuEngineHandler> handlerList = new ArrayList<BeifuEngineHandler>();
	/**
	 * Non-null after the first setupEngineHandler call, which keeps the receiver registered only
	 * once.
	 */
	private BroadcastReceiver resultReceiver = null;

	private Gson gson = new Gson();
	/**
	 * Shared and overwritten by each start call; fields not set by the current call keep values
	 * from earlier calls.
	 */
	private BeifuParam beifuParam = new BeifuParam();
	
	private BeifuSdkEngine() {}

	public static BeifuSdkEngine getInstance() {
		 
		if (instance == null) {
			instance = new BeifuSdkEngine();
		} 
		
		return instance;
	}
 
	/**
	 * Each call adds a handler, but only the first registers the receiver. It uses the application
	 * context, so it keeps receiving after the activity is gone.
	 */
	public void setupEngineHandler(Activity activity, final BeifuEngineHandler handler) {
		this.handlerList.add(handler);
		if (resultReceiver != null) {
			return;
		}
		 
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_BEIFU_RESULT);
		
		resultReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(ACTION_BEIFU_RESULT)) {
					for (BeifuEngineHandler engineHandler : handlerList) {
						if (engineHandler != null) {
							BeifuEngineResult result = null;
							try {
								// If the extras are missing or hold no BeifuEngineResult, the
								// exception is caught and the default failed or cancelled result
								// is delivered instead.
								result = (BeifuEngineResult) intent.getExtras().getSerializable("result");
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							if (result == null) {
								result = new BeifuEngineResult();
							}
							
							engineHandler.onResult(result);
						}
					}
				} 
			}
			 
		};
		activity.getApplicationContext().registerReceiver(resultReceiver, intentFilter);
	}

	/**
	 * Sets the partner on the shared parameter that later start calls send.
	 */
	public static void init(Partner partner) {
		BeifuSdkEngine.getInstance().beifuParam.partner = partner;
	}
	
	public String toString() {
		// Requires a non-null partner.
		return "BeifuSdkEngine(" + this.beifuParam.partner.partnerId + "," + this.beifuParam.partner.partnerKey + ")";
	}
	
	// Toasts are disabled.
	private static void toast(Context context, String msg) {
	}
	
	/**
	 * Returns true when an install was started, either because the app is missing or because it is
	 * older than the minimum. Callers then do not launch. Example: installed 1509281537 <
	 * 1509281538 gives an install and true.
	 */
	public static boolean tryToInstallBeifuSdkUIApp(Context context) {
		boolean result = false;
		if (!BeifuSdkEngine.isBeifuSdkUIAppInstalled(context)) {
			BeifuSdkEngine.installBeifuSdkUIApp(context);
			result = true;
		} else if(BeifuSdkEngine.minBeifuSdkUIVersionCode > BeifuSdkEngine.getInstalledVersionCode(context)) {
			System.out.println(BeifuSdkEngine.getInstalledVersionCode(context) + "");
			toast(context, "发现新版本的贝付支付插件");
			BeifuSdkEngine.installBeifuSdkUIApp(context);
			result = true;
		}
		
		return result;
	}

	public static void startWithdrawActivity(Context context, WithdrawOrder withdrawOrder, BeifuCallback callback) {
		if (!BeifuSdkEngine.tryToInstallBeifuSdkUIApp(context)) {
			BeifuSdkEngine.getInstance().beifuParam.withdrawOrder = withdrawOrder;
			BeifuSdkEngine.getInstance().beifuParam.beifuCallback = callback;
			// Also copies the customer id into the trade order, so the UI app sees it in both
			// places.
			BeifuSdkEngine.getInstance().beifuParam.tradeOrder.customer_id = withdrawOrder.customer_id;
			
			Intent intent = new Intent();    
			// NEW_TASK lets a non-Activity context start the activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);            
			intent.addCategory(Intent.CATEGORY_DEFAULT);       
			Bundle bundle = new Bundle();
			
			// The whole shared parameter is sent, including any trade order left from an earlier
			// pay call.
			bundle.putSerializable("beifuParam", BeifuSdkEngine.getInstance().beifuParam);
			intent.putExtras(bundle);        
			 
			// Explicit component in the same package name that isBeifuSdkUIAppInstalled checks.
			ComponentName cn = new ComponentName("com.belronor.android.sdk.ui.activity",
					"com.belronor.android.sdk.ui.activity.WithdrawActivity");
			intent.setComponent(cn);
			context.startActivity(intent);
		}
	}
	
	public static void startPayActivity(Context context, TradeOrder tradeOrder, BeifuCallback callback) {
		if (!BeifuSdkEngine.tryToInstallBeifuSdkUIApp(context)) {
			BeifuSdkEngine.getInstance().beifuParam.tradeOrder = tradeOrder;
			BeifuSdkEngine.getInstance().beifuParam.beifuCallback = callback;
					
			Intent intent = new Intent();    
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);            
			intent.addCategory(Intent.CATEGORY_DEFAULT);       
			Bundle bundle = new Bundle();

			bundle.putSerializable("beifuParam", BeifuSdkEngine.getInstance().beifuParam);
			intent.putExtras(bundle);        

			ComponentName cn = new ComponentName("com.belronor.android.sdk.ui.activity",
					"com.belronor.android.sdk.ui.activity.PayActivity");
			intent.setComponent(cn);
			context.startActivity(intent);
		}
	}
	
	public void setBeifuParam(BeifuParam beifuParam) {
		this.beifuParam = beifuParam;
	}
	
	public BeifuParam getBeifuParam() {
		return this.beifuParam;
	}
	
	/**
	 * Copies the asset to files/beifu.apk in 8192-byte chunks, then opens the installer on it.
	 * getUriForFile needs a provider declared with authority "<package>.fileprovider" that exposes
	 * the files directory.
	 */
	private static void installBeifuSdkUIApp(Context context) {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			String path = context.getFilesDir().getAbsolutePath() + "/beifu.apk";
			
			fos = new FileOutputStream(path);
			
			is = context.getResources().getAssets().open("beifu/BeifuSdkUI.apk");
			byte[] buffer = new byte[8192];
			int count = 0;

			while ((count = is.read(buffer)) != -1) {
				fos.write(buffer, 0, count);
				System.out.println(count);
			}
			
			fos.flush();
			// The output is flushed and closed before the installer reads it. The finally block
			// closes it again and ignores errors.
			fos.close();
			
			System.out.println("我也读写完毕");
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)), "application/vnd.android.package-archive");
			// The read grant lets the installer open the content URI.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(intent);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) is.close();
			} catch (IOException e) {
			}
			try {
				if (fos != null) fos.close();
			} catch (IOException e) {
			}
		} 
		
	}
	
	/**
	 * A NameNotFoundException from the lookup means the package is absent.
	 */
	private static boolean isBeifuSdkUIAppInstalled(Context context) {
		String packagename = "com.belronor.android.sdk.ui.activity";
		
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
		    pm.getPackageInfo(packagename,PackageManager.GET_ACTIVITIES);
		    installed = true;
		} catch (PackageManager.NameNotFoundException e) {
		    installed = false;
		}
		
		return installed;
	}
	
	/**
	 * Returns 0 when the archive at the fixed path cannot be parsed.
	 */
	private static int getApkVersionCode(Context context) {
		String archiveFilePath = "/sdcard/beifu.apk";
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			String appName = pm.getApplicationLabel(appInfo).toString();
			String packageName = appInfo.packageName;
			String version = info.versionName;
			versionCode = info.versionCode;
		}
		
		return versionCode;
	}
	
	/**
	 * Returns 0 on any failure, which is below the minimum, so the app is treated as outdated.
	 */
	private static int getInstalledVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo("com.belronor.android.sdk.ui.activity",PackageManager.GET_CONFIGURATIONS);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return versionCode;
	}
}
