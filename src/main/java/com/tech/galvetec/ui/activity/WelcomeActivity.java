/*
 * Runs the splash screen, which sends startup configuration and ad requests and then moves to
 * MainActivity, but only once the user has accepted the agreement. initUtils loads the saved
 * agreement flag and sends the domain-config requests. It also schedules the ad request one second
 * later. onResume then queues either the agreement dialog or a three-second switch to MainActivity
 * on mHandler. If the ad response says to show an ad, all pending handler messages are dropped and
 * a TimeCounter counts down the ad's seconds instead. The user can tap skip, or tap the ad to open
 * its page above MainActivity.
 */
package com.tech.galvetec.ui.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrinex.futures.TalrinexFuturesInitializer;
import com.quanorio.tougu.net.socket.JrjSocketPushEasyNet;
import com.quanorio.tougu.utils.Utils;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.IndexAdBean;
import com.tech.galvetec.bean.NotificationDataBean;
import com.tech.galvetec.model.ClickToWinConfigBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.SharePreferenceUtils;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.dialog.HomeUserAgreementDialog;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Starts from the "agreement_is_sure" preference and becomes true in memory when the dialog's
	 * agree button is pressed. startNext does nothing while it is false.
	 */
	private boolean isAgreeSure;
	private HomeUserAgreementDialog agreementDialog;
	private SharePreferenceUtils sharePreferenceUtils;
	private ImageView ivAd;
	private TextView tvSkip;
	private LinearLayout ll_skip;
	private TimeCounter timeCounter;
	private Animation animation;
	/**
	 * Target page of the ad image; it stays null or empty unless an ad is shown, and then a tap on
	 * the ad does nothing.
	 */
	private String url;
	private ImageView welcomeLayout;
	MyApplication myApp;
	/**
	 * Ad "add_time" value saved from the last shown ad; on first run it reads the default
	 * "add_time", so the first real ad always counts as new.
	 */
	private String addTime;

	/**
	 * 跳转主页面
	 */
	private static final int SWITCH_MAINACTIVITY = 1000;
	private static final int SWITCH_GUIDACTIVITY = 1001;
	private static final int DELAYED_REQUEST_AD = 1002;

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		switch (id) {
			case R.id.ll_skip:
			//跳过按钮
			case R.id.tv_skip:
				startNext();
				break;
			case R.id.iv_ad:
				if (!TextUtils.isEmpty(url)) {
					// Both intents are started together: MainActivity goes to the back stack and
					// PushWebActivity opens on top, so leaving the ad page returns to the main
					// screen.
					Intent intent1 = new Intent(this, MainActivity.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Intent intent2 = new Intent(WelcomeActivity.this, PushWebActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					intent2.putExtras(bundle);
					Context context = WelcomeActivity.this;
					//兼容sdk19
					if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT){
						try {
							PendingIntent.getActivities(context, 0, new Intent[] { intent1,
									intent2 }, PendingIntent.FLAG_ONE_SHOT).send();
						} catch (PendingIntent.CanceledException e) {
							e.printStackTrace();
						}
					}else{
						context.startActivities(new Intent[]{intent1,intent2});
					}
					// The ad tap bypasses startNext, so it does not check isAgreeSure or forward
					// the notification_data extra.
					finish();

				}
				break;
		}
	}

	/**
	 * Processes the three delayed messages on the main thread; onResume and onDestroy clear them
	 * so duplicates do not pile up and nothing fires after destruction.
	 */
	public Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SWITCH_MAINACTIVITY:
					startNext();
					break;
				case SWITCH_GUIDACTIVITY: {
					// The dialog is created once and reused, so a later resume only calls
					// initDialog again. Agreeing both sets the flag and moves on right away.
					if (agreementDialog == null) {
						agreementDialog = new HomeUserAgreementDialog(WelcomeActivity.this);
						agreementDialog.setAgreeOnclickListener(new HomeUserAgreementDialog.AgreeOnclickListener() {
							@Override
							public void onCompleteClick() {
								isAgreeSure = true;
								startNext();
							}
						});
					}
					agreementDialog.initDialog();
					break;
				}
				case DELAYED_REQUEST_AD: {
					postRequestIndexAd();
					break;
				}
				default:
					break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void initUtils() {
		// Asks for phone state, coarse location and storage permissions with request code 5; the
		// flow does not wait for the answer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
		}
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏导航栏
				|View.SYSTEM_UI_FLAG_IMMERSIVE;
		getWindow().setAttributes(attrs);

		sharePreferenceUtils = new SharePreferenceUtils();
		isAgreeSure = sharePreferenceUtils.getBoolean("agreement_is_sure", false);
		myApp=(MyApplication) getApplication();
		myApp.checkLoginSaved();
		//初始化域名
		postRequestGetDomainConfig();
		//懒加载，首页广告类请求
		mHandler.sendEmptyMessageDelayed(DELAYED_REQUEST_AD,1000);
		animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
	}

	@Override
	protected void initView() {
		welcomeLayout = (ImageView) findViewById(R.id.ll_welcome);
		tvSkip = (TextView) findViewById(R.id.tv_skip);
		ll_skip = findViewById(R.id.ll_skip);
		ivAd = (ImageView) findViewById(R.id.iv_ad);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_welcome;
	}

	/**
	 * 获取启动页新域名配置
	 */
	private void postRequestGetDomainConfig() {
		// Both responses go through SetData in onHttpSuccess, so they update the same domain
		// fields; whichever arrives last wins for a field both set.
		postRequest(1104, Statics.INF_URL_CLICKTOWIN_GETCONFIG);
		postRequest(1174, Statics.CONFIG_COPY);
	}

	/**
	 * 获取首页广告数据
	 */
	private void postRequestIndexAd() {
		postRequest(1145, Statics.URL_PHP + "indexAd");
	}

	@Override
	protected void onHttpFailure(int statusreson) {
		super.onHttpFailure(statusreson);
	}
	@Override
	protected void onHttpSuccess(int statusreson, String response) {
		super.onHttpSuccess(statusreson, response);
		switch(statusreson){
		case 1104://新域名配置
			SetData(response);
			break;
			case 1145:
				try {
					IndexAdBean indexAdBean = JSONObject.parseObject(response, IndexAdBean.class);
					// An ad is shown only when status is 0, data is present and is_show is 1; any
					// parse failure or missing field ends in the catch and leaves the splash on
					// its three-second path.
					if (indexAdBean.status == 0 && indexAdBean.data != null) {
						addTime = sharePreferenceUtils.getString("add_time", "add_time");
						if (indexAdBean.data.is_show == 1) {
							// If the ad's add_time differs from the saved one, for example saved
							// "A" and received "B", the cached image for that URL is cleared so
							// the new picture downloads instead of a stale one.
							if (!addTime.equals(indexAdBean.data.add_time)) {
								String image = CValueConvert.CString.valueOf(indexAdBean.data.image);
								if (!TextUtils.isEmpty(image)) {
									LUtils.getBitmapUtils(WelcomeActivity.this).clearCache(image);
								}
							}
							// Clearing all pending messages cancels the queued three-second
							// switch, so the ad countdown below decides when to leave.
							mHandler.removeCallbacksAndMessages(null);
							ivAd.setVisibility(View.VISIBLE);
							LUtils.getBitmapUtils(WelcomeActivity.this).configDefaultLoadingImage(R.drawable.ad_image_default_bg)
									.configDefaultLoadFailedImage(R.drawable.ad_image_default_bg).display(ivAd, indexAdBean.data.image);
							url = indexAdBean.data.url;
							ivAd.startAnimation(animation);
							ivAd.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
							tvSkip.setVisibility(View.VISIBLE);
							tvSkip.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
							ll_skip.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
							sharePreferenceUtils.put("add_time", indexAdBean.data.add_time);
							// The duration comes from the ad's second field in seconds, ticking
							// once per second; for example, second = 5 gives a 5000 ms countdown.
							timeCounter = new TimeCounter(indexAdBean.data.second * 1000, 1000);
							timeCounter.start();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		case 1174:
			SetData(response);
			break;
		}
	}
	/**
	 * Parses the domain configuration. For each non-empty value, it saves the value to storage for
	 * later launches and writes it into the static field this process reads. A parse error returns
	 * without changing anything.
	 */
	private void SetData(String response) {
		ClickToWinConfigBean clickToWinConfigBean;
		try {
			clickToWinConfigBean = JSONObject.parseObject(response, ClickToWinConfigBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (clickToWinConfigBean != null) {
			if (clickToWinConfigBean.data != null && clickToWinConfigBean.status == 0) {
				//是否使用JRJ行情
				GalveTecTools.saveSwitchConfig(this, "is_jrj_hq", clickToWinConfigBean.data.USE_JRJ_HANGQING,true);
				if (!TextUtils.isEmpty(clickToWinConfigBean.data.APP_WWW_URL)) {
					GalveTecTools.saveAppCurrentDomainConfig(WelcomeActivity.this, "app_current_domainconfig", clickToWinConfigBean.data.APP_WWW_URL);
					Statics.URL_PHP = clickToWinConfigBean.data.APP_WWW_URL+"Home/APP/";

				}

				if (!TextUtils.isEmpty(clickToWinConfigBean.data.APP_M_H5_URL)) {
					GalveTecTools.saveAppCurrentDomainConfig(WelcomeActivity.this, "APP_M_H5_URL", clickToWinConfigBean.data.APP_M_H5_URL);
					Statics.M_H5_URL = clickToWinConfigBean.data.APP_M_H5_URL;
				}

				if (!TextUtils.isEmpty(clickToWinConfigBean.data.APP_WWW_H5_URL)) {
					GalveTecTools.saveAppCurrentDomainConfig(WelcomeActivity.this, "APP_WWW_H5_URL", clickToWinConfigBean.data.APP_WWW_H5_URL);
					Statics.H5_DEFAULT_URL = clickToWinConfigBean.data.APP_WWW_H5_URL + "H5/";
				}

				if (!TextUtils.isEmpty(clickToWinConfigBean.data.LOG_URL)) {
					GalveTecTools.saveAppCurrentDomainConfig(WelcomeActivity.this, "APP_LOG_URL", clickToWinConfigBean.data.LOG_URL);
					Statics.LOG_URL = clickToWinConfigBean.data.LOG_URL + "Home/APP/";
				}
				//冠军活动h5地址
				if (!TextUtils.isEmpty(clickToWinConfigBean.data.CAMP_URL)) {
					GalveTecTools.saveAppCurrentDomainConfig(WelcomeActivity.this, "camp_url", clickToWinConfigBean.data.CAMP_URL);
					Statics.CAMP_H5_URL = clickToWinConfigBean.data.CAMP_URL;
				}

				//后台控制进入产品和冠军按钮
				if (!TextUtils.isEmpty(clickToWinConfigBean.data.HIDE_ANDROID)) {
					GalveTecTools.saveSwitchConfig(WelcomeActivity.this,"is_hide_open",clickToWinConfigBean.data.HIDE_ANDROID,false);
				}

				if (!TextUtils.isEmpty(clickToWinConfigBean.data.HIDE_CAMP)) {
					GalveTecTools.saveSwitchConfig(WelcomeActivity.this,"is_hide_camp",clickToWinConfigBean.data.HIDE_CAMP,false);
				}

				if(!TextUtils.isEmpty(clickToWinConfigBean.data.FINDIP_URL)){
					MyApplication.ipAddressUrlString=clickToWinConfigBean.data.FINDIP_URL;
				}
				if(!TextUtils.isEmpty(clickToWinConfigBean.data.TALRINEX_HQ_IP)){
					Utils.saveSp("TALRINEX_HQ_IP", clickToWinConfigBean.data.TALRINEX_HQ_IP);
					JrjSocketPushEasyNet.LEVEL1_SERVER_IP=clickToWinConfigBean.data.TALRINEX_HQ_IP;
				}
				// A port of 0 means the field was absent or unset, and the existing socket port is
				// kept.
				if(clickToWinConfigBean.data.TALRINEX_HQ_PORT!=0){
					Utils.saveSp("TALRINEX_HQ_PORT",clickToWinConfigBean.data.TALRINEX_HQ_PORT);
					JrjSocketPushEasyNet.LEVEL1_SERVER_PORT=clickToWinConfigBean.data.TALRINEX_HQ_PORT;
				}
				//期货交易行情地址配置
				TalrinexFuturesInitializer.getInstance().setFuturesUrl(clickToWinConfigBean.data.APP_QH_URL, clickToWinConfigBean.data.APP_QH_SOCKET_IP, clickToWinConfigBean.data.APP_QH_SOCKET_PORT);
				if (!TextUtils.isEmpty(clickToWinConfigBean.data.TALRINEX_WH_URL)) {
					com.galvetec.forex.common.Utils.saveCfForexUrl(WelcomeActivity.this, clickToWinConfigBean.data.TALRINEX_WH_URL);
				}
			}
		}
	}

	/**
	 * Shared exit used by the handler, the skip buttons, the dialog and the countdown; it returns
	 * early until agreement is given, so a countdown that ends first leaves the user on this
	 * screen.
	 */
	private void startNext() {
		if (!isAgreeSure){
			return;
		}
		Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
		// A notification payload that launched this activity is forwarded to MainActivity so it
		// can act on it.
		if (getIntent().getSerializableExtra("notification_data")!=null) {
			i.putExtra("notification_data", (NotificationDataBean)getIntent().getSerializableExtra("notification_data"));
		}
		startActivity(i);
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pending switches are removed before reposting, so returning from the background restarts
		// the wait instead of queuing a second one.
		mHandler.removeMessages(SWITCH_GUIDACTIVITY);
		mHandler.removeMessages(SWITCH_MAINACTIVITY);
		if (!isAgreeSure) {
			// A 50 ms delay defers the dialog to a later message instead of showing it inside
			// onResume.
			mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 50);
		} else {
			mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 3 * 1000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the messages and cancelling the timer stops startNext or the dialog from
		// running after the activity is destroyed.
		mHandler.removeMessages(SWITCH_MAINACTIVITY);
		mHandler.removeMessages(SWITCH_GUIDACTIVITY);
		mHandler.removeMessages(DELAYED_REQUEST_AD);
		if (timeCounter!=null) {
			timeCounter.cancel();
		}
		recycleImageViewBitMap();
	}


	/**
	 * Detaches both bitmaps and stops the ad fade before asking for garbage collection.
	 */
	private void recycleImageViewBitMap() {
		if(welcomeLayout!=null){
			welcomeLayout.setImageBitmap(null);
			System.gc();
		}
		if (ivAd!=null) {
			ivAd.clearAnimation();
			ivAd.setImageBitmap(null);
			System.gc();
		}
	}


	/**
	 * Counts down the ad display; the activity owns it through timeCounter and cancels it in
	 * onDestroy.
	 */
	class TimeCounter extends CountDownTimer {

		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (tvSkip!=null) {
				// Integer division shows whole seconds rounded down, so 4999 ms left displays "4s
				// 跳 过".
				tvSkip.setText((millisUntilFinished / 1000)+"s 跳 过");
			}
		}

		@Override
		public void onFinish() {
			if (tvSkip!=null) {
				tvSkip.setText("0s 跳 过");
			}
			// Reaching zero leaves the splash, but only if the agreement was already given.
			startNext();
		}
	}
}
