/*
 * Static helpers for an Android trading app that keep app-wide state in static fields and in one
 * SharedPreferences file. Login data flows from loginSuccessSetting or changeGroup into
 * MyApplication's static fields. saveCurrentApplicationParams writes that data as JSON,
 * getCurrentApplicationParams reads it back, and exitUserData wipes both copies. One shared
 * ProgressDialog is shown and dismissed here, and timed waits are tracked in two maps that a
 * background thread polls until every deadline has passed. Other helpers colour price text by
 * sign, build per-web-id server addresses and compute a market-opening countdown;
 * getMarketPosition needs saveMarketPosition to have filled its map first.
 */
package com.tech.galvetec.tools;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.NotificationDataBean;
import com.tech.galvetec.bean.OneDayBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.bean.UserLoginInfo;
import com.tech.galvetec.model.LanguageDataBean;
import com.tech.galvetec.model.LoginBean;
import com.tech.galvetec.model.MarketPositionBean;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tech.galvetec.utils.Log;
import com.ypy.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and the nested CSlowToast, so the static fields below are shared by
 * every caller in the process.
 */
public class GalveTecTools {
    /** Two and three decimals, for amounts and percentages. */
    public static final java.text.DecimalFormat df2 = new java.text.DecimalFormat("0.00");
    public static final java.text.DecimalFormat df3 = new java.text.DecimalFormat("0.000");


    /**
     * 慢提示：同一条提示在间隔内不重复弹出
     */
    public static class CSlowToast {
        /**
         * Minimum gap in milliseconds between two showings of the same text.
         */
        private final long m_interval;
        /**
         * The last text actually shown, and when it was shown. A suppressed call changes neither
         * field, so the gap is always measured from the last real showing.
         */
        private String m_lastMessage = null;
        private long m_lastTime = 0;

        public CSlowToast(long interval) {
            m_interval = interval;
        }

        public void showToastMessage(Context context, String message, int duration) {
            long now = System.currentTimeMillis();
            // Example with an interval of 2000: "A" at t=0 shows, "A" at t=1500 is dropped and "A"
            // at t=2500 shows again. "B" at t=1500 would show at once, because only an identical
            // text is held back. A null context or text is ignored.
            if (context == null || message == null
                    || (message.equals(m_lastMessage) && now - m_lastTime < m_interval)) {
                return;
            }
            m_lastMessage = message;
            m_lastTime = now;
            Toast.makeText(context, message, duration).show();
        }

        /**
         * Resolves the string resource first and then applies the same repeat check as the text
         * overload; a null context skips both.
         */
        public void showToastMessage(Context context, int resId, int duration) {
            if (context != null) {
                showToastMessage(context, context.getString(resId), duration);
            }
        }
    }

    /**
     * Position data keyed by URL fragment. It stays null until saveMarketPosition runs, and each
     * call replaces the whole map.
     */
    public static Map<String, MarketPositionBean.DataBean> s_mapMarketStation;
    /**
     * Fallback toast reused by showToast when ToastUtils fails, so repeated messages replace its
     * text instead of stacking; cancelToast cancels only this one.
     */
    private static Toast mToast;
    /**
     * Reassigned by most preference helpers below, so it only holds the instance created by the
     * latest call.
     */
    private static SharePreferenceUtils utils;

    /**
     * The app's single loading dialog. Non-null means a dialog was created and has not yet been
     * cleared through stopProgress.
     */
    public static ProgressDialog mProgress;

    /**
     * Lock shared by getCurrentApplicationParams and saveCurrentApplicationParams, so a load and a
     * save never interleave their field copies.
     */
    private static String s_appparams_mutex = "app_params";

    /**
     * Returns the current local time as six digits in the fixed pattern HHmmss, for example
     * 09:05:07 gives "090507", after logging it.
     */
    public static String readTimeInfo(String formatStyle) {
        // 获取当前时间
        long timerandom = System.currentTimeMillis();
        String lookNewTime = new SimpleDateFormat("HHmmss").format(new Date(
                timerandom));
        Log.v("Tools_Time", lookNewTime);
        return lookNewTime;
    }


