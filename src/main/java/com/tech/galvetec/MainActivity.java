/*
 * Hosts the app's five main tabs in a fragment tab host driven by a bottom radio group, and runs
 * app-wide startup work around it. onCreate builds the tabs and opens the trade tab, while
 * initUtils, initView and initListener set up the event bus, push, screenshot listening, version
 * checks and the group listener. Checked-button changes flow through onCheckedChanged into the tab
 * host and shared MyApplication state, and tab flags sent by into() reach onNewIntent. Network
 * requests are tagged by request code and routed back through onHttpSuccess or onHttpFailure, and
 * permission results for the update download and screenshot sharing return through
 * permissionSuccess and permissionFail.
 */
package com.tech.galvetec;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.db.QuoteDic;
import com.tech.galvetec.action.DemoIntentService;
import com.tech.galvetec.action.DemoPushService;
import com.tech.galvetec.action.ScreenShotManager;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.cattle.fragments.CattlePeopleAndBuyStockFragment;
import com.tech.galvetec.model.MarketPositionBean;
import com.tech.galvetec.model.VersionBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.SharePreferenceUtils;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.ShotShareActivity;
import com.tech.galvetec.ui.dialog.UpdateDialog;
import com.tech.galvetec.ui.dialog.UpdateSuccessDialog;
import com.tech.galvetec.ui.view.ChooseStockAndMarketFragment;
import com.tech.galvetec.ui.view.HomeCampMineFragment;
import com.tech.galvetec.ui.view.MainContentFragment;
import com.tech.galvetec.ui.view.MockTradeTabFragment;
import com.tech.galvetec.ui.view.custom.CustomFragmentTabHost;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.util.UUID;

import org.apache.http.message.BasicNameValuePair;

