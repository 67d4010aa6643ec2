/*
 * Links JavaScript in an app web page to native screens and data. Each @JavascriptInterface method
 * takes string arguments from the page, often JSON parsed with Gson or fastjson into a bean. It
 * then starts an activity, posts an EventBus PublicStringEvent, or returns a string to the page.
 * Several methods cast the stored context to Activity, so the host must be an Activity. The type
 * given at construction decides what isTabbarComeFrom reports and whether bottomNaBar posts. Many
 * methods catch every exception and do nothing, so bad input from the page often fails silently.
 */
package com.tech.galvetec.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.com.solrinix.kaihu.utils.OpenAccountController;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.api.Api;
import com.tech.galvetec.bean.JsOpenAccountBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.H5JsCompetitionTradeBean;
import com.tech.galvetec.model.JsShareDataBean;
import com.tech.galvetec.model.JsStockDetailsBean;
import com.tech.galvetec.model.MyCompetitionDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.AddBrokerageAccountActivity;
import com.tech.galvetec.ui.activity.CompetitionDetailActivity;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.ui.activity.RealTimeSearchActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.thinkive.mobile.account.base.IfassPluginManager;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

public class GalvetecCallNative {
    private Context context;
    /**
     * Type 0 makes isTabbarComeFrom report "0". Type 1 stops bottomNaBar from posting. Any other
     * value reports "1" and still lets bottomNaBar post.
     */
    private int type = 0;
    private boolean isBottomTbaBar;
    /**
     * These three fields are written only by webShareShow and keep the last values the page sent.
     */
    public String shareTitle = "";
    public String shareContent = "";
    public String shareUrl;

    public GalvetecCallNative(Context context, int type) {
        this.context = context;
        this.type = type;

        if (type == 0) {
            this.isBottomTbaBar = true;
        }
    }


