/*
 * Relays push-message broadcasts to the app's own components. onCreate stores the running instance
 * for getInstance and registers one receiver for the push action and an app-start action, and
 * onDestroy unregisters it. Push intents whose extras carry action code 10002 or 10006, or 10001
 * with a payload, are retagged with the forward action and rebroadcast to this package. A 10001
 * message that arrives while ifAppIsRunning finds no task of the app is queued instead, and the
 * app is launched. When the app-start broadcast later arrives, every queued intent is sent and the
 * queue is cleared.
 */
package com.tech.galvetec.services;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import com.tech.galvetec.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class CGalvetecService extends Service {
	private static final String ACTION 							= "com.igexin.sdk.action.YOUR_GETUI_APP_ID";
	private static final String ACTION_FOWARD               	= "com.tech.galvetec.services.action.recieve_push_message";
	private static final String ACTION_ONAPPSTART               = "com.tech.galvetec.services.action.on_app_start";
    private static final String TAG                             = "CGalvetecService";
    private static CGalvetecService s_koufuservice                 = null;
    /**
     * Push intents held until the app-start broadcast arrives; each is already retagged with the
     * forward action.
     */
    private List<Intent> m_fowardlist                           = new ArrayList<Intent>();
    
    private BroadcastReceiver m_PushArriveReceiver = new BroadcastReceiver() 
    {
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			String action = intent.getAction();
			if (ACTION.equals(action)) 
			{
				Bundle bundle = intent.getExtras();
				if (bundle != null) 
				{
					Log.d(TAG,"onReceive() action=" + bundle.getInt("action"));
					if (10001 == bundle.getInt("action")) 
					{
						byte[] payload = bundle.getByteArray("payload");
						String taskid = bundle.getString("taskid");
						String messageid = bundle.getString("messageid");
						if (payload != null) 
						{
							// The received intent itself is retagged, so the queued or forwarded
							// object keeps its original extras, including the payload.
							intent.setAction(ACTION_FOWARD);
							if(!ifAppIsRunning()){
								m_fowardlist.add(intent);
							    startApplication();
							}else{
							    fowardBroacast(intent);
							}
						}
					}
                    else if(10002 == bundle.getInt("action"))
                    {
                        intent.setAction(ACTION_FOWARD);
						fowardBroacast(intent);
                    }
                    else if(10006 == bundle.getInt("action")){
						intent.setAction(ACTION_FOWARD);
						fowardBroacast(intent);
					}
				}
			} else if(ACTION_ONAPPSTART.equals(action)){
				// Sends and clears under the list's lock, so each queued intent is delivered once;
				// an empty queue is simply cleared.
				synchronized (m_fowardlist) {
					if(m_fowardlist.size() > 0){
						for(Intent i : m_fowardlist){
							fowardBroacast(i);
						}
					}
					m_fowardlist.clear();
				}
			}
		}
	};
		
	/**
	 * Restricting the intent to this package keeps the rebroadcast from reaching other apps.
	 */
	private void fowardBroacast(Intent i){
		i.setPackage(getPackageName());
		sendBroadcast(i);
	}
	
	/**
	 * True only when some running task has both its top and base activity in this package.
	 */
	private boolean ifAppIsRunning(){
        ActivityManager am=(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list=am.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo info:list) {
            if (info.topActivity.getPackageName().equals(getPackageName()) && info.baseActivity.getPackageName().equals(getPackageName())) {
            	return true;
            }
        }
        return false;
	}
	
    /**
     * Starts the app's launcher activity from the service context.
     */
    private void startApplication(){
		Intent intent=new Intent();
   	  	PackageManager packageManager=getPackageManager();
   	  	intent=packageManager.getLaunchIntentForPackage(getPackageName());
   	  	startActivity(intent);
    }
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(m_PushArriveReceiver);
	}
    
    /**
     * Null until onCreate has run. After onDestroy it still returns the old instance, because the
     * field is not reset.
     */
    public static CGalvetecService getInstance(){
        return s_koufuservice;
    }
	
    /**
     * Binding is not supported, so the service can only be started.
     */
    public IBinder onBind(Intent arg0) {
        return null;
    }
    
    public void onCreate(){
        super.onCreate();
        
        s_koufuservice = this;
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        filter.addAction(ACTION_ONAPPSTART);
        CGalvetecService.this.registerReceiver(m_PushArriveReceiver, filter);
    }
    
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