import butterknife.Bind;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ScreenShotManager.ScreenShotCallBack {

    @Bind(R.id.rb_main_tab)
    public RadioGroup tabRadioGroup;

    @Bind(R.id.rb_main_tab_trade)
    RadioButton rbTabTrade;

    @Bind(R.id.rb_main_tab_training)
    RadioButton rbTabTraining;

    @Bind(R.id.rb_main_tab_open)
    RadioButton rbTabOpen;

    public CustomFragmentTabHost tabHost;
    public final static String TABTAG_HQ = "tab_hq";
    private final static String TABTAG_HOME = "tab_home";

    public final static String TABTAG_TRADE = "tab_trade";

    public final static String TABTAG_TRAINING = "tab_training";
    private final static String TABTAG_OPEN = "tab_open_account";

    int _talking_data_codeless_plugin_modified;

    private long firstBackTime;// 记录第一次返回键被按下的系统时间，用于实现双击返回键退出程序
    /**
     * Window in milliseconds within which a second back press exits; see onKeyDown.
     */
    private int delay_exit_time = 1500;

    private UpdateDialog dialog;

    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Both start at the trade button, matching the tab onCreate opens; onCheckedChanged shifts the
     * current id into the last one before storing the new id.
     */
    private int lastCheckRadioButton = R.id.rb_main_tab_trade;
    private int currentCheckRadioButtion = R.id.rb_main_tab_trade;

    /**
     * Set to "0" when onEvent hides the bottom tabs and to "1" when it shows them.
     */
    private String hideBottomTabString = "";

    private VersionBean versionBean;
    /**
     * 新手引导PopupWindow
     */
    private PopupWindow tradeGuidePopupWindow;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_main;
    }

    /**
     * Registers the tabs in the order home, hq, trade, open account, training, each tag tied to
     * its fragment class, then stores the trade tag in MyApplication.currentTabString before
     * showing that tab, so the shared value agrees with the visible tab from the start.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MyApplication.get().resetmQuit();
        QuoteDic.getInstance(this).checkTime();//检查时间
        JrjMyApplication.getInstance().setCofOrDdclFlag(0);
        tabHost = (CustomFragmentTabHost) this.findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.addTab(tabHost.newTabSpec(TABTAG_HOME).
                setIndicator(getResources().getString(R.string.tab_index)), MainContentFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(TABTAG_HQ).
                setIndicator(getResources().getString(R.string.tab_ss)), ChooseStockAndMarketFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(TABTAG_TRADE).
                setIndicator(getResources().getString(R.string.tab_trade)), MockTradeTabFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(TABTAG_OPEN)
                .setIndicator(getResources().getString(R.string.tab_open)), CattlePeopleAndBuyStockFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(TABTAG_TRAINING)
                .setIndicator(getResources().getString(R.string.tab_training)), HomeCampMineFragment.class, null);
        MyApplication.get().currentTabString = TABTAG_TRADE;
        tabHost.setCurrentTabByTag(TABTAG_TRADE);
    }

    /**
     * Subscribes to the default EventBus, which onDestroy undoes, then starts the push SDK with
     * its service and intent service. The on_app_start broadcast is limited to this app's package
     * by setPackage. The screenshot callback is set before startListener, so the first detected
     * shot already reaches screenShotPath.
     */
    @Override
    protected void initUtils() {
        EventBus.getDefault().register(this);

        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        // 推送数据由 DemoIntentService 接收
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        // The app runs now: CGalvetecService hands on the push messages it kept meanwhile.
        sendBroadcast(new Intent("com.tech.galvetec.services.action.on_app_start").setPackage(getPackageName()));

        sharePreferenceUtils = new SharePreferenceUtils();

        GalveTecTools.sendNotificationBroadcast(MainActivity.this);

        screenShotManager = new ScreenShotManager(this);
        screenShotManager.setShotCallBack(this);
        screenShotManager.startListener();//开启监听
    }

    private ScreenShotManager screenShotManager;
    /**
     * Holds the screenshot path between screenShotPath and the permission result for request 6,
     * since the permission callback carries only the request code.
     */
    private String shotScreenPathString = "";

    /**
     * Compares the stored version name with the running one: with nothing stored it only saves the
     * current name; with a different name, for example stored 1.0 and running 1.1, it saves 1.1
     * and shows the update-success dialog; with the same name it does nothing. It then hides the
     * training button when the is_hide_camp switch is on and starts the version, position, IP and
     * language requests.
     */
    @Override
    protected void initView() {
        String lastVsersionName = sharePreferenceUtils.getString("version_name", "");
        if (!TextUtils.isEmpty(lastVsersionName)) {
            if (!lastVsersionName.equals(LUtils.getVersionName(MainActivity.this))) {
                sharePreferenceUtils.put("version_name", LUtils.getVersionName(MainActivity.this));
                new UpdateSuccessDialog(MainActivity.this).show();
            }
        } else {
            sharePreferenceUtils.put("version_name", LUtils.getVersionName(MainActivity.this));
        }

        if (GalveTecTools.getSwitchConfig(MainActivity.this, "is_hide_camp", false)) {
            rbTabTraining.setVisibility(View.GONE);
        }

        load();
        getUerIpAddress();
        getLanguage();
    }

    @Override
    protected void initListener() {
        // The activity, which implements OnCheckedChangeListener, is passed to the tracking
        // wrapper, and the listener it returns is the one set on the group.
        tabRadioGroup.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(MainActivity.this));
    }


    /**
     * Returning false while the guide popup is showing keeps touches from reaching this activity's
     * views; once the popup is dismissed or setPopupWindow receives null, dispatch goes through
     * normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //点击屏幕时，判断新手引导是否显示，显示时无法操作其他位置
        if (tradeGuidePopupWindow != null && tradeGuidePopupWindow.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.tradeGuidePopupWindow = popupWindow;
    }

    /**
     * Called by EventBus for each posted PublicStringEvent while the activity is registered; an
     * event with an empty key is dropped. Hiding and showing the bottom radio group go through
     * baseHandler as posted runnables rather than being applied directly in the callback.
     */
    public void onEvent(PublicStringEvent event) {
        if (TextUtils.isEmpty(event.getKey()))
            return;


        if (Const.HIDE_MAIN_BOTTOM_TAB.equals(event.getKey())) {
            hideBottomTabString = "0";
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.tabRadioGroup.setVisibility(View.GONE);
                }
            });

        } else if ("show_main_bottom_tab".equals(event.getKey())) {
            hideBottomTabString = "1";
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.tabRadioGroup.setVisibility(View.VISIBLE);
                }
            });

        } else if ("update_user_status".equals(event.getKey())) {

        } else if ("send_background_type".equals(event.getKey())) {

            // Status "1" restarts and "2" stops the screenshot listener; any other status is
            // ignored, and nothing happens before the manager exists.
            if ("1".equals(event.getStatus())) {
                if (null != screenShotManager)
                    screenShotManager.startListener();//开启监听
            } else if ("2".equals(event.getStatus())) {
                if (null != screenShotManager)
                    screenShotManager.stopListener();//关闭监听
            }
        }


    }

    /**
     * @param activity  上下文
     * @param flag      1、2：交易Tab，3：首页，4：行情，5：培训营，6：开户
     */
    public static void into(Activity activity, int flag) {
        // The flag is stored under go_home_show, the extra onNewIntent reads to pick the tab.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("go_home_show", flag);
        activity.startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
        // A missing extra reads as 0 and, like any value outside 1 to 6, changes nothing.
        int goid = intent.getIntExtra("go_home_show", 0);
        if (goid == 1) {//1：交易Tab
            // Checking a button fires the group's change listener, which switches the tab host; if
            // the button is already checked no change fires. The trade fragment is found by its
            // tab tag and is null if the manager holds no fragment under that tag.
            tabRadioGroup.check(R.id.rb_main_tab_trade);
            MockTradeTabFragment fragment = (MockTradeTabFragment) getSupportFragmentManager().findFragmentByTag(TABTAG_TRADE);
            if (null != fragment)
                fragment.goShow(0);
        } else if (goid == 2) {//2：交易Tab，显示指定交易页
            tabRadioGroup.check(R.id.rb_main_tab_trade);
            // paramData is null when the extra is absent and is passed on unchanged to
            // showCurrentTrade.
            String paramData = intent.getStringExtra("go_trade_param_data");
            MockTradeTabFragment fragment = (MockTradeTabFragment) getSupportFragmentManager().findFragmentByTag(TABTAG_TRADE);
            if (null != fragment)
                fragment.showCurrentTrade(paramData);
        } else if (goid == 3) {//3：首页
            tabRadioGroup.check(R.id.rb_main_tab_home);
        } else if (goid == 4) {//4：行情
            tabRadioGroup.check(R.id.rb_main_tab_hq);
        } else if (goid == 5) {//5：培训营
            tabRadioGroup.check(R.id.rb_main_tab_training);
        } else if (goid == 6) {//6：开户
            tabRadioGroup.check(R.id.rb_main_tab_open);
        }
    }


    /**
     * Runs for each new checked id: first the last/current pair is shifted, then the refresh flag
     * is set true only for the hq button. Entering trade asks the trade fragment to update its
     * group, while any other button switches the application to its default group. The switch then
     * logs an analytics event, stores the tab tag in MyApplication.currentTabString and shows that
     * tab. An id outside the five cases changes only the values above.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        lastCheckRadioButton = currentCheckRadioButtion;
        currentCheckRadioButtion = checkedId;

        if (checkedId == R.id.rb_main_tab_hq)
            JrjMyApplication.getInstance().isRefresh = true;
        else
            JrjMyApplication.getInstance().isRefresh = false;

        if (checkedId == R.id.rb_main_tab_trade) {
            MockTradeTabFragment fragment = (MockTradeTabFragment) getSupportFragmentManager().findFragmentByTag(TABTAG_TRADE);
            if (null != fragment)
                fragment.updateChangeGroup();

        } else {
            MyApplication.getApplication().changeToDefault();  //离开交易Tab时切换到默认组
        }

        switch (checkedId) {
            case R.id.rb_main_tab_home://主页
                // TABTAG_HOME equals "tab_home", so each case logs its own tab tag except open
                // account, which logs "tab_nr" instead of "tab_open_account".
                MobclickAgent.onEvent(MainActivity.this, TABTAG_HOME);

                MyApplication.get().currentTabString = TABTAG_HOME;
                tabHost.setCurrentTabByTag(TABTAG_HOME);
                break;
            case R.id.rb_main_tab_hq://行情
                MobclickAgent.onEvent(MainActivity.this, "tab_hq");

                MyApplication.get().currentTabString = TABTAG_HQ;
                tabHost.setCurrentTabByTag(TABTAG_HQ);
                break;
            case R.id.rb_main_tab_trade://交易
                MobclickAgent.onEvent(MainActivity.this, "tab_trade");

                MyApplication.get().currentTabString = TABTAG_TRADE;
                tabHost.setCurrentTabByTag(TABTAG_TRADE);

                // Posted after currentTabString is set and the tab is shown, so subscribers
                // handling the refresh already see the trade tag as current.
                EventBus.getDefault().post(new PublicStringEvent(Const.REFRESH_BOTTOM_MESSAGE));

                break;
            case R.id.rb_main_tab_open://开户
                MobclickAgent.onEvent(MainActivity.this, "tab_nr");

                MyApplication.get().currentTabString = TABTAG_OPEN;
                tabHost.setCurrentTabByTag(TABTAG_OPEN);
                break;
            case R.id.rb_main_tab_training://培训营
                MobclickAgent.onEvent(MainActivity.this, "tab_training");
                MyApplication.get().currentTabString = TABTAG_TRAINING;
                tabHost.setCurrentTabByTag(TABTAG_TRAINING);
                break;
        }
    }

    /***
     * 初始化数据
     */
    public void load() {
        // The client id is turned into text by concatenation, so a null id is sent as the string
        // "null". The version reply comes back under request code 1001.
        postRequest(1001, Statics.URL_PHP + "version", new BasicNameValuePair("time", LUtils.getCurrentDate()), new BasicNameValuePair("clientID", PushManager.getInstance().getClientid(this.getApplicationContext()) + ""));
        getMarketPosition();

        if (MyApplication.getApplication().isLogin()) {
            // Only for a logged-in user is the push alias bound to the digital id, with a new
            // random UUID as the third argument on each call.
            PushManager.getInstance().bindAlias(MainActivity.this, MyApplication.digitalid, UUID.randomUUID().toString());
        }
    }

    private void getLanguage() {
        postRequest(1147, Statics.URL_PHP + "language");
    }


    /***
     * 获取涨跌幅/持仓分布情况
     */
    private void getMarketPosition() {
        postRequest(1113, Statics.URL_PHP + "position");
    }

    /***
     * 获取用户的IP地址信息
     */
    private void getUerIpAddress() {
        // The IP request is skipped when no lookup URL is set; its success under code 1124 leads
        // to the updateUserInfo post in onHttpSuccess.
        if (!TextUtils.isEmpty(MyApplication.ipAddressUrlString))
            postRequest(1124, MyApplication.ipAddressUrlString, new BasicNameValuePair("time", System.currentTimeMillis() + ""));
    }


    /**
     * Only the version request (1001) shows a no-network toast; any other failed request gets only
     * the base handling.
     */
    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        switch (requestCode) {
            case 1001:
                alertToast(R.string.error_nonet);
                break;
        }
    }

    /**
     * Routes each reply by its request code. 1124 keeps the raw IP result in MyApplication.ipInfo
     * and forwards it with the user id and name as request 1125, which has no case here; 1147
     * stores the raw language payload under language_message.
     */
    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        switch (requestCode) {
            case 1001:
                updateVersion(result);
                break;
            case 1113:
                SetMarketPositionData(result);
                break;
            case 1124:
                MyApplication application = MyApplication.getApplication();
                MyApplication.ipInfo = result;
                postRequest(1125, Statics.URL_PHP + "updateUserInfo", new BasicNameValuePair("user_id", application.getDigitalid()),
                        new BasicNameValuePair("user_name", application.getUserName()), new BasicNameValuePair("ipinfo", result + ""));
                break;
            case 1147:
                sharePreferenceUtils.put("language_message", result);
                break;
        }
    }

    /**
     * A parse exception is printed and ends the method without a toast. Null, missing or empty
     * data shows error_json before status is checked, so a reply with status 1 and empty data
     * shows error_json rather than its info text; status 0 with data saves it, any other status
     * shows bean.info.
     */
    private void SetMarketPositionData(String result) {
        MarketPositionBean bean = null;
        try {
            bean = JSONObject.parseObject(result, MarketPositionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bean == null || bean.data == null || bean.data.isEmpty()) {
            alertToast(R.string.error_json);
        } else if (bean.status == 0) {
            GalveTecTools.saveMarketPosition(bean);
        } else {
            alertToast(bean.info);
        }
    }

    /**
     * Keeps the update button from starting a second permission request or download; cleared when
     * the dialog is cancelled and when storage permission is refused.
     */
    private boolean isUpdateClick;

    /**
     * Nothing is shown unless the top-level and Android statuses are both 0 and the Android entry
     * exists. isforce "yes" opens the forced dialog (mode 1) every time; "no" opens the optional
     * dialog (mode 0) only when today's date differs from the stored currentDate, whose default
     * "noDate" never matches, so with nothing stored it shows. Any other isforce value shows
     * nothing.
     */
    private void updateVersion(String result) {
        try {
            versionBean = JSONObject.parseObject(result, VersionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (versionBean.status != 0 || versionBean.data == null || versionBean.data.android == null || versionBean.data.android.status != 0) {
            return;
        } else if ("yes".equals(versionBean.data.android.isforce)) {
            dialog = new UpdateDialog(MainActivity.this, 1);
            dialog.show(versionBean);
        } else if ("no".equals(versionBean.data.android.isforce) && !LUtils.getCurrentDate().equals(sharePreferenceUtils.getString("currentDate", "noDate"))) {
            dialog = new UpdateDialog(MainActivity.this, 0);
            dialog.show(versionBean);
        }
        // Cancelling a forced dialog finishes the activity, cancelling an optional one only
        // dismisses it, and both clear isUpdateClick so the button works again.
        if (dialog != null) {
            dialog.btnYes.setOnClickListener(DotOnclickListener.getDotOnclickListener(updateSureOnClickListener));
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isUpdateClick = false;
                    if (versionBean.data.android.isforce.equals("yes")) {
                        finish();
                    } else {
                        MainActivity.this.dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * On Android 8.0 and up without the install-unknown-apps permission, a click only shows a
     * toast and opens that settings screen, leaving isUpdateClick unchanged so the next click
     * checks again. Otherwise the first click sets isUpdateClick: from 6.0 on it requests storage
     * write as request 2, whose result arrives in permissionSuccess or permissionFail; below that
     * it downloads and dismisses directly.
     */
    View.OnClickListener updateSureOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                alertToast("请打开安装未知应用的许可！");
                dialog.startInstallPermissionSettingActivity(MainActivity.this);
                return;
            }
            if (!isUpdateClick) {
                isUpdateClick = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    dialog.downLoadApk();
                    dialog.dismiss();
                }
            }
        }
    };

    /**
     * Request 2 is the update download; request 6 opens the screenshot share with the path saved
     * in shotScreenPathString.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 2:
                dialog.downLoadApk();
                dialog.dismiss();
                break;
            case 6:
                Intent shareIntent = new Intent(this, ShotShareActivity.class);
                shareIntent.putExtra("snapshot_path", shotScreenPathString);
                startActivity(shareIntent);
                break;
        }
    }

    /**
     * A refused storage permission for the update clears isUpdateClick so the user can tap again;
     * a refused screenshot permission only shows a toast.
     */
    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
        switch (requestCode) {
            case 2:
                isUpdateClick = false;
                break;
            case 6:
                alertToast("截屏获取读写权限失败");
                break;
        }
    }

    /**
     * A back press more than delay_exit_time after the recorded one shows the exit toast, stores
     * its time and returns false. For example, presses at 10000 and 10800 ms: the first toasts,
     * the second is 800 ms later, so the activity finishes and quotes disconnect; a press at 12000
     * instead would be 2000 ms later and only toast again. Other keys go straight to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - firstBackTime > delay_exit_time) {
                alertToast(R.string.app_exit_toast_msg);
                firstBackTime = currentTime;
                return false;
            } else {
                finish();
                MyApplication.get().disconnectQuotes();
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets QuoteDic's shared stop flag, unregisters from EventBus to pair with initUtils, and
     * hands the update dialog, which is null if none was created, to dismissAllDialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuoteDic.isStopUpdate = true;
        EventBus.getDefault().unregister(this);
        dismissAllDialog(dialog);
    }


    /**
     * Called by ScreenShotManager with a new screenshot's path. From 6.0 on, the path is stored
     * and read/write storage is requested as request 6, so the share screen opens from
     * permissionSuccess; earlier versions open ShotShareActivity right away.
     */
    @Override
    public void screenShotPath(String shotScreenPath) {
        shotScreenPathString = shotScreenPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        } else {
            Intent shareIntent = new Intent(this, ShotShareActivity.class);
            shareIntent.putExtra("snapshot_path", shotScreenPath);
            startActivity(shareIntent);
        }
    }


}
