/*
 * Lazily built, process-wide holder of a device id, manufacturer and model, all read once when the
 * instance is created. Creation uses double-checked locking on a volatile field. The id is the
 * telephony device id when READ_PHONE_STATE is granted and otherwise a random UUID, which is not
 * saved here and so changes on each new process.
 */
package com.talrinex.futures.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.model.FuturesUserInfo;

import java.util.UUID;

public class DeviceStatus
{
    /**
     * Volatile so that a thread taking the unlocked fast path sees a fully constructed instance.
     */
    private static volatile DeviceStatus INSTANCE;

    private static final Object LOCK = new Object();

    private Context context;

    private String devid = "";
    private String devName = "";
    private String devModel = "";

    private DeviceStatus(Context context)
    {
        this.context = context;
        init();
    }

    /**
     * The context passed on the first creation wins and later ones are ignored. A null context
     * falls back to TalrinexFuturesInitializer.getContext().
     */
    public static DeviceStatus getInstance(Context context)
    {
        if (INSTANCE != null)
        {
            return INSTANCE;
        }

        if (context == null)
            context = TalrinexFuturesInitializer.getContext();

        synchronized (LOCK)
        {
            // Checked again under the lock so that two threads racing past the first check create
            // only one instance.
            if (INSTANCE == null)
            {
                INSTANCE = new DeviceStatus(context);
            }
        }
        return INSTANCE;
    }

    private void init()
    {
        //deviceid
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
        {
            devid = tm.getDeviceId();
        }
        else
        {
            devid = UUID.randomUUID().toString();
        }

        devModel = Build.MODEL;
        devName = Build.MANUFACTURER;
    }

    public Context getContext()
    {
        return context;
    }

    public void setContext(Context context)
    {
        // Replaces the context only; the id, name and model from init are not recomputed.
        this.context = context;
    }

    public String getDevid()
    {
        return devid;
    }

    public String getsSocketDevid()
    {
        // Reads the user id on every call, so it follows the current login: user "42" with id
        // "abc" gives "A-42-abc".
        return String.format("A-%s-%s", FuturesUserInfo.getInstance().getUserId(),  devid);
    }

    public String getDevMessage(){
        return devName + "," + devModel + "," + devid;
    }

    public void setDevid(String devid)
    {
        this.devid = devid;
    }
}
