/*
 * A press-and-hold button that records a voice clip and reports its length and file path. A long
 * click checks storage and microphone permissions and prepares AudioManager on a background
 * thread. Its prepared callback posts to mHandler, which shows the recording dialog, sets
 * isRecording and starts a thread that adds 0.1 s to mTime every 100 ms. onTouchEvent switches to
 * the cancel state when the finger slides out, and on release it either discards, reports through
 * AudioFinishRecorderListener or cancels. At 50 s a once-per-second countdown starts, and it ends
 * the clip at 60 s if the finger is still down.
 */
package com.tech.galvetec.ui.record;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.quanorio.tougu.AppInfo;
import com.tech.galvetec.R;
import com.tech.galvetec.utils.Const;

public class AudioRecorderButton extends Button  {

    /**
     * 默认
     */
    private static final int STATE_NORMAL = 1;
    /**
     * 正在录音
     */
    private static final int STATE_RECORDING = 2;
    /**
     * 手指上滑，取消
     */
    private static final int STATE_WANT_TO_CANCEL = 3;

    /**
     * 录音完成后的回调
     */
    public interface AudioFinishRecorderListener {
        public void onFinish(float seconds, String filePath);
    }

    /**
     * Receives the duration in seconds and the file path; it is only read when a clip ends, either
     * on release or when the countdown runs out.
     */
    private AudioFinishRecorderListener audioFinishRecorderListener;

    /**
     * 当前的状态
     **/
    private int mCurrentState = STATE_NORMAL;
    /**
     * 是否正在录音
     **/
    private volatile boolean isRecording = false;

