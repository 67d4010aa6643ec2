/*
 * Common base for the app's screens. onCreate inflates the layout from getContentViewResourceId,
 * and setContentView makes the framework call onContentChanged, which binds views with
 * ButterKnife. Because of that, the bound fields are set before initUtils, initView and
 * initListener run, in that order. It also shows toasts with a platform Toast as fallback and
 * reports page start and end to the analytics agents in onResume and onPause. It resets the shared
 * MediaManager on pause and releases it on destroy, and offers keyboard and dialog helpers.
 */
package com.tech.galvetec.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.ui.record.MediaManager;
import com.tech.galvetec.utils.StatusBarUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类<br>
 * 主要功能:<br>
 * 1.初始化工具<br>
 * 2.初始化视图<br>
 */
@SuppressWarnings("all")
public abstract class BaseActivity extends BaseRequestActivity {
    /**
     * A fallback Toast created once and then reused, so a new message replaces the old text
     * instead of stacking another toast.
     */
    private Toast toast = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null root means the layout's own root attributes are not applied
        // against a parent.
        setContentView(LayoutInflater.from(this).inflate(getContentViewResourceId(), null));
        // Every screen gets the white immersive status bar except one whose simple class name is
        // exactly "WelcomeActivity".
        if (!"WelcomeActivity".equals(getClass().getSimpleName())) {
            StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        }
        //初始化操作
        initUtils();
        initView();
        initListener();
    }

    /**
     * 需要设置布局的资源ID
     */
    protected abstract int getContentViewResourceId();

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
    }


    /**
     * 初始化工具类
     */
    protected abstract void initUtils();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 提示
     */
    public void alertToast(String suggest) {
        // Null or empty text shows nothing. The equals call is written on the literal, so it
        // cannot throw on null.
        if (!"".equals(suggest) && suggest != null) {
            // ToastUtils is tried first, and any exception it throws falls back to the platform
            // Toast.
            try {
                ToastUtils.show(suggest);
            } catch (Exception e) {
                if (toast == null) {
                    toast = Toast.makeText(MyApplication.getContext(), suggest, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(suggest);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        }
    }

    /**
     * 提示
     */
    public void alertToast(int suggest) {
        try {
            ToastUtils.show(suggest);
        } catch (Exception e) {
            if (toast == null) {
                // The int overload gives makeText the resource id directly but resolves it to a
                // string when it reuses the toast.
                toast = Toast.makeText(MyApplication.getContext(), suggest, Toast.LENGTH_SHORT);
            } else {
                toast.setText(getResources().getString(suggest));
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The analytics page is keyed by the simple class name, so onPause must end the same key.
        TCAgent.onPageStart(this, getClass().getSimpleName() + "");
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this, getClass().getSimpleName() + "");
        // Each pause resets the shared MediaManager instance, and onDestroy releases it.
        MediaManager.getInstance().reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.getInstance().release();
    }

    /**
     * 隐藏虚拟键盘
     */
    protected void closeImg() {
        try {
            // The soft input mode changes only while it is still unspecified, and any exception is
            // swallowed.
            if (getWindow().getAttributes().softInputMode == WindowManager
                    .LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                // 隐藏虚拟键盘
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 隐藏虚拟键盘
     */
    protected void closeImg1() {
        // With no focused view, getCurrentFocus returns null and the call throws, and the catch
        // turns that into doing nothing.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    /**
     * 打开键盘
     */
    protected void openImg() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInputFromWindow flips the keyboard's current state, here with show flags 0
            // and hide flag HIDE_NOT_ALWAYS.
            imm.toggleSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    protected final void dismissAllDialog(Dialog... dialogs) {
        // Null entries and dialogs that are not showing are skipped, so callers can pass dialogs
        // that were never created.
        for (int i = 0; i < dialogs.length; i++) {
            Dialog dialog = dialogs[i];
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