    /**
     * Deletes every character in the class, covering ASCII punctuation and the full-width Chinese
     * forms alike. For example, "a,b！c" gives "abc". Letters, digits and spaces are kept, and a
     * null str fails inside matcher.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {

        String regEx = "[`~!@#$%^&*()\\+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");

    }


    /**
     * 显示toast
     *
     * @param context 上下文
     * @param text    提示
     */
    public static void showToast(Context context, String text) {
        // ToastUtils is tried first. Only when it throws does the fallback build or reuse mToast,
        // built from the application context so no activity context is held.
        try {
            ToastUtils.show(text);
        } catch (Exception e) {
            if (mToast == null) {
                mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(text);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            mToast.show();
        }
    }


    // 自定义显示提示toast
    public static void showCustomToast(Context context, String str, int type) {
        try {
            // The "".equals test cannot throw on null, and a null or empty text shows nothing.
            if ("".equals(str) || str == null) {
                return;
            }
            // 0: 成功 1: 失败
            Toast toast = Toast.makeText(MyApplication.getContext(), str, Toast.LENGTH_SHORT);

            // Type 0 uses the success layout and type 1 the cancel layout; any other type keeps
            // the default toast view. The toast itself comes from the application context, while
            // the layouts are inflated with the caller's context.
            if (type == 0) {
                toast.setView(LayoutInflater.from(context).inflate(
                        R.layout.toast_success_show, null));
            } else if (type == 1) {
                toast.setView(LayoutInflater
                        .from(context).inflate(R.layout.toast_cancel_show, null));
            }

            toast.setText(str);
            // Shown centred. Any exception is swallowed, so a failing toast never reaches the
            // caller.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * 撤销 toast
     */
    public static void cancelToast() {
        // Only the fallback toast can be cancelled here; toasts shown through ToastUtils or
        // showCustomToast are left untouched.
        if (mToast != null) {
            mToast.cancel();
        }
    }


    /**
     * Checks whether a user id of the form groupId + "X" + digitalid, as built in
     * loginSuccessSetting and changeGroup, belongs to the signed-in user. For example, "7X123"
     * with digitalid "123" gives true. Null or empty gives false, and the text must contain an "X"
     * because the part after the first one is read.
     */
    public static boolean checkIsMySelf(String lineStr) {
        MyApplication application = MyApplication.getApplication();
        if (lineStr == null || lineStr.equals("")) {
            return false;
        }
        String[] leavelStr = lineStr.split("X");
        if (application.getDigitalid().equals(leavelStr[1])) { // 用户id中的digitalid与当前登录用户相同时即为本人
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the current group is the default group, and also when either id is null or empty,
     * so missing data counts as the default case.
     */
    public static boolean checkTradeType() {
        MyApplication.getApplication();
        if (MyApplication.groupId == null || "".equals(MyApplication.groupId) || MyApplication.defaultGroupID == null || "".equals(MyApplication.defaultGroupID)) {
            return true;
        }
        if (MyApplication.defaultGroupID.equals(MyApplication.groupId)) {
            return true;
        } else {
            return false;
        }
    }



    /*
     * Function  :   获取版本号
     * Parameter :   上下文
     * Return    :   返回状态码
     */
    public static int getAppVersion(Context context) {
        // 1 is returned when the package manager cannot find this package.
        int version = 1;
        try {
            PackageManager pkManager = context.getPackageManager();
            PackageInfo packageInfo = pkManager.getPackageInfo(
                    context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /** A folder of the app's cache (external when mounted) for the given name. */
    public static java.io.File getDiskCacheDir(Context context, String uniqueName) {
        // Uses the external cache only when storage is mounted and getExternalCacheDir is
        // non-null; otherwise it uses the internal cache directory. The folder itself is not
        // created here.
        java.io.File base = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new java.io.File(base, uniqueName);
    }

    /** The MD5 of the key in hex, usable as a file name. */
    public static String hashKeyForDisk(String key) {
        return LUtils.getMd5Value(key);
    }

    /**
     * Reads the whole stream in 4096-byte chunks, then decodes all bytes as UTF-8 at once. This
     * way a multi-byte character split across two reads still decodes correctly. The stream is
     * closed even when a read throws.
     */
    public static String inputStream2String(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }

    /**
     * 设置字体 颜色
     *
     * @param color   颜色值（int=android.graphics.Color.BLUE）
     * @param textV   显示的文本值
     * @param startCh 开始字符位置
     * @param endCh   结束字符位置
     * @param currStr 文本字符串
     */
    public static void setTextColor(int color, TextView textV, int startCh, int endCh, String currStr) {
        // Offsets are character positions in currStr, with endCh exclusive, and must lie within
        // the string or setSpan throws. For "+1.25%" with 1 and 5, only "1.25" is coloured.
        SpannableString strSpa = new SpannableString(currStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        strSpa.setSpan(colorSpan, startCh, endCh, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textV.setText(strSpa);
    }


    /**
     * Colours currV against openV. "--" on either side gives the neutral colour. Otherwise a null
     * side counts as 0, and a value below the open, such as "9.8" against "10", gets 00c277.
     */
    public static void setCfTextColor(Context context, TextView text, String currV, String openV) {
        int importColor = R.color.public_text_color_323232;
        float curValue = 0;
        float openValue = 0;
        if ("--".equals(currV) || "--".equals(openV)) {
            text.setTextColor(context.getResources().getColor(importColor));
            return;
        }
        curValue = (currV == null) ? 0 : CValueConvert.CFloat.parseFloat(currV);
        openValue = (openV == null) ? 0 : CValueConvert.CFloat.parseFloat(openV);
        // Equal values fall into the ff2326 branch, not the neutral one.
        importColor = (curValue < openValue) ? R.color.text_color_00c277 : R.color.text_color_ff2326;

        text.setTextColor(context.getResources().getColor(importColor));
    }


    /**
     * Picks a colour resource id from the text's sign: "-1.20%" gives 00c277, "——" the neutral
     * 333333, and "1.5" gives ff2326. Only null, empty, "0.00%" and "0.00" count as zero, so "0%"
     * is coloured as positive.
     */
    public static int getStockValueColor(String s) {
        int importColor = R.color.text333333;
        if (s == null || "".equals(s) || "0.00%".equals(s) || "0.00".equals(s)) {
            return importColor;
        }
        if (s.startsWith("-")) {
            importColor = R.color.text_color_00c277;
        } else if (s.startsWith("——")) {
            importColor = R.color.text333333;
        } else {
            importColor = R.color.text_color_ff2326;
        }
        return importColor;

    }

    /**
     * Same idea with other resources. Empty text, the three zero texts and anything starting with
     * "--" are neutral; a leading "-" gives 00c277, and everything else gets title_bar_background.
     * The "--" test comes first, so the placeholder is not read as negative.
     */
    public static int getValueTextColor(String s) {
        int color = 0;
        if (TextUtils.isEmpty(s) || "0.00%".equals(s) || "0%".equals(s) || "0.00".equals(s) || s.startsWith("--")) {
            return R.color.public_text_color_323232;
        } else if (s.startsWith("-")) {
            return R.color.text_color_00c277;
        } else {
            color = R.color.title_bar_background;
        }
        return color;
    }


    /**
     * 设置数字大字体 百分号小符号
     *
     * @param textView  显示的文本控件
     * @param dightTS   百分号前文字大小
     * @param percentTS 百分号字体大小
     * @param currStr   文本字符串
     */
    public static void setTextDifferentSize(TextView textView, int dightTS, int percentTS, String currStr) {
        // Empty text shows the "--" placeholder at the digit size.
        if (TextUtils.isEmpty(currStr)) {
            textView.setTextSize(dightTS);
            textView.setText("--");
        } else {
            // Only a trailing "%" gets its own size. For "12.5%", offsets 0-4 are set to dightTS
            // dp and offsets 4-5 to percentTS dp. Other text is sized with setTextSize, which
            // takes sp rather than dp.
            if (currStr.endsWith("%")) {
                SpannableString att = new SpannableString(currStr);
                att.setSpan(new AbsoluteSizeSpan(dightTS, true), 0, currStr.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                att.setSpan(new AbsoluteSizeSpan(percentTS, true), currStr.length() - 1, currStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(att);
            } else {
                textView.setTextSize(dightTS);
                textView.setText(currStr);
            }

        }

    }

    /**
     * 设置不同的字体大小
     */
    public static SpannableString getDifferentSizeText(int dightTS, int percentTS, String currStr) {
        // Unlike setTextDifferentSize, this always resizes the last character whatever it is, such
        // as the "万" of "3.2万". Empty text yields a plain "--", and a one-character string gets an
        // empty first span.
        if (TextUtils.isEmpty(currStr)) {
            return new SpannableString("--");
        } else {
            SpannableString att = new SpannableString(currStr);
            att.setSpan(new AbsoluteSizeSpan(dightTS, true), 0, currStr.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            att.setSpan(new AbsoluteSizeSpan(percentTS, true), currStr.length() - 1, currStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return att;
        }
    }

    /**
     * 检测数据是否正常
     */
    public static boolean checkParam(Context context) {
        // Fails when any of user name, user id, group id, webId or digital id is empty or null;
        // the thrown message is shown as a toast and false is returned. A null value passes the
        // empty test, because "".equals(null) is false, and is then caught by the second check.
        MyApplication application = MyApplication.getApplication();
        boolean isSuccess = false;
        try {
            if (!"".equals(application.getUserName()) && !"".equals(application.getUserid())
                    && !"".equals(application.getGroupId()) && !"".equals(MyApplication.webId) && !"".equals(application.getDigitalid())) {
                isSuccess = true;
            } else {
                throw new Exception("参数获取异常");
            }
            if (application.getUserName() == null || application.getUserid() == null
                    || application.getGroupId() == null || MyApplication.webId == null || application.getDigitalid() == null) {
                throw new Exception("参数获取异常");
            }
        } catch (Exception ex) {
            isSuccess = false;
            Toast.makeText(context.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return isSuccess;
    }


    /**
     * Pending timed waits: the key is the start time in milliseconds as text, and the value is the
     * deadline in milliseconds as text. Two calls in the same millisecond share a key, so the
     * later one replaces the earlier.
     */
    private static Map<String, String> s_mapWait = new LinkedHashMap<String, String>();
    /**
     * Summary text of each pending wait, stored under the same key as in s_mapWait.
     */
    private static Map<String, String> s_mapWaitUrl = new LinkedHashMap<String, String>();


    /**
     * Polled every 2 seconds by the thread of showProgress(Context, long, String). It drops each
     * wait whose deadline has passed; when none remain, it dismisses the dialog and returns false
     * to end that thread. Example: a wait added at 1000 with a 15000 timeout expires on the first
     * poll at or after 16000.
     */
    private static boolean existWaiting() {
        synchronized (s_mapWait) {
            if (s_mapWait.size() > 0) {
                // Keys are copied into a list first, so entries can be removed from the map while
                // looping below.
                List<String> list = new ArrayList<String>();
                List<Map.Entry<String, String>> lstWait = new ArrayList<Map.Entry<String, String>>(s_mapWait.entrySet());
                for (int i = 0; i < lstWait.size(); ++i) {
                    Map.Entry<String, String> e = lstWait.get(i);
                    if (null == e)
                        continue;
                    list.add(e.getKey());
                }
                if (list.size() <= 0) {
                    stopProgress();
                    return false;
                }

                long lCurrent = System.currentTimeMillis();
                for (String stKey : list) {
                    if (CValueConvert.CLong.parseLong(s_mapWait.get(stKey)) <= lCurrent) {
                        s_mapWait.remove(stKey);
                        s_mapWaitUrl.remove(stKey);
                    }
                }
                if (s_mapWait.size() <= 0) {
                    stopProgress();
                    return false;
                }
                return true;
            } else {
                stopProgress();
            }
        }
        return false;
    }


    /**
     * 显示正在加载
     *
     * @param context 上下文
     */
    public static void showProgress(Context context) {
        // Uses one dialog for the whole app. When none exists, it is built and shown. When one is
        // showing, it is dismissed and rebuilt with this context. An existing dialog that is not
        // showing is left as it is.
        try {
            if (mProgress == null) {
                mProgress = new ProgressDialog(context);
                mProgress.setCancelable(false);
                mProgress.show();
                // Clears the window background and dim, so only the layout is visible; that layout
                // replaces the dialog's own content after show().
                if (mProgress.getWindow() != null) {
                    mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    mProgress.getWindow().setDimAmount(0f);
                }
                mProgress.setContentView(R.layout.dialog_progress);
            } else if (mProgress.isShowing()) {
                stopProgress();
                showProgress(context);
            }
        } catch (Exception ex) {
        }

        // The dialog is not cancelable, yet pressing Back dismisses it through stopProgress.
        // Returning false lets the key still reach the default handling.
        if (mProgress != null) {
            mProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK // 监听按键
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        stopProgress();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Works like the one-argument form, but sets the message on creation and adds no Back-key
     * listener in that path; a dialog that is already showing is rebuilt through the one-argument
     * form.
     */
    public static void showProgress(Context context, String msg) {
        try {
            if (mProgress == null) {
                mProgress = new ProgressDialog(context);
                mProgress.setMessage(msg);
                mProgress.setCancelable(false);
                mProgress.show();
                if (mProgress.getWindow() != null) {
                    mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    mProgress.getWindow().setDimAmount(0f);
                }
                mProgress.setContentView(R.layout.dialog_progress);
            } else if (mProgress.isShowing()) {
                stopProgress();
                showProgress(context);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Registers a wait that ends lOverTime ms from now, shows the dialog and starts a polling
     * thread. The returned key is what stopProgress(long) takes. Each call starts its own thread,
     * and every thread stops once the map is empty.
     */
    public static long showProgress(Context context, long lOverTime/*milisecond*/, String sSummary) {
        long lKey = System.currentTimeMillis();
        synchronized (s_mapWait) {
            s_mapWait.put("" + lKey, "" + (lKey + lOverTime));
            s_mapWaitUrl.put("" + lKey, sSummary);
        }
        showProgress(context);
        new Thread() {
            public void run() {
                do {
                    try {
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                    }
                } while (existWaiting());
            }
        }.start();
        return lKey;
    }

    /**
     * 停止加载
     */
    public static void stopProgress(long lKey) {
        // Removes only this wait. The dialog stays until the next poll of existWaiting finds no
        // pending waits, which is up to 2 seconds later.
        synchronized (s_mapWait) {
            if (!"".equals(CValueConvert.CString.valueOf(s_mapWait.get("" + lKey)))) {
                s_mapWait.remove("" + lKey);
                s_mapWaitUrl.remove("" + lKey);
            }
        }
    }

    /**
     * 停止加载
     */
    public static void stopProgress() {
        // Setting mProgress to null makes the next showProgress build a new dialog. If dismiss
        // throws, the exception is ignored and mProgress keeps the old dialog.
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Keeps one record per digital id in a JSON list under "is_one_day". The current user's record
     * is updated if it exists, otherwise a new one is appended, and the whole list is written
     * back. Only type 2 stores a value, the current date as lastStopCompeTime; other types still
     * add an empty record for a new user.
     */
    public static void saveUserOneDayStartTime(Context context, int type) {
        MyApplication application = MyApplication.getApplication();
        utils = new SharePreferenceUtils(context);
        String is_one_day = utils.getString("is_one_day", "");
        OneDayBean oneDayBean = null;
        if (!TextUtils.isEmpty(is_one_day)) {
            Gson gson = new Gson();
            oneDayBean = gson.fromJson(is_one_day, OneDayBean.class);
            boolean isOneDay = false;
            // Stops at the first match, so only one record per user is touched.
            for (OneDayBean.DataBean dataBean : oneDayBean.data) {
                if (dataBean.userid.equals(application.getDigitalid())) {
                    isOneDay = true;
                    switch (type) {
                        case 2:
                            dataBean.lastStopCompeTime = LUtils.getCurrentDate();
                            break;
                    }
                    break;
                }
            }
            if (!isOneDay) {
                OneDayBean.DataBean dataBean = new OneDayBean.DataBean();
                dataBean.userid = application.getDigitalid();
                switch (type) {
                    case 2:
                        dataBean.lastStopCompeTime = LUtils.getCurrentDate();
                        break;
                }
                oneDayBean.data.add(dataBean);
            }
        } else {
            // On the first save, the list is created holding just this user's record.
            List<OneDayBean.DataBean> flexDatas = new ArrayList<OneDayBean.DataBean>();
            OneDayBean.DataBean dataBean = new OneDayBean.DataBean();
            oneDayBean = new OneDayBean();
            dataBean.userid = application.getDigitalid();
            switch (type) {
                case 2:
                    dataBean.lastStopCompeTime = LUtils.getCurrentDate();
                    break;
            }
            flexDatas.add(dataBean);
            oneDayBean.data = flexDatas;
        }

        Gson gson = new Gson();
        String is_flex_value = gson.toJson(oneDayBean);
        utils.put("is_one_day", is_flex_value);
    }

    /**
     * Returns "" when nothing is saved, the user has no record, or type is not 2; otherwise it
     * returns the stored date text.
     */
    public static String getUserOneDayStartTime(Context context, int type) {
        utils = new SharePreferenceUtils(context);
        MyApplication application = MyApplication.getApplication();
        String is_flex_value = utils.getString("is_one_day", "");
        if (TextUtils.isEmpty(is_flex_value)) {
            return "";
        } else {
            Gson gson = new Gson();
            OneDayBean flexBean = gson.fromJson(is_flex_value, OneDayBean.class);
            for (OneDayBean.DataBean dataBean : flexBean.data) {
                if (dataBean.userid.equals(application.getDigitalid())) {
                    switch (type) {
                        case 2:
                            return dataBean.lastStopCompeTime;
                    }
                    break;
                }
            }
            return "";
        }
    }


    /**
     * 判断是否是今天
     */
    public static boolean isToday(int type) {
        // True only when the date saved for this type equals the text LUtils.getCurrentDate gives
        // now. Both values come from that method, so plain string equality compares the same
        // format.
        String oneDayDate = getUserOneDayStartTime(MyApplication.getContext(), type);
        if (TextUtils.isEmpty(oneDayDate)) {
            return false;
        } else {
            String currentDate = LUtils.getCurrentDate();
            if (oneDayDate.equals(currentDate)) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * 保存当前点点赚域名配置
     */
    public static void saveCurrentDomainConfig(Context context, String domain) {
        // The value passes through CValueConvert.CString.valueOf before being stored;
        // getCurrentDomainConfig returns "" until a save.
        utils = new SharePreferenceUtils();
        utils.put("current_domainconfig", CValueConvert.CString.valueOf(domain));
    }

    /**
     * 当前点点赚域名配置，未保存时为""
     */
    public static String getCurrentDomainConfig(Context context) {
        utils = new SharePreferenceUtils();
        return utils.getString("current_domainconfig", "");
    }

    /**
     * 选择日期（yyyy-MM-dd）填入文本框
     */
    public static void TimeChooseDialog(final TextView tv_time, final String mark, Activity activity) {
        // Opens on today's date. DatePicker months count from 0, so month 0 and day 5 are written
        // as "-01-05" after the four-digit year.
        Calendar calendar = Calendar.getInstance();
        new android.app.DatePickerDialog(activity, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                tv_time.setText(String.format("%4d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 保存当前APP域名配置
     */
    public static void saveAppCurrentDomainConfig(Context context, String key, String domain) {
        // Same as saveCurrentDomainConfig but under a caller-chosen key, which
        // getappCurrentDomainConfig and UrlChoose read back.
        utils = new SharePreferenceUtils();
        utils.put(key, CValueConvert.CString.valueOf(domain));
    }

    public static String getappCurrentDomainConfig(Context context, String key, String metaDataKey) {
        utils = new SharePreferenceUtils();
        // When the key was never saved, the value configured under metaDataKey is used.
        return utils.getString(key, LUtils.getAppKeyValue(MyApplication.getContext(), metaDataKey));
    }

    /**
     * 保存开关配置
     */
    public static void saveSwitchConfig(Context context, String key, String config, boolean def) {
        // An empty or null config stores def; otherwise the text is parsed by
        // CValueConvert.CBoolean.parseBoolean.
        utils = new SharePreferenceUtils();
        if (TextUtils.isEmpty(config)) {
            utils.put(key, def);
        } else {
            utils.put(key, CValueConvert.CBoolean.parseBoolean(config));
        }
    }

    /**
     * Returns def when the key was never saved.
     */
    public static boolean getSwitchConfig(Context context, String key, boolean def) {
        utils = new SharePreferenceUtils();
        return utils.getBoolean(key, def);
    }


    /**
     * Stored under "username", the key getUserName reads.
     */
    public static void saveLoginInfo(String username) {
        utils = new SharePreferenceUtils();
        utils.put("username", username);
    }


    /**
     * Replaces the previous map; when several entries share a url, the last one is kept.
     */
    public static void saveMarketPosition(MarketPositionBean data) {
        s_mapMarketStation = new HashMap<String, MarketPositionBean.DataBean>();
        for (MarketPositionBean.DataBean dataBean : data.data) {
            s_mapMarketStation.put(dataBean.url, dataBean);
        }
    }

    /**
     * 获取坐标位置
     *
     * @param type 0,x坐标 1,y坐标
     * @param url  地址
     */
    public static int getMarketPosition(int type, String url) {
        // Returns 0 when positions were never saved or no fragment matches; any type other than 0
        // gives top.
        if (s_mapMarketStation == null) {
            return 0;
        }
        MarketPositionBean.DataBean offset = getMarcketOffset(url);
        if (offset == null) {
            return 0;
        }
        if (type == 0) {
            return offset.left;
        } else {
            return offset.top;
        }
    }

    /**
     * Returns the first stored entry whose url is a substring of the given url; with several
     * matching fragments, the winner depends on HashMap iteration order. s_mapMarketStation must
     * be non-null here, which getMarketPosition checks before calling.
     */
    public static MarketPositionBean.DataBean getMarcketOffset(String url) {
        if (url == null) {
            return null;
        } else if (url.equals("")) {
            return null;
        } else if (s_mapMarketStation.isEmpty()) {
            return null;
        } else {
            for (Map.Entry<String, MarketPositionBean.DataBean> e : s_mapMarketStation.entrySet()) {
                if (e == null) {
                    continue;
                }
                MarketPositionBean.DataBean value = e.getValue();
                if (value == null || value.url == null) {
                    continue;
                }
                if (url.contains(value.url)) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * 获取用户名
     */
    public static String getUserName(Context context) {
        // Returns "" until saveLoginInfo has run.
        utils = new SharePreferenceUtils();
        return utils.getString("username", "");
    }


    /**
     * 判读是否已经登录
     */
    public static boolean isCurrentApplicationParamsLogin(Context context) {
        // Reads the JSON written by saveCurrentApplicationParams and returns its islogin flag. It
        // returns false when there is no application, nothing is saved, or parsing fails; on a
        // parse failure, exitUserData first wipes all user data and preferences.
        utils = new SharePreferenceUtils(context);
        MyApplication application = MyApplication.getApplicationWithoutParamCopy();
        if (application == null) {
            return false;
        }
        /*读取当前APP全局参数*/
        String current_params = utils.getString("current_application_params", "");
        if ("".equals(current_params)) {
            return false;
        } else {
            //load user params
            Gson gson = new Gson();
            UserLoginInfo loginInfo = null;
            try {
                loginInfo = gson.fromJson(current_params, UserLoginInfo.class);
            } catch (Exception ex) {
                exitUserData();
                ex.printStackTrace();
                return false;
            }
            return loginInfo.islogin;
        }
    }

    /**
     * 获取当前APP参数.
     */
    public static void getCurrentApplicationParams(Context context) {
        // Restores the saved session into MyApplication's static fields and url. A parse failure
        // wipes the user data, as in isCurrentApplicationParamsLogin.
        synchronized (s_appparams_mutex) {
            utils = new SharePreferenceUtils(context);
            MyApplication application = MyApplication.getApplicationWithoutParamCopy();
            if (application == null) {
                return;
            }
            /*读取当前APP全局参数*/
            String current_params = utils.getString("current_application_params", "");
            if ("".equals(current_params)) {
                return;
            } else {
                //load user params
                Gson gson = new Gson();
                UserLoginInfo loginInfo = null;
                try {
                    loginInfo = gson.fromJson(current_params, UserLoginInfo.class);
                } catch (Exception ex) {
                    exitUserData();
                    ex.printStackTrace();
                    return;
                }
                // Each text passes through CValueConvert.CString.valueOf before assignment.
                MyApplication.isLogin = loginInfo.islogin;
                MyApplication.digitalid = CValueConvert.CString.valueOf(loginInfo.digitalid);
                MyApplication.defaultGroupID = CValueConvert.CString.valueOf(loginInfo.defaultGroupID);
                MyApplication.defaultGroupName = CValueConvert.CString.valueOf(loginInfo.defaultGroupName);
                MyApplication.defaultUserID = CValueConvert.CString.valueOf(loginInfo.defaultUserID);
                MyApplication.defaultUserName = CValueConvert.CString.valueOf(loginInfo.defaultUserName);
                MyApplication.defaultWebId = CValueConvert.CString.valueOf(loginInfo.defaultWebId);
                MyApplication.defaultURL = CValueConvert.CString.valueOf(loginInfo.defaultURL);
                MyApplication.groupId = CValueConvert.CString.valueOf(loginInfo.groupId);
                MyApplication.groupName = CValueConvert.CString.valueOf(loginInfo.groupName);
                MyApplication.webId = CValueConvert.CString.valueOf(loginInfo.webId);
                application.url = CValueConvert.CString.valueOf(loginInfo.url);
                MyApplication.userid = CValueConvert.CString.valueOf(loginInfo.userid);
                MyApplication.userName = CValueConvert.CString.valueOf(loginInfo.userName);
                MyApplication.avatar = CValueConvert.CString.valueOf(loginInfo.avatar);
                MyApplication.nickName = CValueConvert.CString.valueOf(loginInfo.nickName);
                MyApplication.token = CValueConvert.CString.valueOf(loginInfo.token);
                MyApplication.close_trade_advice_time = CValueConvert.CString.valueOf(loginInfo.close_trade_advice_time);
            }
        }
    }

    /**
     * 保存当前APP参数.
     */
    public static void saveCurrentApplicationParams(Context context) {
        // Writes the current session as JSON under "current_application_params". The map keys must
        // stay in step with the UserLoginInfo fields read back in getCurrentApplicationParams.
        synchronized (s_appparams_mutex) {
            MyApplication application = MyApplication.getApplicationWithoutParamCopy();
            if (application == null) {
                return;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("islogin", MyApplication.isLogin);
            map.put("digitalid", MyApplication.digitalid);
            map.put("defaultGroupID", MyApplication.defaultGroupID);
            map.put("defaultGroupName", MyApplication.defaultGroupName);
            map.put("defaultUserID", MyApplication.defaultUserID);
            map.put("defaultUserName", MyApplication.defaultUserName);
            map.put("defaultWebId", MyApplication.defaultWebId);
            map.put("defaultURL", MyApplication.defaultURL);
            map.put("groupId", MyApplication.groupId);
            map.put("groupName", MyApplication.groupName);
            map.put("webId", MyApplication.webId);
            map.put("url", application.url);
            map.put("userid", MyApplication.userid);
            map.put("userName", MyApplication.userName);
            map.put("avatar", MyApplication.avatar);
            map.put("nickName", MyApplication.nickName);
            map.put("token", MyApplication.token);
            map.put("close_trade_advice_time", MyApplication.close_trade_advice_time);

            Gson gson = new Gson();
            String js = gson.toJson(map);
            utils = new SharePreferenceUtils(context);
            utils.put("current_application_params", js);
        }
    }


    /**
     * Copies the login reply into MyApplication. Only the first group is used, and its userid
     * takes the form groupId + "X" + digitalid; for example, group 7 and digitalid 123 give
     * "7X123". Without groups, the group fields and userid keep their previous values. The method
     * then saves the session, binds the push alias, posts two events and forwards a pending
     * notification, in that order.
     */
    public static void loginSuccessSetting(Activity activity, LoginBean.DataBean loginData, int flag) {
        MyApplication application = MyApplication.getApplicationWithoutParamCopy();

        MyApplication.digitalid = loginData.digitalid;
        MyApplication.avatar = loginData.avatar;
        MyApplication.userName = loginData.userName;
        MyApplication.token = loginData.token;
        MyApplication.nickName = loginData.nickName;
        MyApplication.isLogin = true;

        if (loginData.groups != null && loginData.groups.size() > 0) {
            MyApplication.userid = loginData.groups.get(0).group_id + "X" + loginData.digitalid;
            MyApplication.groupId = loginData.groups.get(0).group_id + "";
            MyApplication.webId = loginData.groups.get(0).web_id;
            MyApplication.groupName = loginData.groups.get(0).name;
            // copyDefault runs only after the group fields have been set.
            application.copyDefault();
        }
        saveCurrentApplicationParams(activity);
        /* 绑定个推 */
        String sToken = UUID.randomUUID().toString();
        PushManager.getInstance().bindAlias(activity, loginData.digitalid, sToken);
        EventBus.getDefault().post(new PublicStringEvent(Const.BROADCAST_UPDATE_USER_DATA, String.valueOf(flag)));
        EventBus.getDefault().post(new com.galvetec.forex.event.ForexStatusEvent("Login", "Success"));
        sendNotificationBroadcast(activity);
    }

    public static void sendNotificationBroadcast(Activity activity) {
        // Nothing is sent unless the launching intent carried a "notification_data" extra; the
        // broadcast is limited to this app's package.
        NotificationDataBean notifyData = (NotificationDataBean) activity.getIntent().getSerializableExtra("notification_data");
        if (notifyData != null) {
            Intent intent = new Intent();
            intent.putExtra("notification_data", notifyData);
            intent.setPackage(activity.getPackageName());
            intent.setAction("com.tech.galvetec.action.click_notification");
            activity.sendBroadcast(intent);
        }
    }

    /**
     * 退出登录清除相关用户信息
     */
    @SuppressWarnings("deprecation")
    public static void exitUserData() {
        // Resets the in-memory user fields first, before copyDefault runs.
        MyApplication.getApplicationWithoutParamCopy().setUserid("");
        MyApplication.getApplicationWithoutParamCopy().setUserName("");
        MyApplication.getApplicationWithoutParamCopy().setGroupId("");
        MyApplication.webId = "";
        MyApplication.getApplicationWithoutParamCopy().setDigitalid("");
        MyApplication.isLogin = false;
        MyApplication.getApplicationWithoutParamCopy().setToken("");
        MyApplication.getApplicationWithoutParamCopy().setNick_name("");
        // The default (simulated) group is the user's too: changeToDefault must not bring the user back.
        MyApplication.getApplicationWithoutParamCopy().copyDefault();

        // Clears every key of the preferences file named SharePreferenceUtils.spName, using a
        // synchronous commit.
        SharedPreferences sharedPreferences = MyApplication.mContext.getSharedPreferences(SharePreferenceUtils.spName, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
        TalrinexFuturesInitializer.getInstance().clearFuturesUserInfo();


        // Initialises the cookie sync manager, then removes all WebView cookies, so later WebView
        // pages carry none of this user's cookies.
        CookieSyncManager.createInstance(MyApplication.mContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Removes session cookies.
        cookieManager.removeSessionCookie();
        // Removes all cookies.
        cookieManager.removeAllCookie();

    }

    /**
     * 是否联网
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true as soon as any listed network reports CONNECTED.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkinfo = cm.getAllNetworkInfo();
        if (networkinfo != null) {
            for (int i = 0; i < networkinfo.length; i++) {
                if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * getLaunchIntentForPackage returns null for a package without a launcher entry, so callers
     * should check first, as openDdclApp does with LUtils.isAppInstalled.
     */
    public static void OpenApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }


    /**
     * Falls back to built-in contact data both when nothing is saved under "language_message" and
     * when reading or parsing throws.
     */
    public static LanguageDataBean getAppLanguage(Context context) {
        SharePreferenceUtils utils = null;
        try {
            utils = new SharePreferenceUtils();
            String language_data = utils.getString("language_message", "");
            LanguageDataBean languageDataBean = null;
            if (TextUtils.isEmpty(language_data)) {
                languageDataBean = new LanguageDataBean();
                languageDataBean.data = new LanguageDataBean.DataBean();
                languageDataBean.data.service_qq = "100000001";
                languageDataBean.data.reward_qq = "100000002";
                languageDataBean.data.reward_wx = "13800000000";
                languageDataBean.data.service_phone = "4000000000";
                languageDataBean.data.wx_service = "example_service";
                languageDataBean.data.wx = "example_wx";
                languageDataBean.data.wb = "示例微博账号";
                languageDataBean.data.kh_mobile = "010-00000000";
            } else {
                Gson gson = new Gson();
                languageDataBean = gson.fromJson(language_data, LanguageDataBean.class);
            }
            return languageDataBean;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LanguageDataBean languageDataBean = new LanguageDataBean();
        languageDataBean.data = new LanguageDataBean.DataBean();
        languageDataBean.data.service_qq = "100000001";
        languageDataBean.data.reward_qq = "100000002";
        languageDataBean.data.reward_wx = "13800000000";
        languageDataBean.data.service_phone = "4000000000";
        languageDataBean.data.wx_service = "example_service";
        languageDataBean.data.wx = "example_wx";
        languageDataBean.data.wb = "示例微博账号";
        languageDataBean.data.kh_mobile = "010-00000000";
        return languageDataBean;

    }

    /**
     * 适配
     *
     * @param context
     * @param intentList
     */
    public static void toStartActivitys(Context context, Intent[] intentList) {
        // On API 19 exactly, the intents go through a one-shot PendingIntent; on every other
        // level, startActivities is called directly.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            try {
                PendingIntent.getActivities(context, 0, intentList, PendingIntent.FLAG_ONE_SHOT).send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } else {
            context.startActivities(intentList);
        }
    }


    /**
     * 判断按钮颜色
     */
    public static void changeButtonColor(boolean selected, Button bt) {
        // When selected, the button is enabled and clickable with the red background; otherwise it
        // is disabled and grey.
        if (selected) {
            bt.setClickable(true);
            bt.setEnabled(true);
            bt.setBackgroundResource(R.drawable.btn_red_bg);
        } else {
            bt.setBackgroundResource(R.drawable.btn_gray_bg);
            bt.setClickable(false);
            bt.setEnabled(false);
        }
    }


    /**
     * Launches the installed app for that package. Otherwise, an empty url opens its store page
     * and a non-empty one opens in PushWebActivity. A failing start, such as no activity for the
     * market link, shows a toast.
     */
    public static void openDdclApp(Context context, String url) {
        if (LUtils.isAppInstalled(context, "com.cfzg.ddcl")) {
            OpenApp(context, "com.cfzg.ddcl");
        } else {
            try {
                if (TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse("market://details?id=" + "com.cfzg.ddcl");
                    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(goMarket);
                } else {
                    Intent webIntent = new Intent(context, PushWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "" + url);
                    webIntent.putExtras(bundle);
                    context.startActivity(webIntent);
                }
            } catch (Exception ex) {
                GalveTecTools.showToast(context, "您的手机还没有安装应用市场");
            }
        }
    }

    /**
     * Copies each top-level JSON value into an extra with the same key, according to its runtime
     * type. Values of other types, such as nested objects, arrays or JSONObject.NULL, are skipped.
     */
    public static void setParams(Intent i, JSONObject param) throws JSONException {
        // 将json对象的key,value取出加入到intent中
        Iterator<String> iterator = param.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = param.get(key);
            if (value instanceof String) {
                i.putExtra(key, (String) value);
            } else if (value instanceof Boolean) {
                i.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Byte) {
                i.putExtra(key, (int) value);
            } else if (value instanceof Long) {
                i.putExtra(key, (long) value);
            } else if (value instanceof Float) {
                i.putExtra(key, (float) value);
            } else if (value instanceof Boolean) {
                i.putExtra(key, (boolean) value);
            } else if (value instanceof Double) {
                i.putExtra(key, (double) value);
            }
        }
    }

    /**
     * Only groupType 1 with registerState 2 switches the session to the given group. In that case
     * it rebuilds userid as groupId + "X" + digitalid and saves the params; every other pair falls
     * back to changeToDefault.
     */
    public static void changeGroup(int groupType, String groupName, int registerState, String groupId, String webId) {
        MyApplication application = MyApplication.getApplication();
        if (groupType == 1 && registerState == 2) {
            MyApplication.userid = groupId + "X" + application.getDigitalid();
            MyApplication.groupId = groupId;
            MyApplication.groupName = groupName;
            MyApplication.webId = webId;
            GalveTecTools.saveCurrentApplicationParams(MyApplication.getContext());
        } else {
            application.changeToDefault();
        }
    }


    /**
     * When logged out, the default head is always shown. When logged in with a url, the cached
     * copies are cleared from memory and disk first, so the picture is loaded again. An empty url
     * leaves the view as it is.
     */
    public static void initUserIcon(Context context, ImageView imgview, String url) {
        if (MyApplication.getApplication().isLogin()) {
            if (!TextUtils.isEmpty(url)) {
                try {
                    LUtils.getHeadBitmapUtils(context).clearMemoryCache(url);
                    LUtils.getHeadBitmapUtils(context).clearCache(url);
                    LUtils.getHeadBitmapUtils(context).clearDiskCache(url);
                    LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.default_head)//默认背景图片
                            .configDefaultLoadFailedImage(R.drawable.default_head)
                            .display(imgview, url);  //加载网络图片
                } catch (Exception ex) {
                }
            }
        } else {
            imgview.setImageResource(R.drawable.default_head);
        }
    }


    /**
     * 增加到系统剪贴板
     *
     * @param context
     * @param text
     */
    public static void copyText(Context context, String text) {
        // Puts the text on the clipboard as plain text with no label; nothing happens when the
        // clipboard service is missing.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setPrimaryClip(ClipData.newPlainText(null, text));

            if (cmb.hasPrimaryClip()) {
                android.content.ClipData onClip = cmb.getPrimaryClip();
                android.content.ClipData.Item itemAt = onClip.getItemAt(0);
                itemAt.getText();
            }
        }
    }

    /**
     * A url containing "go_browser" opens in an external app through ACTION_VIEW; any other url
     * opens in PushWebActivity with flag 1012. Empty urls are ignored.
     */
    public static void goBrower(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("go_browser")) {
            Intent intent_browse = new Intent();
            intent_browse.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent_browse.setData(content_url);
            context.startActivity(intent_browse);
        } else {
            Intent webIntent = new Intent(context, PushWebActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("url", url);
            mBundle.putInt("flag", 1012);
            webIntent.putExtras(mBundle);
            context.startActivity(webIntent);
        }

    }


    /** 获取焦点 */
    public static void showSoftInputFromWindow(Activity mActivity,
                                               EditText editText) {
        // Makes the field focusable and focused, then asks the window to keep the soft keyboard
        // shown.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        mActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Returns a colour resource: open above close gives title_bar_background, open below close
     * gives 00c277, and equal values give the neutral colour.
     */
    public static int getColor(float open, float close) {
        if (open > close) {
            return R.color.title_bar_background;
        } else if (open < close) {
            return R.color.text_color_00c277;
        } else {
            return R.color.public_text_color_323232;
        }
    }

    /**
     * Base address of the trading server of a web id (a competition's server): the configured app
     * domain, then "web" + id + "/", e.g. "http://host/web3/". The .dll requests are appended to it.
     * A negative id has no server and gives null.
     */
    public static String UrlChoose(int webId) {
        if (webId < 0) {
            return null;
        }
        return getappCurrentDomainConfig(MyApplication.getContext(), "app_current_domainconfig",
                "DEFAULT_URL") + "web" + webId + "/";
    }

    /** Trade-detail list of one stock on the web id's server; null when the id has none. */
    public static String UrlChooses(int webId) {
        String base = UrlChoose(webId);
        return base == null ? null : base + "TradeDetail.dll";
    }

    /** Total assets of a user ("status:amount") on the web id's server. */
    public static String urlChooseAllMoney(int webId) {
        String base = UrlChoose(webId);
        return base == null ? null : base + "AllMoney.dll";
    }

    /** Page of a user's account picture; the caller appends the user id. */
    public static String urlImage(int webId) {
        String base = UrlChoose(webId);
        return base == null ? null : base + "UserImage.dll?userid=";
    }

    /** Cookie the trading servers check: the signed digest of user id + request time. */
    public static String descrypt(String text) {
        return com.tech.galvetec.utils.CSecurity.md5(text);
    }

    /** Name of an entrust direction: "r" buy, "c" sell, "d" cancel; anything else gives "". */
    public static String getEntrustType(String entrustBs) {
        if ("r".equals(entrustBs)) {
            return "买入";
        } else if ("c".equals(entrustBs)) {
            return "卖出";
        } else if ("d".equals(entrustBs)) {
            return "撤单";
        }
        return "";
    }

    /**
     * Market of a stock code, by the rule of Stock.getNcode: first two digits above 40 is Shanghai
     * ("1"), else Shenzhen ("0").
     */
    public static String getEnCode(String code) {
        // Example: "600000" becomes "1600000" and "1" is returned. When getNcode yields an empty
        // text or falls back to the unchanged code, "" is returned instead.
        String ncode = getNcode(code);
        return TextUtils.isEmpty(ncode) || ncode.equals(code) ? "" : ncode.substring(0, 1);
    }

    /** Stock code with its market digit in front ("600000" gives "1600000"). */
    public static String getNcode(String code) {
        // A RuntimeException from Stock.getNcode gives back the code unchanged, which getEnCode
        // treats as an unknown market.
        com.tech.galvetec.model.Stock stock = new com.tech.galvetec.model.Stock();
        stock.setCode(code);
        try {
            return stock.getNcode();
        } catch (RuntimeException e) {
            return code;
        }
    }

    /** Security class (zqlb) of an entrusted stock: "I" for an index, which cannot be traded, else "0". */
    public static String stockGetZQLB(int code, String name) {
        // A null name counts as a tradable security.
        return name != null && name.contains("指数") ? "I" : "0";
    }

    /**
     * Text of the opening countdown: time left to the 9:30 opening before it, "交易中" in the
     * sessions (9:30-11:30, 13:00-15:00), time left to 13:00 at noon, "已收盘" after 15:00 and
     * "休市" on Saturday and Sunday.
     */
    public static String KaiPanTimeCount() {
        return KaiPanTimeCount(Calendar.getInstance());
    }

    /**
     * Package-private so a fixed Calendar can be passed in. Example: 8:05 is minute 485, 85
     * minutes before 9:30, giving "距开盘1小时25分". 12:40 is minute 760, 20 minutes before 13:00,
     * giving "距开盘20分". Only Saturday and Sunday count as closed days.
     */
    static String KaiPanTimeCount(Calendar now) {
        int day = now.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            return "休市";
        }
        // Minutes since midnight. 11:30 to 12:59 counts as the noon break, and 15:00 onward counts
        // as closed.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int left;
        if (minute < 9 * 60 + 30) {
            left = 9 * 60 + 30 - minute;
        } else if (minute < 11 * 60 + 30 || (minute >= 13 * 60 && minute < 15 * 60)) {
            return "交易中";
        } else if (minute < 13 * 60) {
            left = 13 * 60 - minute;
        } else {
            return "已收盘";
        }
        // The hour part is left out when fewer than 60 minutes remain.
        return "距开盘" + (left / 60 > 0 ? left / 60 + "小时" : "") + left % 60 + "分";
    }

    /** Sets text with [startCh, endCh) coloured by the sign of value (see getStockValueColor). */
    public static void setValueColor(Context context, TextView textV, int startCh, int endCh,
                                     String value, String currStr) {
        setTextColor(context.getResources().getColor(getStockValueColor(value)), textV, startCh,
                endCh, currStr);
    }
}
