/*
 * Controls a one-time guide view keyed by a string. showGuide hides the view if
 * GuideSharedPreferManager already holds a true flag for the key. Otherwise it shows the view and,
 * when flashing is enabled, starts a Handler loop that pulses the view's alpha. hideGuideAndSave
 * hides the view and stores the flag, so later showGuide calls keep it hidden, while hideGuide
 * only hides it. The context and key given to the constructor are used for every preference read
 * and write.
 */
package com.quanorio.jrjcommonlib.widgets.userguide;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class FunctionIndicatorView {
    /**
     * Each key used as indicatorKey gets its own stored boolean, so these guides are tracked
     * independently.
     */
    public static final String GUIDE_TRADE_ACCOUNT_ANALYIZE="JRJ_GUIDE_1";//交易账户分析
    public static final String GUIDE_TRADE_BUY_SELL="JRJ_GUIDE_2";//交易买卖
    public static final String GUIDE_MINE="JRJ_GUIDE_3";//我的界面

    private static final String KEY_PREFIX="JRJ_GUIDE_";

    private String indicatorKey;

    private View indicatorView;
  private  Context context;


    public FunctionIndicatorView(Context context,View indicatorView, String indicatorViewKey) {
        this.context=context;
        setIndicatorView(indicatorView);
        this.indicatorKey=indicatorViewKey;
    }

    public View getIndicatorView() {
        return indicatorView;
    }

    public void setIndicatorView(View indicatorView) {
        this.indicatorView = indicatorView;
    }

    public String getIndicatorKey() {
        return indicatorKey;
    }

    public void setIndicatorKey(String indexKey) {
        this.indicatorKey = indexKey;
    }

    public void showGuide(){
        if (getIndicatorView()!=null){
            if (getTutorials()){
                getIndicatorView().setVisibility(View.GONE);
            }else {
                getIndicatorView().setVisibility(View.VISIBLE);
                // Removing a pending tick before scheduling keeps repeated showGuide calls from
                // running parallel loops, which would speed up the pulse; the first tick comes
                // after 500 ms.
                if (isIndicatorViewFlashing()){
                    //使其闪烁
                    if (mHandler.hasMessages(1)){
                        mHandler.removeMessages(1);
                    }
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }
            }
        }
    }

    public void hideGuide(){
       if (getIndicatorView()!=null){
           getIndicatorView().setVisibility(View.GONE);
       }
    }

    public void hideGuideAndSave(){
        if (getIndicatorView()!=null){
            getIndicatorView().setVisibility(View.GONE);
            // When the view is null nothing is saved either, so the guide can still appear on a
            // later showGuide.
            setTutorials(true);
        }
    }


    public boolean getTutorials(){
        return GuideSharedPreferManager.getTutorials(context,getIndicatorKey());
    }

    public  void setTutorials(boolean tutorials){
        GuideSharedPreferManager.setTutorials(context,getIndicatorKey(),tutorials);
    }

    private boolean indicatorViewFlashing=false;//是否闪烁

    public boolean isIndicatorViewFlashing() {
        return indicatorViewFlashing;
    }

    /**
     * Read only when showGuide schedules the loop, so set this before calling showGuide.
     */
    public void setIndicatorViewFlashing(boolean indicatorViewFlashing) {
        this.indicatorViewFlashing = indicatorViewFlashing;
    }

    /**
     * Alpha and direction of the pulse: false fades out, true fades in. Both persist across loops,
     * so a restarted loop resumes from the last value.
     */
    float mViewAlpha = 1.0f;
    boolean mDirect = false;
    /**
     * Flash loop: alpha moves 0.04 every 200 ms, from 1.0 down to about 0.2 and back. That is
     * roughly 20 steps, or 4 seconds, each way. The loop stops rescheduling once the view is not
     * visible or is no longer attached to a window.
     */
    Handler mHandler =new Handler(){
        // The no-argument Handler binds to the Looper of the thread that creates this object, so
        // construct it on the main thread, where view calls are allowed.
        @Override
        public void handleMessage(Message msg) {
            // Once the view is no longer VISIBLE, for example after hideGuide, a tick does nothing
            // and schedules nothing, which ends the loop.
            if (msg.what==1&&getIndicatorView().getVisibility()== View.VISIBLE){
                if (!mDirect){
                    mViewAlpha -= 0.04;
                    // setAlpha needs API 11; below that the value still cycles but the view does
                    // not change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        getIndicatorView().setAlpha(mViewAlpha);
                    }
                    // Float steps may land slightly off 0.2, and the fade-out is not clamped,
                    // whereas the fade-in is clamped to exactly 1.0.
                    if (mViewAlpha <= 0.2) {
                        mDirect = true;
                    }
                }else {
                    mViewAlpha += 0.04;
                    if (mViewAlpha >= 1.0) {
                        mDirect = false;
                        mViewAlpha=1.0f;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        getIndicatorView().setAlpha(mViewAlpha);
                    }
                }
                if (getIndicatorView().getWindowToken() != null) {
                    sendEmptyMessageDelayed(1,200);
                }
            }
            super.handleMessage(msg);
        }
    };
}
