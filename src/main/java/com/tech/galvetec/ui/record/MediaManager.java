/*
 * Plays one voice clip at a time through a single shared MediaPlayer and runs a frame animation on
 * the view that started it. playSound stops the previous view's animation, starts the new one, and
 * then reuses or creates the player. When a clip completes, errors or fails to start, the static
 * icon is restored; on errors and failures the clip file is also deleted. pause and resume are
 * paired through a flag, and reset and release stop playback. changeSpeakerphoneOn switches the
 * audio route between speaker and earpiece.
 */
package com.tech.galvetec.ui.record;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.LUtils;

public class MediaManager {
	/**
	 * Static and public, so the one player outlives any caller; release sets it to null and the
	 * next playSound builds a fresh one.
	 */
	public static MediaPlayer mMediaPlayer;
	/**
	 * View and file of the latest playSound call, kept so the next call and reset can stop that
	 * view's animation.
	 */
	private View oldView;
	private String oldFilePath;
	private static boolean isPause;
	private static MediaManager mInstance;// 单例
	public AnimationDrawable animation;

	private MediaManager() {
	}

	// 单例
	public static MediaManager getInstance() {
		if (mInstance == null) {
			synchronized (MediaManager.class) {
				if (mInstance == null) {
					mInstance = new MediaManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 播放语音
	 *
	 * @param filePath
	 *            播放文件的地址
	 * @param view
	 *            播放语音动画的控制
	 */
	public void playSound(final String filePath, final View view) {
		// Must run before oldView is overwritten, otherwise the previous clip's view would keep
		// animating.
		resetAnimation(oldView);
		oldView = view;
		oldFilePath = filePath;
		view.setBackgroundResource(R.drawable.record_play_anim);
		animation = (AnimationDrawable) view.getBackground();
		animation.start();
		// MediaPlayer accepts setDataSource only in its idle state, so a reused player is reset
		// first; a newly created player is already idle.
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mMediaPlayer.reset();
					// The listener is set once, so it reads the view and file of the clip now playing.
					AnimationDrawable animation1 = (AnimationDrawable) oldView
							.getBackground();
					animation1.stop();
					oldView.setBackgroundResource(R.drawable.v_anim3);
					GalveTecTools.showToast(MyApplication.mContext, "语音播放失败,请检查网络");
					LUtils.delFile(oldFilePath);
					// Returning false makes MediaPlayer also invoke the completion listener.
					return false;
				}
			});
		} else {
			mMediaPlayer.reset();
		}
		try {
			// Set again on every call because it captures this call's view; with the single
			// player, only the latest clip's view gets restored.
			mMediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							AnimationDrawable animation = (AnimationDrawable) view
									.getBackground();
							animation.stop();
							view.setBackgroundResource(R.drawable.v_anim3);
						}
					});
			mMediaPlayer
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						public void onPrepared(MediaPlayer mp) {
							checkRingerMode();
						}
					});
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置播放的类型为STREAM_MUSIC
			mMediaPlayer.setDataSource(filePath);
			// prepare is synchronous, so start can follow directly; an exception from
			// setDataSource, prepare or start lands in the catch below.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (Exception e) {
			// Undoes this call's animation, restores the static icon and deletes the clip file,
			// the same cleanup the error listener does.
			GalveTecTools.showToast(MyApplication.mContext, "语音播放失败,请检查网络");
			AnimationDrawable animation1 = (AnimationDrawable) view
					.getBackground();
			animation1.stop();
			view.setBackgroundResource(R.drawable.v_anim3);
			LUtils.delFile(filePath);
		}
	}

	/*
	 * 检测当前模式是否为 MODE_IN_COMMUNICATION/MODE_IN_CALL，若是则提示当前为听筒播放模式
	 */
	private void checkRingerMode() {
		AudioManager localAudioManager = (AudioManager) MyApplication.mContext
				.getSystemService(Context.AUDIO_SERVICE);
		int currentMode = localAudioManager.getMode();
		// Only communication and call modes trigger the earpiece notice; any other mode shows
		// nothing.
		if (currentMode == AudioManager.MODE_IN_COMMUNICATION
				|| currentMode == AudioManager.MODE_IN_CALL) {
			GalveTecTools.showToast(MyApplication.mContext, "当前为听筒播放模式");
		}
	}

	/**
	 * 切换播放模式
	 */
	public void changeSpeakerphoneOn(Context context) {
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		int voiceMaxValue = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		// Switches only between these two modes; any other current mode, such as ringtone, leaves
		// both the audio state and AUDIO_MODE unchanged.
		if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			GalveTecTools.showToast(context, "已切换为扬声器播放模式");
			MyApplication.get().AUDIO_MODE = AudioManager.MODE_NORMAL;// 切换为免提模式
		} else if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
			// Entering earpiece mode turns the speakerphone off and raises the voice-call stream
			// to its maximum before the mode changes.
			audioManager.setSpeakerphoneOn(false);// 关闭扬声器
			// 把声音设定成最大值
			audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
					voiceMaxValue, 0);
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			GalveTecTools.showToast(context, "已切换为听筒播放模式");
			MyApplication.get().AUDIO_MODE = AudioManager.MODE_IN_COMMUNICATION;// 切换为听筒模式
		}
	}

	/**
	 * 是否正在播放语音
	 */
	public boolean isPlaying() {
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 重置播放语音动画效果
	 */
	private void resetAnimation(View view) {
		// Acts only while an animation is running; clearing animation makes a second call do
		// nothing. Every caller passes oldView as the view.
		if (null != animation && null != oldView && animation.isRunning()) {
			animation.stop();
			view.setBackgroundResource(R.drawable.v_anim3);
			animation = null;
		}
	}

	/**
	 * 暂停播放
	 */
	public void pause() {
		// Only a playing player is paused, and the flag records this so that resume restarts only
		// what pause stopped.
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
			isPause = true;
		}
	}

	/**
	 * 停止播放
	 */
	public void reset() {
		// Runs only while audio is actually playing; a paused or finished player is left as it is.
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.reset();
			resetAnimation(oldView);
		}
	}

	/**
	 * 恢复播放
	 */
	public void resume() {
		if (mMediaPlayer != null && isPause) {
			mMediaPlayer.start();
			isPause = false;
		}
	}

	/**
	 * 释放资源
	 */
	public void release() {
		if (mMediaPlayer != null) {
			// reset stops playback and its animation first; then the player is freed and the field
			// is cleared, so playSound creates a new one.
			reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
}
