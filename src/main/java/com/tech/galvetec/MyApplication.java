package com.tech.galvetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.hjq.toast.ToastUtils;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.net.socket.QuotesClient;
import com.quanorio.tougu.tools.SendMessage;
import com.talrinex.futures.TalrinexFuturesInitializer;
import com.tech.galvetec.aliyun.OssService;
import com.tech.galvetec.aliyun.STSGetter;
import com.tech.galvetec.bean.NotificationDataBean;
import com.tech.galvetec.clicktowin.activity.ActualMarketActivity;
import com.tech.galvetec.clicktowin.activity.SellLookMarketActivity;
import com.tech.galvetec.clicktowin.model.ChooseStockBean;
import com.tech.galvetec.clicktowin.model.SellBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.ToastAllStyle;
import com.tech.galvetec.model.AliTokenBean;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.model.UserStocks;
import com.tech.galvetec.services.CGalvetecService;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.utils.LUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's Application. It extends the quotes module's JrjMyApplication, so the quotes module is
 * set up by super.onCreate(); the futures module is set up here. The session of the logged-in user
 * lives in the static fields below: GalveTecTools saves them to and restores them from the
 * preferences, and getApplication() restores them once before handing out the instance.
 */
public class MyApplication extends JrjMyApplication {

    private static MyApplication s_instance;
    /** Set once the saved session has been copied into the static fields. */
    private static boolean s_paramsCopied = false;

    /** Guards the switch of the current competition group against a concurrent log-in. */
    public static final Object s_logintime_mutex = new Object();
    public static String s_appversion = "";
    public static int s_newest_competition_id;

    public static boolean isLogin = false;
    public static boolean iconChanged = false;
    public static String digitalid = "";
    public static String userid = "";
    public static String userName = "";
    public static String nickName = "";
    public static String avatar = "";
    public static String token = "";
    public static int userWebID;
    public static String groupId = "";
    public static String groupName = "";
    public static String webId = "";
    public static String teamid = "";
    public static String defaultGroupID = "";
    public static String defaultGroupName = "";
    public static String defaultUserID = "";
    public static String defaultUserName = "";
    public static String defaultWebId = "";
    public static String defaultURL = "";
    public static String close_trade_advice_time = "";
    public static String area_id = "";
    public static String cityName = "";
    public static String ipInfo = "";
    public static String ipAddressUrlString = "";

    /** Activities registered under a name (stock pages by code and name). */
    private static final Map<String, Activity> s_registered = new LinkedHashMap<String, Activity>();

    /** Base URL of the current trading group. */
    public String url = "";
    public String phpsessid = "";
    public String currentTabString = "";
    public int buySellIndex = 0;
    public int mockTradeIndex = 0;
    public int AUDIO_MODE = android.media.AudioManager.MODE_NORMAL;
    public boolean isPad = false;
    /** Push client id, set by PushDemoReceiver. */
    public String ClientID;
    /** 1 after a password log-in. */
    public int loginStatus = 0;
    public String m_userInfoCallFalg = "";
    private String userpwd = "";
    /** Account and positions of the current group, as last loaded. */
    public UserInfo mUserInfo;
    public ArrayList<UserStocks> mUserStocks;
    private String all_position = "";
    private String handfreebuy = "";
    private String handfreesale = "";

    @Override
    public void onCreate() {
        s_instance = this;
        super.onCreate();
        isPad = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        s_appversion = LUtils.getVersionName(this);
        TalrinexFuturesInitializer.getInstance().initialze(this);
        ToastUtils.init(this, new ToastAllStyle(this));
        // Relays the push broadcasts to the app's receivers (PushDemoReceiver).
        startService(new Intent(this, CGalvetecService.class));
    }

    public static MyApplication get() {
        return s_instance;
    }

    /** The instance, with the saved session restored on the first call. */
    public static MyApplication getApplication() {
        if (!s_paramsCopied && s_instance != null) {
            s_paramsCopied = true;
            GalveTecTools.getCurrentApplicationParams(s_instance);
        }
        return s_instance;
    }

    /** The instance without restoring the saved session (used while saving or restoring it). */
    public static MyApplication getApplicationWithoutParamCopy() {
        return s_instance;
    }

    /** Restores the saved log-in session into the static fields. */
    public void checkLoginSaved() {
        s_paramsCopied = true;
        GalveTecTools.getCurrentApplicationParams(this);
    }

    /** An OSS client for uploads, built from the temporary token the server handed out. */
    public OssService initOSS(AliTokenBean bean) {
        STSGetter credential = new STSGetter(bean.data.AccessKeyId, bean.data.AccessKeySecret,
                bean.data.SecurityToken, bean.data.Expiration);
        OSS oss = new OSSClient(getApplicationContext(), bean.data.endPoint, credential, new ClientConfiguration());
        return new OssService(oss, bean.data.BucketName, getApplicationContext());
    }

