/*
 * A lazily created, process-wide singleton that records the device manufacturer and model and, if
 * READ_PHONE_STATE is granted, the device ID. The first getInstance call builds it with its
 * Context, or with the application when that is null, and later calls ignore their argument.
 */
package com.tech.galvetec.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.tech.galvetec.MyApplication;

public class DeviceStatus
{
    private String devid = "";
    private String devName = "";
    private String devModel = "";

    private Context context = null;

    private DeviceStatus(Context c)
    {
        context = c;

        init();
    }

    //实例
    private static final Object LOCK = new Object(); // 同步锁
    private static volatile DeviceStatus  INSTANCE;
    
    public static DeviceStatus getInstance(Context c)
    {
        // Fast path without locking; INSTANCE is volatile, so a fully constructed object is
        // visible before the check inside the lock.
        if( INSTANCE != null ) return INSTANCE;
        
        if( c == null ) c = MyApplication.get();

        synchronized (LOCK)
        {
            // 未初始化，则初始instance变量
            if (INSTANCE == null)
            {
                INSTANCE = new DeviceStatus(c);
            }
        }
        return INSTANCE;
    }

    private void init()
    {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        devModel = Build.MODEL;// 返回手机型号
        devName = Build.MANUFACTURER; // 返回手机厂商

        // Values are read once here, so granting the permission later leaves devid empty until
        // setDevid is called.
        if( ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE ) == PackageManager.PERMISSION_GRANTED )
        {
            devid = tm.getDeviceId();// 手机IMEI号
        }else{
            devid = "";
        }

    }

    public Context getContext()
    {
        return context;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    public String getDevid()
    {
        return devid;
    }
    
    public String getDevMessage()
    {
    	// Joined as manufacturer,model,id; with no ID the result ends in a trailing comma.
    	return devName + "," + devModel + "," + devid;
    }

    public void setDevid(String devid)
    {
        this.devid = devid;
    }

}
