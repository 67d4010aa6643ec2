/*
 * Shows the signed-in user's name and avatar, or a login prompt, and routes taps on the profile
 * header and menu rows to other activities. initView finds the views and fills the header through
 * initData, and initListener points every row at the single onClick switch. The fragment registers
 * with EventBus once its activity exists and unregisters in onDestroy, so avatar and profile
 * updates reach onEvent in between. The unread-message dot is driven by a request with tag 1020,
 * sent from load and answered in onHttpSuccess.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.IfHavaNewsBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.SharePreferenceUtils;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.MyCollectActivity;
import com.tech.galvetec.ui.activity.MyNewsActivity;
import com.tech.galvetec.ui.activity.PersonalDataActivity;
import com.tech.galvetec.ui.activity.StockEarlyWarnSettingActivity;
import com.tech.galvetec.ui.activity.TaAttentionFansActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity;
import com.tech.galvetec.ui.activity.setting.AdviceReportActivity;
import com.tech.galvetec.ui.activity.setting.SettingActivity;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的Fragment ,点击头像点击进入个人设置页
 *
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private TextView btn_setting;
    /**
     * Application context taken in initUtils; initView builds the preferences helper from it.
     */
    private Context context;
    private RelativeLayout MyChoose;
    private RelativeLayout MyAttention;
    private RelativeLayout rel_my_collect;
    private RelativeLayout rl_shareapp;
    private RelativeLayout Setting;
    private RelativeLayout rel_push_new;
    private RelativeLayout rl_stock_early_warn;
    private TextView TvUserName;
    private ImageView UserPhoto;
    private ImageView iv_mynewlogo;
    private SharePreferenceUtils utils;
    private RelativeLayout headRelativeLayout;
    /**
     * Set in initUtils and used in onClick as the intent context and as the source of the user id
     * and name; initData and load look the application up again instead of using this field.
     */
    private MyApplication myApp;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initUtils() {
        context = getActivity()
                .getApplicationContext();
        myApp = (MyApplication) getActivity().getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        // Needs the context field to have been set by initUtils beforehand.
        utils = new SharePreferenceUtils(context);
        btn_setting = (TextView) view.findViewById(R.id.tv_righttitle);
        // The title bar's right-hand text is reused as the settings button; its clicks land in the
        // tv_righttitle case of onClick.
        btn_setting.setVisibility(View.VISIBLE);
        btn_setting.setText("设置");
        MyChoose = (RelativeLayout)view. findViewById(R.id.rl_menu_mymenu);
        rl_shareapp = (RelativeLayout)view. findViewById(R.id.rl_shareapp);
        rl_stock_early_warn = (RelativeLayout) view.findViewById(R.id.rl_stock_early_warn);
        rel_my_collect = (RelativeLayout) view.findViewById(R.id.rel_my_collect);
        MyAttention = (RelativeLayout)view.findViewById(R.id.rl_menu_myAttention);
        Setting = (RelativeLayout)view.findViewById(R.id.Setting);
        TvUserName = (TextView) view.findViewById(R.id.TvUserName);
        UserPhoto = (ImageView)view.findViewById(R.id.UserPhoto);
        iv_mynewlogo = (ImageView)view.findViewById(R.id.iv_mynewlogo);
        rel_push_new = (RelativeLayout)view.findViewById(R.id.rel_push_new);
        headRelativeLayout = (RelativeLayout)view.findViewById(R.id.rl_my_head);
        // Fills the header as soon as the views exist; the unread-message dot is not requested
        // here, only through load.
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy; while registered, EventBus delivers
        // PublicStringEvent posts to onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        UserPhoto.setOnClickListener(this);
        MyChoose.setOnClickListener(this);
        MyAttention.setOnClickListener(this);
        rel_my_collect.setOnClickListener(this);
        rl_shareapp.setOnClickListener(this);
        rl_stock_early_warn.setOnClickListener(this);
        Setting.setOnClickListener(this);
        rel_push_new.setOnClickListener(this);
        btn_setting.setOnClickListener(this);
        headRelativeLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面的启动时间和结束时间必须成对使用，否则会导致无法正确的统计页面时长
         */
        MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");

    }

    public void initData(){
        MyApplication myApp = MyApplication.getApplication();
        // Logged in: the name comes from the application, then the avatar loads with default_head
        // as both placeholder and failure image; an empty avatar leaves whatever image the view
        // already shows.
        if(myApp.isLogin()){
            TvUserName.setText(myApp.userName);
            GalveTecTools.getCurrentApplicationParams(getActivity());
            String avatar =  CValueConvert.CString.valueOf(myApp.avatar);
            if (!TextUtils.isEmpty(avatar) && !avatar.equals("")) {
                // Clears any cached copy of this avatar before displaying it, so a changed picture
                // kept at the same address is not served from cache.
                LUtils.getHeadBitmapUtils(getActivity()).clearCache(avatar);
                LUtils.getHeadBitmapUtils(getActivity()).configDefaultLoadingImage(R.drawable.default_head).configDefaultLoadFailedImage(R.drawable.default_head)
                        .display(UserPhoto, avatar);
            }
        }else {
            // Logged out: resets to the default picture and the login prompt, so a previous user's
            // avatar does not linger.
            UserPhoto.setImageResource(R.drawable.default_head);
            TvUserName.setText("请登录");
        }
    }

    /**
     * 公共字符串类EventBus实体类的响应函数
     * @param event EventBus实体类
     */
    public void onEvent(PublicStringEvent event) {
        // return_usericon_symbol shows the picture saved as tempImage.jpg under Const.TempFilePath
        // directly, without going through the avatar loader.
        if("return_usericon_symbol".equals(event.getKey())){
            UserPhoto.setImageBitmap(LUtils.getBitmap(Const.TempFilePath + "tempImage.jpg"));
        }else if("update_default_avatar".equals(event.getKey())){
            // update_default_avatar reruns initData to redraw name and avatar from the
            // application's current state.
            initData();
        }else if(Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())){
            //更新信息。
            initData();
            //新消息。
            load();
        }
    }
    /**
     * Within this class load runs after the user-data update event and when MyNewsActivity returns
     * with request code 2001; the reply arrives in onHttpSuccess under tag 1020 and toggles
     * iv_mynewlogo.
     */
    public void load(){
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1020,Statics.URL_PHP +"myAllNewMsg"//新消息接口
                ,
                new BasicNameValuePair("user_id", myApp.getDigitalid()+""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_head:
            case R.id.UserPhoto:
                // Declared in this case but in scope for every later case of the switch, where
                // each branch assigns it before use.
                Intent intent;
                // Reads the static isLogin flag, while initData calls isLogin() on the
                // application.
                if(MyApplication.isLogin){
                    intent = new Intent(getActivity(), PersonalDataActivity.class);
                }else{
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_menu_mymenu:
                // The user's own detail page, opened with digitalid and userName from myApp; the
                // start goes through LoginActivity.CToLogin rather than startActivity.
                intent = new Intent(myApp,UserDetailActivity.class);
                intent.putExtra("userid",myApp.digitalid);
                intent.putExtra("username",myApp.userName);
                LoginActivity.CToLogin.toStartActivity(getActivity() ,intent,null);
                break;
            case R.id.rl_menu_myAttention:
                intent = new Intent(myApp, TaAttentionFansActivity.class);
                intent.putExtra("user_id",myApp.digitalid);
                intent.putExtra("look_attention_fans_flag", 3006);
                LoginActivity.CToLogin.toStartActivity(getActivity(),intent,null);
                break;
            case R.id.rel_push_new:
                // Opened for a result only when isGoLoginActivity returns true; request code 2001
                // makes onActivityResult reload the unread-message dot on return.
                if(MyApplication.getApplication().isGoLoginActivity(getActivity())){
                    intent = new Intent(myApp,MyNewsActivity.class);
                    startActivityForResult(intent,2001);
                }
                break;
            case R.id.rel_my_collect:
                intent = new Intent(myApp,MyCollectActivity.class);
                LoginActivity.CToLogin.toStartActivity(getActivity() ,intent,null);
                break;
            case R.id.Setting:
                intent = new Intent(myApp,AdviceReportActivity.class);
                LoginActivity.CToLogin.toStartActivity(getActivity() ,intent,null);
                break;
            case R.id.rl_shareapp:
                //分享上报接口
                postRequest(1088,Statics.URL_PHP + "shareStats", new BasicNameValuePair("type", "3"));
                // The share report goes out with tag 1088 and the share sheet opens at once
                // without waiting for it; onHttpSuccess has no 1088 case, so the reply is not
                // used.
                LUtils.shareShow(getActivity(), "叩富炒股APP 跟着牛人选牛股","叩富有500万用户，致力“快速免费建大赛 跟着牛人选牛股”，提供极致用户体验。", "http://a.app.qq.com/o/simple.jsp?pkgname=com.tech.galvetec");
                break;
            case R.id.rl_stock_early_warn:
                intent = new Intent(getActivity(),StockEarlyWarnSettingActivity.class);
                LoginActivity.CToLogin.toStartActivity(getActivity() ,intent,null);
                break;
            // Settings opens directly with startActivity, unlike the rows routed through
            // LoginActivity.CToLogin.
            case R.id.tv_righttitle://设置
                intent = new Intent(myApp,SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 is acted on, and it reloads whatever the resultCode, so the dot
        // is refreshed after any return from MyNewsActivity.
        switch (requestCode) {
            case 2001:
                load();
                break;
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        // No extra handling here: a failed 1020 or 1088 request leaves the dot and the screen
        // unchanged.
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1020:
                try {

                    // Any parse failure, or a null bean making getTotal throw, is caught below and
                    // leaves the dot in its previous state.
                    IfHavaNewsBean newsBean = JSONObject.parseObject(jsonResult,
                            IfHavaNewsBean.class);
                    if (newsBean.getTotal() > 0) {// 显示小红点
                        iv_mynewlogo.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the dot's space in the layout.
                        iv_mynewlogo.setVisibility(View.INVISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
