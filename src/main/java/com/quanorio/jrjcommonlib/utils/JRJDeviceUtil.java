/*
 * Reads screen and window sizes, converts between dp and px, checks connectivity, captures
 * screenshots and logs memory figures for the app. The real screen height comes from
 * getRealMetrics on API 17 and later, from a reflective call below that, and from the available
 * height when that fails. getBottomStatusHeight subtracts the available height from the real
 * height. Screenshots crop a view's drawing cache to the width and available height given by
 * getScreenWidth and getScreenHeight. logMemInfo chains the memory helpers below it and writes
 * their results to the error log under the MemInfo tag.
 */
package com.quanorio.jrjcommonlib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 屏幕相关的一些属性
 */
public class JRJDeviceUtil {
    /*
     * 获取屏幕的宽
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        return width;
    }

    /*
     * 获取屏幕的可用高度
     */
    public static int getScreenHeight(Context context) {
        // getMetrics leaves out system decorations such as a navigation bar, so this can be
        // smaller than getScreenRealHeight.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        return height;
    }

    /*
     * 获取屏幕的真实高度
     */
    public static int getScreenRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        // getRealMetrics is public from API 17, so it is called directly there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
            return metrics.heightPixels;
        } else {
            try {
                // Older platforms are probed through reflection. If the method is missing or the
                // call fails, the available height is returned instead, which makes
                // getBottomStatusHeight return 0.
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
                return metrics.heightPixels;
            } catch (Exception e) {
                e.printStackTrace();
                return getScreenHeight(context);
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the resource id of status_bar_height from the platform's internal dimen class
            // by reflection, then converts that dimension to pixels; any failure leaves the result
            // at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    // 获取底部状态栏的高度
    public static int getBottomStatusHeight(Context context) {
        int totalHeight = getScreenRealHeight(context);
        int contentHeight = getScreenHeight(context);
        // Example: a real height of 1920 and an available height of 1794 give 126 px; when the two
        // are equal the result is 0.
        return totalHeight - contentHeight;
    }

    // dp转换为px
    public static float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 lets a caller round by casting to int: 10 dp at density 3.0 gives 30.5, which
        // truncates to 30. The returned float itself is not rounded.
        return dpValue * scale + 0.5f;
    }

    // px转换为dp
    public static float px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same half-up offset in the reverse direction: 45 px at density 3.0 gives 15.5, which an
        // int cast turns into 15.
        return pxValue / scale + 0.5f;
    }

    // 判断网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            // Returns true as soon as any network reports CONNECTED; a missing service or a null
            // array both give false.
            NetworkInfo[] info = mgr.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 隐藏系统状态栏
     */
    public static void hideTitleBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removes the translucent flags, lets content lay out under the status bar with stable
            // insets, and lets the window paint the bar itself so the transparent colour takes
            // effect. Below API 21 the window is left unchanged.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static boolean isHideTitleBar() {
        // Applies the same API 21 test hideTitleBar uses, so callers can tell whether content will
        // sit under the status bar.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 获取当前屏幕截图
     */
    public static Bitmap getScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Captures the whole decor view, using the application context only to get the screen
        // size.
        return getScreenShot(activity.getApplicationContext(), view);
    }

    /**
     * 获取指定View的截屏
     */
    public static Bitmap getScreenShot(Context context, View view) {
        if (context == null) {
            return null;
        }
        // The drawing cache is built, copied into a new bitmap and then destroyed, so the returned
        // bitmap stays valid after the cache is released. createBitmap throws if the cache is
        // narrower or shorter than the screen width and available height used as the crop.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, width, height - 0);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return b;
    }

    public static void logMemInfo(Context context, boolean logMemInfo) {
        // Debug reports bytes, so dividing by this value logs kilobytes; nothing is logged when
        // the flag is false.
        int mb = 1024;
        if (logMemInfo) {
            Log.e("MemInfo", "NativeHeapSizeTotal:" + Debug.getNativeHeapSize() / mb);
            Log.e("MemInfo", "NativeAllocatedHeapSize:" + Debug.getNativeHeapAllocatedSize() / mb);
            Log.e("MemInfo", "NativeAllocatedFree:" + Debug.getNativeHeapFreeSize() / mb);
            getAppMaxMemSize(context);
            getmem_UNUSED(context);
            getRunningAppProcessInfo(context);
            Log.e("MemInfo", "-------------------------------------------------------");
        }
    }

    /**
     * 打印应用可用的最大内存
     */
    public static void getAppMaxMemSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass and getLargeMemoryClass report the per-app heap limits in megabytes.
        Log.e("MemInfo", "AppMaxMemSize:" + am.getMemoryClass());
        Log.e("MemInfo", "AppMaxMemLargeSize:" + am.getLargeMemoryClass());
    }

    public static long getmem_UNUSED(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem, totalMem and threshold are in bytes; each is logged, and the free figure is
        // returned, in kilobytes.
        Log.e("MemInfo", "totalMen:" + memoryInfo.totalMem / 1024 + "\nthreshold:" + memoryInfo.threshold / 1024 + "\navailMem:" + memoryInfo.availMem / 1024
                + "\n");
        long mem_UNUSED = memoryInfo.availMem / 1024;
        Log.e("MemInfo", "MEM_UNUSED:" + mem_UNUSED);
        return mem_UNUSED;
    }

    public static long getmem_TOLAL() {
        long mTotal;
        // /proc/meminfo读出的内核信息进行解释
        String path = "/proc/meminfo";
        String content = null;
        BufferedReader br = null;
        try {
            // Only the first line of /proc/meminfo is read, which the kernel fills with the
            // MemTotal entry.
            br = new BufferedReader(new FileReader(path), 8);
            String line;
            if ((line = br.readLine()) != null) {
                content = line;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // beginIndex
        int begin = content.indexOf(':');
        // endIndex
        int end = content.indexOf('k');
        // Keeps the number between the colon and the k of kB: "MemTotal:   3809036 kB" becomes
        // 3809036, a size in kilobytes.
        content = content.substring(begin + 1, end).trim();
        mTotal = Integer.parseInt(content);
        return mTotal;
    }

    public static void getRunningAppProcessInfo(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        // Only the entry whose pid matches this process is logged; dalvikPrivateDirty and
        // getTotalPss are in kilobytes.
        for (ActivityManager.RunningAppProcessInfo appProcInfo : procList) {
            int pid = appProcInfo.pid;
            int uid = appProcInfo.uid;
            String processName = appProcInfo.processName;

            if (pid == android.os.Process.myPid()) {
                android.os.Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[] { pid });
                int dalvikPss = memoryInfo[0].dalvikPrivateDirty;
                String message = "processName=" + processName + ",pid=" + pid + ",uid="
                        + uid + ",dalvikPrivateDirty=" + memoryInfo[0].dalvikPrivateDirty + "kb TotalPss=" + memoryInfo[0].getTotalPss();
                Log.e("MemInfo", message);
            }
        }


    }

}