    private DialogManager mDialogManager;
    private AudioManager mAudioManager;
    /**
     * 录音时间长度
     **/
    private volatile float mTime;
    /**
     * 是否触发OnLongClick事件
     **/
    private boolean mReady;
    /** 剩余可录音秒数倒计时，归零时自动结束录音 **/
    private static int timeCount = 11;
    private CountDownTimer countDownTimer;
    /**
     * 取消录音，手指上滑的距离
     **/
    private static final int DISTANCE_Y_CANCEL = 50;
    private Context mcontext;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
        mDialogManager = new DialogManager(context);
        String dir = Const.RecordPath;
        mAudioManager = AudioManager.getInstance(dir);
        mAudioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                // The prepared callback is relayed through mHandler rather than handled inline, so
                // the dialog and flag changes run on the handler's looper, the one of the thread
                // that built this view.
                mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
            }
        });

        setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                try {
                    // mReady marks that the long press fired; onTouchEvent and the
                    // MSG_AUDIO_PREPARED case both test it, and reset() clears it. timeCount goes
                    // back to 11 so each clip gets a fresh countdown.
                    mReady = true;
                    timeCount = 11;
                    // Without both permissions the request is raised and the state is reset, so
                    // the release that follows takes the !mReady path.
                    if(checkPermission()){
                        // 准备录音
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // prepareAudio runs off the calling thread; readiness comes back
                                // through the wellPrepared callback registered above.
                                mAudioManager.prepareAudio();
                            }
                        }).start();
                    }else{
                        requestPermission();
                        reset();
                        return false;
                    }

                    // Every path returns false, so the long click is never reported as consumed.
                    return false;

                } catch (Exception e) {
                    e.printStackTrace();
                    mAudioManager.cancel();
                }
                return false;
            }

        });

    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public void setAudioFinishRecorderListener(
            AudioFinishRecorderListener listener) {
        audioFinishRecorderListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // isRecording is still false on DOWN, so this only changes the button look and
                // does not touch the recording dialog.
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Slide tracking applies only once recording has actually started.
                if (isRecording) {
                    if (wantToCancle(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 没有触发OnLongClick事件.
                if (!mReady) {
                    reset();
                    // The long press never fired, so the gesture is left to the normal Button
                    // handling.
                    return super.onTouchEvent(event);
                }
                // 未开始录音或录音时间过短
                if (!isRecording || mTime < 0.6f) {
                    // Covers a release before MSG_AUDIO_PREPARED was handled as well as clips
                    // under 0.6 s: the file is cancelled and the too-short dialog is dismissed one
                    // second later through MSG_DIALOG_DIMISS. If preparation finishes after this,
                    // reset() below has already cleared mReady, so the handler cancels instead of
                    // starting.
                    try {
                        mDialogManager.tooShort();
                        mAudioManager.cancel();
                        mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS,
                                1000);
                    } catch (Exception e) {
                    }
                } else if (mCurrentState == STATE_RECORDING && action == MotionEvent.ACTION_UP) { // 正常录制结束
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    mDialogManager.dimissDialog();
                    // Release finishes the file before its path is read for the listener; an empty
                    // path skips the callback.
                    mAudioManager.release();

                    if (audioFinishRecorderListener != null
                            && !TextUtils.isEmpty(mAudioManager
                            .getCurrentFilePath())) {
                        audioFinishRecorderListener.onFinish(mTime,
                                mAudioManager.getCurrentFilePath());
                    }
                } else { // slid out to cancel, or a parent took the gesture (ACTION_CANCEL)
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    mDialogManager.dimissDialog();
                    mAudioManager.cancel();
                }
                // Runs on every ready release and clears isRecording, which stops both the level
                // thread and the countdown chain.
                reset();
                break;
        }
        // super.onTouchEvent must see every event, since it detects the long press that fires the
        // OnLongClickListener.
        return super.onTouchEvent(event);
    }

    /**
     * 恢复状态以及标志位
     */
    private synchronized void reset() {
        isRecording = false;
        mTime = 0;
        mReady = false;
        changeState(STATE_NORMAL);
    }

    private boolean wantToCancle(int x, int y) {
        // Coordinates are relative to the view. Horizontally the finger must stay within the
        // width; vertically a 50-pixel margin is allowed above and below. For a 100-pixel-high
        // button, y = -40 still records while y = -60 switches to cancel.
        if (x < 0 || x > getWidth()) { // 判断是否在左边，右边，上边，下边
            return true;
        }
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    private void changeState(int state) {
        // Skips repeated states, so a stream of MOVE events in the same zone does not reset the
        // background, text or dialog each time.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.btn_recorder_normal);
                    setText(R.string.str_recorder_normal);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.btn_recorder_recording);
                    setText(R.string.str_recorder_recording);
                    // The dialog is only switched back to recording once the recorder is running.
                    if (isRecording) {
                        mDialogManager.recording();
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.drawable.btn_recorder_recording);
                    setText(R.string.str_recorder_want_cancel);
                    mDialogManager.wantToCancel();
                    break;
            }
        }
    }

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    private static final int MSG_DIALOG_TIMER = 0x113;

    // 获取音量大小的线程
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    // Rechecking isRecording under the lock stops a tick that slept across reset()
                    // from adding 0.1 to the freshly zeroed mTime.
                    synchronized (AudioRecorderButton.this) {
                        if (!isRecording) {
                            break;
                        }
                        // mTime advances by the sleep interval, not by measured wall time; ten
                        // ticks make one second.
                        mTime += 0.1f;
                    }
                    // The float sum is compared against "50.0" through AppInfo.df1 formatting
                    // rather than exactly; that message starts the countdown handled under
                    // MSG_DIALOG_TIMER.
                    if (mTime > 49.9 && AppInfo.df1.format(mTime).equals("50.0")) {
                        mHandler.sendEmptyMessage(MSG_DIALOG_TIMER);
                    }
                    // Each tick also asks the handler to refresh the voice level shown in the
                    // dialog.
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    // The finger was lifted before preparation finished, so the prepared recording
                    // is discarded.
                    if (!mReady) {
                        mAudioManager.cancel();
                        break;
                    }
                    mDialogManager.showRecordingDialog();
                    isRecording = true;

                    // The level thread starts after isRecording is set, because its loop exits at
                    // once while the flag is false.
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                case MSG_VOICE_CHANGED:

                    mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(7));
                    break;
                case MSG_DIALOG_DIMISS:
                    mDialogManager.dimissDialog();
                    break;

                case MSG_DIALOG_TIMER:
                    // timeCount starts at 11 and the first message arrives at 50 s, so it reads 10
                    // and then drops once per second. At 0, about 60 s in, the clip is released
                    // and reported as exactly 60.0 seconds.
                    timeCount--;
                    if (timeCount == 0) {
                        mDialogManager.dimissDialog();
                        mAudioManager.release();
                        mTime = 60.0f;
                        if (audioFinishRecorderListener != null) {
                            audioFinishRecorderListener.onFinish(mTime, mAudioManager.getCurrentFilePath());
                        }
                        // reset() clears isRecording, which stops the rescheduling below.
                        reset();
                    }
                    if (isRecording) {
                        // The remaining seconds go into the dialog label only while the dialog is
                        // showing.
                        if (mDialogManager != null && mDialogManager.dialog != null && mDialogManager.dialog.isShowing()) {
                            mDialogManager.mLable.setText("还可以说" + timeCount
                                    + "s");
                        }
                        // The chain reposts itself every second until recording stops.
                        mHandler.sendEmptyMessageDelayed(MSG_DIALOG_TIMER, 1000);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };


    /**
     * Both the external storage write and the audio record permissions must be granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // mcontext must be an Activity for this cast; request code 102 is the code that Activity
        // receives with the permission result.
        ActivityCompat.requestPermissions((Activity) mcontext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO},
                102);
    }

}