    @JavascriptInterface
    public void shareShow(String data) {
        try {
            JsShareDataBean bean = new Gson().fromJson(data, JsShareDataBean.class);
            // Shares only when the page gives a url. Bad JSON, a null bean, or a context that is
            // not an Activity throws, and the exception is silently swallowed.
            if (!TextUtils.isEmpty(bean.url)) {
                LUtils.shareShow((Activity) context, bean.name, bean.introduction, bean.url);
            }
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void goBrowser(String url) {
        try {
            // An empty URL is ignored. If no app handles the ACTION_VIEW intent, startActivity
            // throws and the catch swallows it.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {

        }

    }

    /**
     * 跳转到微信
     */
    @JavascriptInterface
    public void goWeixin() {
        try {
            LUtils.openWeixin(context);
        } catch (Exception e) {

        }
    }

    /**
     * 开户
     *
     * @param data
     */
    @JavascriptInterface
    public void goOpenAccount(String data) {
        try {

            JsOpenAccountBean bean = new Gson().fromJson(data, JsOpenAccountBean.class);

            // Type 1 opens a web page; type 2 picks a native flow by sign. Any other type does
            // nothing.
            if (bean.type == 1) {
                MobclickAgent.onEvent(context, "account_" + bean.sign);
                // The page opens in the app only when h5 is present and is_browser_inter is
                // exactly "0". For example, h5 set with is_browser_inter "1", or an empty h5, goes
                // to GalveTecTools.goBrower instead.
                if (!TextUtils.isEmpty(bean.h5) && "0".equals(bean.is_browser_inter)) {
                    Intent intent = new Intent(context, PushWebActivity.class);
                    Bundle b = new Bundle();
                    b.putString("url", bean.h5);
                    b.putString("title", bean.title);
                    b.putInt("flag", 1014);
                    intent.putExtras(b);
                    context.startActivity(intent);
                } else {
                    GalveTecTools.goBrower(context, bean.h5);
                }
            } else if (bean.type == 2) {

                // A null sign makes this String switch throw, and the catch shows the failure
                // toast. Signs not listed here, and "kfh", do nothing.
                switch (bean.sign) {
                    case "ddcl":
                        MobclickAgent.onEvent(context, "account_ddcl");
                        // For ddcl, a click count is recorded through Api before GalveTecTools
                        // opens the app with bean.h5.
                        Api.reqCountClickNum(context, 1, "2", this.getClass().getSimpleName());
                        GalveTecTools.openDdclApp(context, bean.h5);
                        break;

                    case "dwzq":
                        MobclickAgent.onEvent(context, "account_dgzq");
                        IfassPluginManager.call(context, bean.h5, null);
                        break;

                    case "have_zq":
                        MobclickAgent.onEvent(context, "account_opened");
                        Intent intent = new Intent(context, AddBrokerageAccountActivity.class);
                        intent.putExtra("dgzq_trade", bean.trade);
                        context.startActivity(intent);
                        break;
                    case "axzq":
                        MobclickAgent.onEvent(context, "account_axzq");
                        // Uses the application context and reads both credentials through
                        // LUtils.getAppKeyValue.
                        OpenAccountController.create(context.getApplicationContext(), bean.h5, bean.title, LUtils.getAppKeyValue(context, "AXZQ_APPID"), LUtils.getAppKeyValue(context, "AXZQ_APPKEY")).start();
                        break;
                    case "kfh":
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception, such as unparseable data or a null bean from empty text, shows the
            // failure toast.
            GalveTecTools.showToast(context, "开户失败");
        }
    }

    /*
    分享
     */
    @JavascriptInterface
    public void webShareShow(String data) {
        try {
            JsShareDataBean bean = new Gson().fromJson(data, JsShareDataBean.class);
            // Only stores the values. Unlike shareShow, this opens no share UI.
            shareTitle = bean.shareTitle;
            shareContent = bean.shareContent;
            shareUrl = bean.shareUrl;
        } catch (Exception e) {

        }
    }

    /*
    图片分享
     */
    @JavascriptInterface
    public void downimg(String data) {
        try {
            JsShareDataBean bean = new Gson().fromJson(data, JsShareDataBean.class);

            // Shares just the image URL with an empty title. Without imgUrl nothing happens.
            if (!TextUtils.isEmpty(bean.imgUrl)){
                LUtils.shareShow((Activity) context, "", bean.imgUrl);
            }

        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void openCompetitionDetailActivity(String group_id, String web_id) {
        // Both ids are required. If either is missing the method returns with no toast, unlike
        // goHome.
        if (TextUtils.isEmpty(group_id)) {
            return;
        }
        if (TextUtils.isEmpty(web_id)) {
            return;
        }
        MyCompetitionDataBean bean = new MyCompetitionDataBean();
        bean.group_id = group_id;
        bean.web_id = web_id;
        context.startActivity(new Intent(context, CompetitionDetailActivity.class).putExtra("cgBean", bean));
    }

    @JavascriptInterface
    public String getVersion() {
        return LUtils.getVersionName(context);
    }

    @JavascriptInterface
    public String getChannel() {
        //渠道号
        return LUtils.getAppKeyValue(MyApplication.getContext(), "UMENG_CHANNEL");
    }

    @JavascriptInterface
    public String getUserId() {
        // When logged out, getUserId and getToken return "" rather than the stored value.
        if (MyApplication.getApplication().isLogin()) {
            return MyApplication.getApplication().getDigitalid();
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public String getToken() {
        if (MyApplication.getApplication().isLogin()) {
            return MyApplication.getApplication().getToken();
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public void goLogin() {
        // The cast requires the host context to be an Activity.
        MyApplication.getApplication().isGoLoginActivity((Activity) context);
    }

    @JavascriptInterface
    public void linkApp() {
        try {
            //跳转Market
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 开启新的任务
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

            GalveTecTools.showToast(context, "您的手机还没有安装应用市场");
        }
    }

    @JavascriptInterface
    public void goHome(String data) {
        // Empty data shows a toast, while JSON errors are swallowed. Unlike goTrade, this always
        // opens the user detail page.
        if (TextUtils.isEmpty(data)) {
            GalveTecTools.showToast(context, "参数错误");
            return;
        }
        try {
            H5JsCompetitionTradeBean bean = JSONObject.parseObject(data, H5JsCompetitionTradeBean.class);
            Intent i = new Intent(context, UserDetailActivity1.class);
            i.putExtra("userid", bean.userID);
            i.putExtra("username", bean.userName);
            i.putExtra("web_id", bean.web_id);
            i.putExtra("group_id", bean.group_id);
            context.startActivity(i);

        } catch (Exception e) {

        }
    }

    /**
     * 跳转交易
     *
     * @param data
     */
    @JavascriptInterface
    public void goTrade(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                GalveTecTools.showToast(context, "传递数据为空");
                return;
            }
            H5JsCompetitionTradeBean bean = JSONObject.parseObject(data, H5JsCompetitionTradeBean.class);
            // userID must be checked here because the next condition calls equals on it.
            if (bean.userID == null) {
                GalveTecTools.showToast(context, "用户id为空");
                return;
            }

            // For example, jump "1" with a userID equal to the logged-in digital id takes the else
            // branch. jump "2", or another user's id, opens that user's detail page.
            if ("2".equals(bean.jump) || !bean.userID.equals(MyApplication.getApplication().getDigitalid())) {
                Intent i = new Intent(context, UserDetailActivity1.class);
                i.putExtra("userid", bean.userID);
                i.putExtra("username", bean.userName);
                i.putExtra("web_id", bean.web_id);
                i.putExtra("group_id", bean.group_id);
                context.startActivity(i);
            } else {
                // The own-trade path needs both ids. MainActivity gets the raw JSON string
                // unchanged, together with go_home_show 2.
                if (TextUtils.isEmpty(bean.web_id) || TextUtils.isEmpty(bean.group_id)) {
                    GalveTecTools.showToast(context, "传递大赛web_id或group_id为空");
                    return;
                }

                // 跳转首页 交易
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("go_home_show", 2);
                i.putExtra("go_trade_param_data", data);
                context.startActivity(i);
            }

        } catch (Exception e) {

        }
    }


    /**
     * Finishes the host Activity, the same as closeActivity. The context must be an Activity or
     * the cast throws.
     */
    @JavascriptInterface
    public void refreshMarket() {
        ((Activity) context).finish();

    }

    @JavascriptInterface
    public void hiddenNaviBar(String tag) {
       // The tag is ignored. Only a PushWebActivity host hides its title; other hosts see no
       // change.
       if (context instanceof PushWebActivity){
           ((PushWebActivity) context).hideTitle();
       }
    }

    /*
    关闭当前页面
     */
    @JavascriptInterface
    public void closeActivity() {
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void bottomNaBar(String tag) {
        // For types other than 1, tag "0" posts the hide event. Any other tag, null included,
        // posts "show_main_bottom_tab".
        if (type != 1) {
            if ("0".equals(tag)) {
                EventBus.getDefault().post(new PublicStringEvent(Const.HIDE_MAIN_BOTTOM_TAB));
            } else {
                EventBus.getDefault().post(new PublicStringEvent("show_main_bottom_tab"));
            }
        }
    }

    @JavascriptInterface
    public String isTabbarComeFrom() {
        if (isBottomTbaBar) {
            return "0";
        } else {
            return "1";
        }
    }

    @JavascriptInterface
    public String getKey(String param) {
        // Hashes param with a fixed suffix appended. A null param becomes the text "null" before
        // the suffix, through string concatenation.
        return LUtils.getMd5Value(param + "abcd4321");
    }

    /*
    我的小组
     */
    @JavascriptInterface
    public void refreshMyGroup() {

        EventBus.getDefault().post(new PublicStringEvent(Const.REFRESH_MY_GROUP));
    }

    @JavascriptInterface
    public void goSearchCompetition() {
        Intent i = new Intent(context, RealTimeSearchActivity.class);
        i.putExtra("type", 2);
        context.startActivity(i);
    }
    @JavascriptInterface
    public void goStockDetails(String data) {
        try {
            JsStockDetailsBean bean = new Gson().fromJson(data, JsStockDetailsBean.class);
            // Passes name, code, market and zqlb straight to goQuotation. Parse errors are
            // swallowed.
            MyApplication.getApplication().goQuotation(context, bean.name, bean.code, bean.market, bean.zqlb);
        } catch (Exception e) {
        }
    }
    @JavascriptInterface
    public void  updatePayStatus(String type) {
        // Only "camp" and "box" post refresh events. An empty value, "newUser" and any other value
        // do nothing.
        if (TextUtils.isEmpty(type)){
          return;
        }
        if ("camp".equals(type)){
            EventBus.getDefault().post(new PublicStringEvent("pay_finish_update_camp"));
        }else if ("box".equals(type)){
            EventBus.getDefault().post(new PublicStringEvent("pay_finish_update_home_box"));
        }else if ("newUser".equals(type)){

        }
    }

    /**
     * 按前端传入的模块编号跳转到首页对应的页面
     */
    @JavascriptInterface
    public void goAppModule(String appModule) {
        if (TextUtils.isEmpty(appModule)){
            return;
        }
        // Maps page module codes to MainActivity.into indices: "0"→3, "1"→4, "2"→1, "3"→6, "4"→5.
        // Unknown codes do nothing, and the context must be an Activity.
        if ("0".equals(appModule)){
            MainActivity.into((Activity) context,3);
        }else if ("1".equals(appModule)){
            MainActivity.into((Activity) context,4);

        }else if ("2".equals(appModule)){
            MainActivity.into((Activity) context,1);

        }else if ("3".equals(appModule)){
            MainActivity.into((Activity) context,6);

        }else if ("4".equals(appModule)){
            MainActivity.into((Activity) context,5);

        }
    }
    
}
