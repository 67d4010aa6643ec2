/*
 * Builds the video-recording screen: it inflates the layout, looks up its views, and passes the
 * screen width, record time and camera side to the presenter, which drives the recording. While a
 * countdown runs the presenter calls back through onTick, and when it ends it calls Countfinish,
 * which hides the intro prompts and shows the reading texts, the seconds label and the action
 * view. onResume and onPause are forwarded to the presenter, and the width is pushed again after a
 * configuration change so the presenter keeps the current value. The exit view closes the host
 * activity.
 */
package cn.com.solrinix.kaihu.fragment.recordvideo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragment;
import cn.com.solrinix.kaihu.h5request.KhDataBean;
import cn.com.solrinix.kaihu.log.AppLog;
import cn.com.solrinix.sdk.kaihu.R;

import com.tendcloud.dot.DotOnclickListener;

public class RecordVideoFragment<T extends RecordVideoFagmentPresenter> extends BaseFragment<T> implements IRecordVideoView<T> {
    int _talking_data_codeless_plugin_modified;
    private String TAG = RecordVideoFragment.class.getSimpleName();
    // 视屏最大上线
    private final static long VIDEO_MAX_SIZE = (long) 680 * 1000;
    private View view;
    private SurfaceView capture_surfaceview;
    private View progress;
    private TextView action;
    private TextView second;

    private WindowManager wm;
    private int screenWidth;

    private LinearLayout recordPage;
    // 屏幕中间的倒计时
    private TextView btnCountTimer;
    // 第一段文字提示
    private TextView startVidioStringTv;
    // kaihu文字提示
    private TextView kaihuStringTv;
    private TextView kaihuStringPersonTv;
    private TextView exitVidioTv;
    private TextView startkaihuStringTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated without a parent, so the layout_ attributes of the XML root are not
        // resolved against container.
        view = inflater.inflate(R.layout.ax_fragment_recordvideo, null);
        recordPage = (LinearLayout) view.findViewById(R.id.recordPage);
        capture_surfaceview = (SurfaceView) view.findViewById(R.id.capture_surfaceview);
        action = (TextView) view.findViewById(R.id.action);
        second = (TextView) view.findViewById(R.id.second);
        // The width is in pixels from the default display and is pushed before
        // mPresenter.onCreateView runs, so it is already set during that call.
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        mPresenter.setScreenWidth(screenWidth);


        mPresenter.onCreateView();

        btnCountTimer = (TextView) view.findViewById(R.id.countTv);
        startVidioStringTv = (TextView) view.findViewById(R.id.startVidioStringTv);
        kaihuStringTv = (TextView) view.findViewById(R.id.kaihuStringTv);
        kaihuStringPersonTv = (TextView) view.findViewById(R.id.kaihuStringPersonTv);
        exitVidioTv = (TextView) view.findViewById(R.id.exit_vidio_tv);
        startkaihuStringTv = (TextView) view.findViewById(R.id.startkaihuStringTv);
        // If the bean is null the tips view keeps its layout text; a null or empty tips text is
        // set unchanged, and only non-empty text is trimmed.
        KhDataBean khDataBean = mPresenter.getKhDataBean();
        if (khDataBean != null) {
            String tipsText = khDataBean.getTipsText();
            if (!TextUtils.isEmpty(tipsText)) {
                tipsText = tipsText.trim();
            }
            startkaihuStringTv.setText(tipsText);
        }

        // initView must run after the lookups above because it uses exitVidioTv.
        initView();

        return view;
    }




    private void initView() {
        // Tapping exit finishes the whole host activity, not just this fragment.
        exitVidioTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }));
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Once the surface is destroyed, getSurfaceView returns null, so callers must check before
        // using it.
        capture_surfaceview = null;
    }

    @Override
    public TextView getNetActionBtView() {
        return action;
    }

    @Override
    public void setActionText(CharSequence text) {
    }

    /*
     **设置录制时间 (单位秒)
     *@param time
     */
    public void setRecordTime(int time) {
        // Seconds are widened to long before multiplying, so 30 becomes 30000 ms and large values
        // do not overflow int.
        long millis = (long) time * 1000;
        setRecordTime(millis);
    }

    public void setRecordTime(long millis) {
        mPresenter.setRecordTime(millis);
    }

    @Override
    public void setProgressLayoutParams(int width) {

    }

    @Override
    public void setSecondeText(CharSequence text) {
        second.setText(text);
    }

    @Override
    public SurfaceView getSurfaceView() {
        return capture_surfaceview;
    }

    public void setBackCamera(boolean isBackCamera) {
        mPresenter.setBackCamera(isBackCamera);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横纵屏切换都会走
        screenWidth = wm.getDefaultDisplay().getWidth();
        mPresenter.setScreenWidth(screenWidth);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
        AppLog.e(TAG, "onPause");
    }


    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
        AppLog.e(TAG, "onResume");
    }

    @Override
    public void onTick(String msg) {

        // The countdown label stays disabled while ticking and is enabled again in Countfinish.
        btnCountTimer.setEnabled(false);
        btnCountTimer.setText(msg);
    }

    @Override
    public void Countfinish(String kaihuText, String personText) {
        // Ends the countdown stage: the countdown, the tips and the first prompt are hidden, and
        // the reading texts, seconds label and action view are shown.
        btnCountTimer.setEnabled(true);
        btnCountTimer.setVisibility(View.GONE);
        startkaihuStringTv.setVisibility(View.GONE);
        startVidioStringTv.setVisibility(View.GONE);
        kaihuStringTv.setVisibility(View.VISIBLE);

        // A null or empty text from the presenter falls back to a fixed prompt asking the user to
        // read in Mandarin.
        if (TextUtils.isEmpty(kaihuText)){
            kaihuStringTv.setText("请用普通话朗读");
        }else {
            kaihuStringTv.setText(kaihuText);
        }


        kaihuStringPersonTv.setVisibility(View.VISIBLE);
        // A null or empty personText likewise falls back to a fixed line stating that the person
        // opens the account voluntarily.
        if (TextUtils.isEmpty(personText)){
            kaihuStringPersonTv.setText("本人自愿开户");
        }else {
            kaihuStringPersonTv.setText(personText);
        }
        second.setVisibility(View.VISIBLE);
        action.setVisibility(View.VISIBLE);
    }

}