    public static void showMessage(final String msg) {
        final MyApplication app = s_instance;
        if (app == null || TextUtils.isEmpty(msg)) {
            return;
        }
        app.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static synchronized Context getRegisterContext(String name) {
        return s_registered.get(name);
    }

    public static synchronized boolean existActivity(String name, Activity activity) {
        return activity != null && s_registered.get(name) == activity && !activity.isFinishing();
    }

    public void addStockActivity(String name, Activity activity) {
        synchronized (MyApplication.class) {
            s_registered.put(name, activity);
        }
    }

    public void delStockActivity(Activity activity) {
        synchronized (MyApplication.class) {
            s_registered.values().remove(activity);
        }
    }

    /** Sends a request over the quotes socket. */
    public void sendMessage(SendMessage msg) {
        QuotesClient.getInst(this).send(msg);
    }

    public boolean isLogin() {
        return isLogin;
    }

    /** True when logged in; otherwise opens the log-in screen and returns false. */
    public boolean isGoLoginActivity(Activity activity) {
        if (isLogin()) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    /** Opens the quotes module's stock page; zqlb is the server's security class ("I" an index). */
    public void goQuotation(Context context, String stockName, String stockCode, String market, String zqlb) {
        QuotationActivity.launch(context, stockName, stockCode, market, quoteType(zqlb));
    }

    /** The quotes module's type of a security class: "i" an index, "s" a stock. */
    private static String quoteType(String zqlb) {
        return "I".equals(zqlb) ? "i" : "s";
    }

    /** Opens the stock page of a pushed price alert on top of the given home screen. */
    public void goQuotation(Context context, Intent home, NotificationDataBean bean) {
        Intent quote = new Intent(context, QuotationActivity.class);
        quote.putExtra(QuotationActivity.STOCK_NAME, bean.stock_name);
        quote.putExtra(QuotationActivity.STOCK_CODE, bean.stock_code);
        quote.putExtra(QuotationActivity.STOCK_MARKET, bean.stock_type);
        quote.putExtra(QuotationActivity.STOCK_TYPE, quoteType(bean.zqlb));
        GalveTecTools.toStartActivitys(context, new Intent[]{home, quote});
    }

    /** Opens the click-to-win market page of a stock to buy or of a held stock. */
    public void goActualMarket(Context context, String stockType, String position, String entryFrom,
                               String operator, ChooseStockBean stock, SellBean.DataBean sellItem) {
        Intent intent = new Intent(context, ActualMarketActivity.class);
        intent.putExtra("stock_type", stockType);
        intent.putExtra("position", position);
        intent.putExtra("entry_from", entryFrom);
        intent.putExtra("operator", operator);
        intent.putExtra("stock", stock);
        intent.putExtra("selldetil", sellItem);
        context.startActivity(intent);
    }

    /** Opens the market page of a held click-to-win stock. */
    public void goSellActualMarket(Context context, String stockName, String stockCode) {
        Intent intent = new Intent(context, SellLookMarketActivity.class);
        intent.putExtra("stock_name", stockName);
        intent.putExtra("stock_code", stockCode);
        context.startActivity(intent);
    }

    /** Keeps the current group as the default (simulated) one. */
    public void copyDefault() {
        defaultGroupID = groupId;
        defaultGroupName = groupName;
        defaultUserID = userid;
        defaultUserName = userName;
        defaultWebId = webId;
        defaultURL = url;
    }

    /** Makes the default (simulated) group the current one again. */
    public void changeToDefault() {
        groupId = defaultGroupID;
        groupName = defaultGroupName;
        userid = defaultUserID;
        userName = defaultUserName;
        webId = defaultWebId;
        url = defaultURL;
    }

    public String getDigitalid() {
        return digitalid;
    }

    public void setDigitalid(String id) {
        digitalid = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String id) {
        userid = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String id) {
        groupId = id;
    }

    public String getNick_name() {
        return nickName;
    }

    public void setNick_name(String name) {
        nickName = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String t) {
        token = t;
    }

    public String getUserpwd() {
        return userpwd;
    }

    public void setUserpwd(String pwd) {
        userpwd = pwd;
    }

    public void setTeamid(String id) {
        teamid = id;
    }

    public void setAll_position(String position) {
        all_position = position;
    }

    public void setHandfreebuy(String fee) {
        handfreebuy = fee;
    }

    public void setHandfreesale(String fee) {
        handfreesale = fee;
    }
}
