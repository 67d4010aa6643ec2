/*
 * Appends timestamped stat lines to the app-private file log.tg. getIns() returns one shared
 * instance, and init() must store a Context before addLog or addPointLog format a line and hand it
 * to saveToFile in append mode.
 */
package com.quanorio.jrjcommonlib.log;

import android.content.Context;

import com.quanorio.jrjcommonlib.utils.DateUtils;

import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Date;

public class LogUpdate {
    private static Context context = null;
    private static final String logFileName = "log.tg";
    private static LogUpdate logUpdate = null;

    public static LogUpdate getIns() {
        if (logUpdate == null) {
            logUpdate = new LogUpdate();
        }

        return logUpdate;
    }

    public void init(Context context)
    {
        LogUpdate.context = context;
    }

    public void addLog(String cmd, String info)
    {
        String text = String.format("stat:%s,%s,%s\n", cmd, info, DateUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
        saveToFile(text, Context.MODE_APPEND);
    }

    public void addPointLog(String cmd, String info, String time)
    {
        String text = String.format("stat:%s,%s,%s,%s\n", cmd, info, DateUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"), time);
        saveToFile(text, Context.MODE_APPEND);
    }

    private void saveToFile(String data, int mode)
    {
        // Without init, context is null, so the NullPointerException is caught and printed like
        // any write error and nothing is logged.
        try
        {
            FileOutputStream outputStream = context.openFileOutput(logFileName, mode);
            // The whole line is URL-encoded, newline included, so "stat:a,b" is stored as
            // "stat%3Aa%2Cb" and the newline becomes %0A.
            outputStream.write(URLEncoder.encode(data, "UTF-8").getBytes());
            outputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
