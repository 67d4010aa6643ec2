/*
 * Gathers stateless app helpers together with lazily built, process-wide xUtils objects. Each of
 * those objects is created on first use inside a synchronized getter from the application context
 * and reused afterwards. It also holds TimeCount, a countdown that locks a button while showing
 * the seconds left and gives back its text and clickability when finished.
 */
package com.tech.galvetec.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.quanorio.tougu.utils.CommonUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.apache.http.NameValuePair;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's small helpers: screen sizes, dates and numbers, files and bitmaps, the xUtils helpers
 * (one of each per process), the manifest's meta-data, sharing and the code countdown.
 */
public class LUtils {

    /**
     * These are filled only by the synchronized getters below, so each is created once per
     * process.
     */
    private static BitmapUtils s_bitmapUtils;
    private static BitmapUtils s_headBitmapUtils;
    private static HttpUtils s_httpUtils;
    /**
     * Indexed by history type 1 to 3; slot 0 is never filled, because the getter maps other types
     * to 1.
     */
    private static final DbUtils[] s_dbUtils = new DbUtils[4];

    /** Value of a meta-data entry of the application in the manifest; "" when it has none. */
    public static String getAppKeyValue(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            // Values are read as Object, so numbers are also returned as text; an integer entry
            // 100 gives "100". Any lookup failure gives "".
            if (meta != null && meta.get(key) != null) {
                return String.valueOf(meta.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values; 1 dp at
        // density 2.75 gives 3.25, which becomes 3.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWidthPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getHeightPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getNavigationBarHeight(Activity activity) {
        // Looks up the platform's own dimension by name. This gives the bar's defined height, not
        // whether it is visible, and 0 when the resource is missing.
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** a / b rounded half up to scale decimals. */
    public static double div(double a, double b, int scale) {
        // Going through Double.toString builds the decimals as printed, not the binary expansion;
        // div(10, 3, 2) gives 3.33. A b of zero makes BigDecimal throw ArithmeticException.
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), scale,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** The value rounded half up to scale decimals, e.g. 1.005f, 2 gives "1.01". */
    public static String FormatFloat(float value, int scale) {
        // Float.toString turns 1.005f into "1.005", so half-up rounding sees the printed digits.
        // toPlainString avoids exponent forms such as "1E+3".
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String priceDoubleToString(double price, int scale) {
        // The same rounding for doubles; 2.5 with scale 0 gives "3".
        return new BigDecimal(Double.toString(price)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A fraction as a percentage with two decimals, e.g. 0.125 gives "12.50%". */
    public static String getDecimalFormatPercent(float value) {
        // The percent pattern multiplies by 100 before formatting, and DecimalFormat rounds
        // half-even by default.
        return new DecimalFormat("0.00%").format(value);
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return getFormatCurrentDate("yyyy-MM-dd");
    }

    public static String getFormatCurrentDate(String pattern) {
        // A new formatter is built on each call because SimpleDateFormat is not safe to share
        // across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** The date text rewritten from one pattern to another; the text itself when it does not parse. */
    public static String getFormatDateTime(String fromPattern, String toPattern, String value) {
        try {
            // A parse failure, including a null value, is caught, and the input is returned
            // unchanged.
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(value);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
        } catch (Exception e) {
            return value;
        }
    }

    /** Keeps letters, digits, Chinese characters and underscores (nicknames). */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        // Everything outside ASCII letters, digits, underscore and the CJK range 4E00 to 9FA5 is
        // removed, so "a b-c_1" gives "abc_1".
        return str.replaceAll("[^a-zA-Z0-9_\u4E00-\u9FA5]", "");
    }

    public static String getMd5Value(String value) {
        try {
            // Any exception from the hash helper gives "" instead of throwing.
            return CSecurity.getMD5(value);
        } catch (Exception e) {
            return "";
        }
    }

    /** The request key: MD5 of "name=value&&" for each non-empty value, followed by the seed. */
    public static String getMd5KeyString(List<? extends NameValuePair> params) {
        StringBuilder data = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                // Null pairs and empty values are skipped, and the pairs keep list order. [a=1,
                // b="", c=2] hashes "a=1&&c=2&&" followed by the fixed seed; a null list hashes
                // the seed alone.
                if (pair == null || TextUtils.isEmpty(pair.getValue())) {
                    continue;
                }
                data.append(pair.getName()).append('=').append(pair.getValue()).append("&&");
            }
        }
        data.append("abcd4321");
        return getMd5Value(data.toString());
    }

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void delFile(String path) {
        if (fileIsExists(path)) {
            // The result of delete is ignored, so callers cannot tell whether the file was
            // removed.
            new File(path).delete();
        }
    }

    /** Size in bytes of a file, or of all files under a folder. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be read, and such a folder adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** A byte count for people, e.g. 1536 gives "1.50KB". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each unit starts at 1024 of the one below, so 1023 gives "1023B" and 1048576 gives
        // "1.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The picture at path scaled down to about 480x800, for uploads. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so the full-size picture is never loaded
        // into memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // The sample size doubles only while both halved sides stay at least 480 and 800. For
        // 4000x3000, halving gives 2000x1500 and a second halving would give 750 < 800, so the
        // result is 2000x1500. An unreadable file leaves the size at 1, and the final decode
        // returns null.
        while (options.outWidth / (inSampleSize * 2) >= 480 && options.outHeight / (inSampleSize * 2) >= 800) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A copy of the bitmap that stays valid when the source is drawn on again or recycled. */
    public static Bitmap readBitMap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        // Some bitmaps report no config, so ARGB_8888 is used then. The copy is immutable.
        return source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, false);
    }

    public static File loadAudioByUrl(String url, String name) {
        return CHttpRequestUtils.loadAudioByUrl(url, name);
    }

    /** Widens a voice message bar with its length: 60dp, up to 60% of the screen at 60 s. */
    public static void setRecordLayoutLength(Context context, View view, int seconds) {
        // The width grows linearly from min to max over 0 to 60 seconds, in integer pixels. At
        // 1080 px width and density 3, min 180 and max 648, 30 s gives 180 + 468 * 30 / 60 = 414.
        int min = dip2px(context, 60);
        int max = (int) (getWidthPixels(context) * 0.6f);
        int s = Math.max(0, Math.min(seconds, 60));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = min + Math.max(0, max - min) * s / 60;
            view.setLayoutParams(params);
        }
    }

    public static void setNoDataImgMargin(Context context, ImageView imageView, int topDp) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Margins are set only when the parent uses margin layout params; otherwise the call does
        // nothing.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = dip2px(context, topDp);
            imageView.setLayoutParams(params);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** True while one of the app's tasks has an activity. */
    @SuppressWarnings("deprecation")
    public static boolean isAppAlive(Context context) {
        // Scans up to 100 tasks for one whose base activity is in this package. On recent platform
        // versions this call reports only the caller's own tasks.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void openWeixin(Context context) {
        // Launches the package named here. If it has no launch intent, a toast is shown instead.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            Toast.makeText(context, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the dialer with the number. */
    public static void contactPhone(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills the dialer and places no call, so it needs no call permission.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void shareShow(Activity activity, String title, String content, String url) {
        CommonUtils.shareShow(activity, title, content, url);
    }

    public static void shareShow(Activity activity, String title, Bitmap bitmap) {
        CommonUtils.shareShow(activity, title, bitmap);
    }

    /** Shares the picture at imageUrl. */
    public static void shareShow(Activity activity, String title, String imageUrl) {
        UMImage image = new UMImage(activity, imageUrl);
        // The same picture is used as its own thumbnail. The share panel offers the four targets
        // listed, and a null title is sent as "".
        image.setThumb(new UMImage(activity, imageUrl));
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText(title == null ? "" : title)
                .withMedia(image)
                .open();
    }

    public static synchronized BitmapUtils getBitmapUtils(Context context) {
        if (s_bitmapUtils == null) {
            // The application context is kept, so the shared instance holds no activity.
            s_bitmapUtils = new BitmapUtils(context.getApplicationContext());
        }
        return s_bitmapUtils;
    }

    /** The loader of user pictures, kept apart so clearing them leaves other pictures cached. */
    public static synchronized BitmapUtils getHeadBitmapUtils(Context context) {
        if (s_headBitmapUtils == null) {
            s_headBitmapUtils = new BitmapUtils(context.getApplicationContext());
        }
        return s_headBitmapUtils;
    }

    public static synchronized HttpUtils getHttpUtils(Context context) {
        if (s_httpUtils == null) {
            s_httpUtils = new HttpUtils();
        }
        return s_httpUtils;
    }

    /** The search-history database: 1 stocks, 2 experts, 3 contests. */
    public static synchronized DbUtils getDbUtils(Context context, int type) {
        // Types outside 1 to 3 fall back to 1, so 0 or 7 both open "galvetec_history_1.db". Each
        // type has its own file.
        if (type < 1 || type >= s_dbUtils.length) {
            type = 1;
        }
        if (s_dbUtils[type] == null) {
            s_dbUtils[type] = DbUtils.create(context.getApplicationContext(), "galvetec_history_" + type + ".db");
        }
        return s_dbUtils[type];
    }

    public static DbUtils getDbUtils(Context context) {
        return getDbUtils(context, 1);
    }

    /**
     * Countdown of the "get code" button: while it runs the view cannot be clicked and shows the
     * seconds left; at the end (or on stopTime) its text and clickability come back.
     */
    public static class TimeCount extends CountDownTimer {
        private final TextView m_view;
        /**
         * The label from before the countdown, restored by onFinish.
         */
        private CharSequence m_text;

        public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);
            m_view = view;
        }

        public void StartTime() {
            if (m_view != null) {
                // The current label is saved before the countdown replaces it. If StartTime is
                // never called, onFinish re-enables the view but leaves its text as it is.
                m_text = m_view.getText();
                m_view.setClickable(false);
                m_view.setEnabled(false);
            }
            start();
        }

        public void stopTime() {
            // Cancelling stops further ticks. Calling onFinish directly then restores the view at
            // once, since cancel does not call it.
            cancel();
            onFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (m_view != null) {
                m_view.setClickable(false);
                m_view.setEnabled(false);
                // Whole seconds are truncated, so 59999 ms left shows 59.
                m_view.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            if (m_view != null) {
                if (m_text != null) {
                    m_view.setText(m_text);
                }
                m_view.setClickable(true);
                m_view.setEnabled(true);
            }
        }
    }
}
