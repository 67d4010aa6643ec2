package com.talrinex.futures.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.talrinex.futures.R;
import com.talrinex.futures.event.FuturesStatusEvent;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.LoginBean;
import com.ypy.eventbus.EventBus;

/**
 * Screen helpers of the futures module: the waiting dialog, toasts, the keyboard, texts and
 * colours of prices and changes, the code countdown and the log-in of a user.
 */
public class GalveTecTools {

    private static ProgressDialog mProgress;

    /**
     * Shows the one waiting dialog; a dialog already showing is replaced by one on this context.
     */
    public static void showProgress(Context context) {
        try {
            stopProgress();
            mProgress = new ProgressDialog(context);
            mProgress.setCancelable(false);
            mProgress.show();
        } catch (Exception ex) {
            mProgress = null;
        }
    }

    public static void stopProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
            }
        } catch (Exception ex) {
        }
        mProgress = null;
    }

    public static void showToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void closeSoftInputMode(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void hideSoftInput(Activity activity) {
        closeSoftInputMode(activity);
    }

    /** null as "", for values that are stored. */
    public static String isEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The text, or "--" when there is none. */
    public static String setTextContent(String s) {
        return TextUtils.isEmpty(s) ? "--" : s;
    }

    /** Whether a change is a rise: a value that is not empty, not zero and not negative. */
    public static boolean getBoolean(String s) {
        return getValueTextColor(s) == R.color.qh_text_color_ff2336;
    }

    /**
     * Colour of a change: red for a rise, green for a fall ("-..."), dark grey for none, zero or
     * the "--" placeholder.
     */
    public static int getValueTextColor(String s) {
        if (TextUtils.isEmpty(s) || s.startsWith("--")) {
            return R.color.qh_text_color_333333;
        }
        try {
            double value = Double.parseDouble(s.replace("%", "").replace("+", "").trim());
            if (value == 0) {
                return R.color.qh_text_color_333333;
            }
        } catch (NumberFormatException e) {
            // not a number: judged by its sign alone
        }
        return s.startsWith("-") ? R.color.qh_color_00c277 : R.color.qh_text_color_ff2336;
    }

    /**
     * Shows a number with its trailing "%" smaller (sizes in dp); "--" when there is none.
     */
    public static void setTextDifferentSize(TextView textView, int dightTS, int percentTS, String currStr) {
        if (TextUtils.isEmpty(currStr)) {
            textView.setTextSize(dightTS);
            textView.setText("--");
        } else if (currStr.endsWith("%")) {
            SpannableString att = new SpannableString(currStr);
            att.setSpan(new AbsoluteSizeSpan(dightTS, true), 0, currStr.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            att.setSpan(new AbsoluteSizeSpan(percentTS, true), currStr.length() - 1, currStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(att);
        } else {
            textView.setTextSize(dightTS);
            textView.setText(currStr);
        }
    }

    /**
     * Stores the logged-in user, loads it into FuturesUserInfo and tells the screens
     * (FuturesStatusEvent "login_success").
     */
    public static void loginSuccessSetting(Context context, LoginBean.DataBean data) {
        data.isLogin = true;
        FuturesUserInfo.saveUserInfoParam(context, data);
        FuturesUserInfo.readUserInfo(context, FuturesUserInfo.getInstance());
        EventBus.getDefault().post(new FuturesStatusEvent(Constants.LOGIN_SUCCESS));
    }

    /**
     * Countdown of the "get code" button: disabled and showing the seconds left while it runs,
     * enabled again with its first text when it ends or is stopped.
     */
    public static class TimeCount extends CountDownTimer {

        private final TextView view;
        private final CharSequence text;

        public TimeCount(Activity activity, long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);
            this.view = view;
            this.text = view.getText();
        }

        public void startTime() {
            view.setEnabled(false);
            start();
        }

        public void stopTime() {
            cancel();
            onFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            view.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            view.setEnabled(true);
            view.setText(text);
        }
    }
}
