/*
 * Shows the signed-in user's profile page: a header with avatar, nickname and signature, four
 * counters, a list of menu rows and a box card. On creation it fills what it can from the app-wide
 * login state. It then requests the unread message count under code 1020 and the profile info
 * under code 2005. onHttpSuccess parses each reply by its code and writes the texts, the
 * visibility and the URL fields that several menu rows later open, so those rows use empty strings
 * until a 2005 reply arrives. Clicks arrive through onViewClicked and events from other screens
 * through EventBus in onEvent. onResume and the return from the messages screen send requests
 * again.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.MyCenterInfoDataBean;
import com.tech.galvetec.model.MyNewsBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.setting.AdviceReportActivity;
import com.tech.galvetec.ui.activity.setting.SettingActivity;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.ui.widiget.MessageMarkView;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的
 */
public class MineActivity extends BaseActivity {


    /**
     * These view fields are not private because the binder in this package assigns and clears them
     * directly. They are null before binding and again after unbind.
     */
    ImageView imgCallback;
    ImageView imgRight;
    MessageMarkView messageMark;

    RelativeLayout rlMineTop;
    CircleImageView imageMineHead;
    TextView tvMineUserNick;
    TextView tvMineSignature;
    TextView tvMineFans;
    TextView tvMineAttention;
    TextView tvMineOptional;
    TextView tvMinePosting;

    LinearLayout llMineFans;
    LinearLayout llMineAttention;
    LinearLayout llMineOptional;
    LinearLayout llMinePosting;

    RelativeLayout rlMineLearning;
    RelativeLayout rlMineTraining;
    RelativeLayout rlMineUserDetails;
    RelativeLayout rlMineMyCompetition;
    RelativeLayout rlMineCollect;
    RelativeLayout rlMineInvite;
    RelativeLayout rlMineFeedBack;
    RelativeLayout rlMineOnlineHelp;
    RelativeLayout rlMineAbout;
    RelativeLayout rlMineSetting;

    RelativeLayout rlMineBbxContent;
    TextView tvMineBbxName;
    TextView tvMineBbxIntro;
    LinearLayout llMineBbxRight;
    ImageView imgMineBbxOpen;

    /**
     * 分享网址
     */
    private String shareUrlString = "";
    /**
     * 我的比赛网址
     */
    private String myCompetitionString = "";

    /**
     * 魔法魔盒跳转URL
     */
    private String urlBoxChargeString= "";
    /**
     * Home page of the box, opened from its name and introduction. Like the other URL fields it
     * starts empty and is replaced by the 2005 reply, with null if the reply's box object leaves
     * it out.
     */
    private String urlBoxHomeString= "";

    /**
     * 在线学习跳转URL
     */
    private String learningUrlString = "";
    /**
     * Button URL passed to H5DialogActivity alongside learningUrlString. It is set only when a
     * 2005 reply has a study object; otherwise it keeps its previous value.
     */
    private String clickUrlString = "";
    @Override
    protected void initUtils() {
        // Paired with unregister in onDestroy. Without this registration onEvent never receives
        // PublicStringEvent posts.
        EventBus.getDefault().register(this);// 注册事件
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        // Relies on the views already being bound. The right header icon becomes the messages
        // entry, which onViewClicked handles as image_right.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.icon_mine_news);

        // The badge starts visible. show or hide is called only once the 1020 reply is handled.
        messageMark.setVisibility(View.VISIBLE);
        initData();
    }

    /**
     * Called from initView and again on a user-data event. When logged in it sets the nickname
     * from the app state and starts both requests. Otherwise it only sets the login prompt and
     * sends no request, so every URL field stays empty.
     */
    public void initData() {
        MyApplication mApplication = MyApplication.getApplication();
        if (mApplication.isLogin()) {
            String nick = mApplication.getNick_name();
            tvMineUserNick.setText(nick);
            // 初始化头像
            if (!TextUtils.isEmpty(MyApplication.avatar)) {
                try {
                    // The avatar URL is cleared from the memory and disk caches before display, so
                    // display cannot be served from a cached copy of that URL. Any exception while
                    // loading is swallowed, and the view keeps whatever it showed before.
                    LUtils.getHeadBitmapUtils(this).clearMemoryCache(MyApplication.avatar);// 清除内存
                    LUtils.getHeadBitmapUtils(this).clearCache(MyApplication.avatar);
                    LUtils.getHeadBitmapUtils(this).clearDiskCache(MyApplication.avatar);
                    LUtils.getHeadBitmapUtils(this).configDefaultLoadingImage(R.drawable.default_head)
                            .configDefaultLoadFailedImage(R.drawable.default_head)
                            .display(imageMineHead, MyApplication.avatar);

                } catch (Exception e) {
                }
            }
            // Both requests are asynchronous; their replies come back in onHttpSuccess under codes
            // 1020 and 2005.
            loadMyNews();
            loadMyInfo();
        } else {
            tvMineSignature.setText("点击此处登录云帆炒股...");
        }

    }
    /**
     * Handles PublicStringEvent posts from other screens. The two if chains are independent, so
     * each key is tested against both. A user-data update reruns initData, which sends both
     * requests again. Introduce and nick updates write the event's status string straight into the
     * text view, with no request.
     */
    public void onEvent(PublicStringEvent myEvent) {

        if ("return_usericon_symbol".equals(myEvent.getKey())) {
            // Shows the image stored at the temp file path instead of loading it again from the
            // network.
            imageMineHead.setImageBitmap(LUtils.getBitmap(Const.TempFilePath + "tempImage.jpg"));
        } else if (Const.BROADCAST_UPDATE_USER_DATA.equals(myEvent.getKey())) {
            initData();
        }
        if ("update_introduce".equals(myEvent.getKey())) {
            tvMineSignature.setText(myEvent.getStatus());
        }else if ("update_nick".equals(myEvent.getKey())) {
            tvMineUserNick.setText(myEvent.getStatus());
        }

    }

    @Override
    protected void initListener() {

    }

    /**
     * 消息个数接口
     */
    public void loadMyNews() {
        MyApplication mApplication = MyApplication.getApplication();
        // The numeric user id becomes a string by concatenation with the empty string; for
        // example, 12345 is sent as "12345".
        postRequest(1020, Statics.URL_PHP + "myAllNewMsg", new BasicNameValuePair("user_id", mApplication.getDigitalid() + ""));
    }

    /**
     * Fetches the profile under code 2005. It is called from initData and from every onResume
     * while logged in, so the request can go out more than once. Each later reply simply
     * overwrites the same fields.
     */
    public void loadMyInfo() {
        MyApplication mApplication = MyApplication.getApplication();
        postRequest(2005, Statics.URL_PHP + "myLogininfo", new BasicNameValuePair("user_id", mApplication.getDigitalid() + ""));
    }

    /**
     * Single click target for every view the binder wires up, chosen by view id. Rows guarded by
     * isGoLoginActivity act only when it returns true. Other rows hand their intent to
     * LoginActivity.CToLogin.toStartActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.image_right:
                if (MyApplication.getApplication().isGoLoginActivity(this)) {
                    Intent newsIntent = new Intent(this, MyNewsActivity.class);
                    // onActivityResult matches request code 2001 and refreshes the unread count
                    // when the messages screen returns.
                    startActivityForResult(newsIntent, 2001);
                }
                break;
            case R.id.rl_mine_top:
                LoginActivity.CToLogin.toStartActivity(this, new Intent(this, PersonalDataActivity.class), null);
                break;
            case R.id.ll_mine_fans://我的粉丝
                if (MyApplication.getApplication().isGoLoginActivity(this)) {
                    Intent fansIntent = new Intent(this, TaAttentionFansActivity.class);
                    fansIntent.putExtra("user_id", MyApplication.digitalid);
                    LoginActivity.CToLogin.toStartActivity(this, fansIntent, null);
                }
                break;
            case R.id.ll_mine_attention://我的关注
                Intent attentionIntent = new Intent(this, CattlePeopleDynamicActivity.class);
                attentionIntent.putExtra("type", 1);
                LoginActivity.CToLogin.toStartActivity(this, attentionIntent, null);
                break;
            case R.id.ll_mine_optional:
                Intent optionalIntent = new Intent(this, ChooseStockAndMarketActivity.class);
                optionalIntent.putExtra("type", 0);
                LoginActivity.CToLogin.toStartActivity(this, optionalIntent, null);
                break;
            case R.id.ll_mine_posting:
                Intent postingIntent = new Intent(this, HomeCommunityActivity.class);
                postingIntent.putExtra("position", 2);
                LoginActivity.CToLogin.toStartActivity(this, postingIntent, null);
                break;
            case R.id.rl_mine_learning: //在线学习
                if (MyApplication.getApplication().isGoLoginActivity(this)) {
                    Intent intent = new Intent(this, H5DialogActivity.class);
                    // Both URLs are empty strings until a 2005 reply with a study object has been
                    // handled.
                    intent.putExtra("btn_url",clickUrlString);
                    intent.putExtra("h5_url",learningUrlString);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mine_training:
                Intent trainingIntent = new Intent(this, MainActivity.class);
                trainingIntent.putExtra("go_home_show", 5);
                trainingIntent.putExtra("url", Statics.M_H5_URL + "Camp/lLesson?source=wode");
                startActivity(trainingIntent);
                break;
            case R.id.rl_mine_user_details:
                if (MyApplication.getApplication().isGoLoginActivity(this)) {
                    Intent userInfoIntent = new Intent(this, UserDetailActivity1.class);
                    userInfoIntent.putExtra("userid", MyApplication.digitalid);
                    userInfoIntent.putExtra("username", MyApplication.userName);
                    LoginActivity.CToLogin.toStartActivity(this, userInfoIntent, null);
                }
                break;
            case R.id.rl_mine_my_competition:
                if (MyApplication.getApplication().isGoLoginActivity(this)) {
                    // myCompetitionString comes from myContest in the 2005 reply. Before that
                    // reply it is the empty string.
                    GalveTecTools.goBrower(this, myCompetitionString);
                }
                break;
            case R.id.rl_mine_collect:
                Intent collectIntent = new Intent(this, MyCollectActivity.class);
                LoginActivity.CToLogin.toStartActivity(this, collectIntent, null);
                break;
            case R.id.rl_mine_invite:
                // The share statistic is posted before the login check, so it is sent even when
                // the share dialog is not shown. onHttpSuccess has no case for 1088, so its reply
                // is ignored.
                postRequest(1088, Statics.URL_PHP + "shareStats", new BasicNameValuePair("type", "3"));
                if (MyApplication.getApplication().isGoLoginActivity(this))
                    LUtils.shareShow(this, "云帆炒股APP 跟着牛人选牛股", "云帆有500万用户，致力“快速免费建大赛 跟着牛人选牛股”，提供极致用户体验。", shareUrlString);
                break;
            case R.id.rl_mine_feed_back:
                LoginActivity.CToLogin.toStartActivity(this, new Intent(this, AdviceReportActivity.class), null);
                break;
            case R.id.rl_mine_online_help:
                Intent onlineHelpIntent = new Intent();
                Bundle onlineHelpbundle = new Bundle();
                onlineHelpbundle.putString("url", Statics.M_H5_URL + "Pedia/more.html");
                onlineHelpbundle.putString("title", "");
                onlineHelpIntent.putExtras(onlineHelpbundle);
                onlineHelpIntent.setClass(this, PushWebActivity.class);
                startActivity(onlineHelpIntent);
                break;
            case R.id.rl_mine_about:
                Intent aboutIntent = new Intent(this, PushWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", Statics.M_H5_URL + "Public/kf-about.html?is_head=1");
                aboutIntent.putExtras(bundle);
                startActivity(aboutIntent);
                break;
            case R.id.rl_mine_setting:
                LoginActivity.CToLogin.toStartActivity(this, new Intent(this, SettingActivity.class), null);
                break;
            // No login check here: the box home link opens for anyone, unlike the charge link
            // below.
            case R.id.tv_mine_bbx_introdution:
            case R.id.tv_mine_bbx_name://跳转网页
                GalveTecTools.goBrower(this, urlBoxHomeString);
                break;
            case R.id.rl_mine_bbx_content://进入充值页面
                if ( MyApplication.getApplication().isGoLoginActivity(this)) {
                    GalveTecTools.goBrower(this, urlBoxChargeString);
                }
                break;

        }
    }



    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only request code 1 is handled here. It dials the service phone number taken from the
        // app language data.
        if (requestCode == 1) {
            LUtils.contactPhone(this, GalveTecTools.getAppLanguage(this).data.service_phone);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Refreshes the badge after MyNewsActivity returns, whatever its result code.
            case 2001:
                loadMyNews();
                break;
        }
    }


    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        switch (requestCode) {
            case 1020:
                try {
                    // Parsed with fastjson. A total above zero shows that number on the badge (3
                    // unread shows 3); zero or less hides it. A parse failure only prints the
                    // stack trace and leaves the badge as it was.
                    MyNewsBean news = JSONObject.parseObject(result, MyNewsBean.class);
                    if (news.getTotal() > 0) {
                        messageMark.show(news.getTotal());
                    } else {
                        messageMark.hide();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2005:// 我的信息接口
                try {
                    // Parsed with Gson. Status 0 with a non-null data object counts as success;
                    // anything else shows the server's info text.
                    MyCenterInfoDataBean myCenterInfoDataBean = new Gson().fromJson(result, MyCenterInfoDataBean.class);
                    if (myCenterInfoDataBean.status == 0 && myCenterInfoDataBean.data != null) {
                        // The share and competition URLs are taken exactly as sent, so a reply
                        // without them leaves these fields null rather than empty.
                        shareUrlString = myCenterInfoDataBean.data.shareApp;
                        myCompetitionString = myCenterInfoDataBean.data.myContest;
                        // An empty nickname keeps the one initData set from the app state. An
                        // empty introduction is replaced by a fixed placeholder text.
                        if (!TextUtils.isEmpty(myCenterInfoDataBean.data.nick)) {
                            tvMineUserNick.setText(myCenterInfoDataBean.data.nick);
                        }
                        if (!TextUtils.isEmpty(myCenterInfoDataBean.data.introduction)) {
                            tvMineSignature.setText(myCenterInfoDataBean.data.introduction);
                        }else {
                            tvMineSignature.setText("当前没有简介");
                        }
                        tvMineFans.setText(myCenterInfoDataBean.data.fans);
                        tvMineAttention.setText(myCenterInfoDataBean.data.follows);
                        tvMineOptional.setText(myCenterInfoDataBean.data.zixuangu);
                        tvMinePosting.setText(myCenterInfoDataBean.data.threads);
                        if(myCenterInfoDataBean.data.magicbox!=null){
                            urlBoxChargeString = myCenterInfoDataBean.data.magicbox.buy_url;
                            urlBoxHomeString = myCenterInfoDataBean.data.magicbox.index_url;
                            tvMineBbxName.setText(myCenterInfoDataBean.data.magicbox.name);
                            tvMineBbxIntro.setText(myCenterInfoDataBean.data.magicbox.msg);
                            // Status "0" hides the right-hand part and shows the open image. Any
                            // other value, including null, does the reverse, so exactly one of the
                            // two is visible.
                            if ("0".equals(myCenterInfoDataBean.data.magicbox.status)){
                                llMineBbxRight.setVisibility(View.GONE);
                                imgMineBbxOpen.setVisibility(View.VISIBLE);
                            }else {
                                llMineBbxRight.setVisibility(View.VISIBLE);
                                imgMineBbxOpen.setVisibility(View.GONE);
                            }
                        }
                        if (myCenterInfoDataBean.data.study != null){
                            learningUrlString = myCenterInfoDataBean.data.study.h5_url;
                            clickUrlString = myCenterInfoDataBean.data.study.btn_url;
                        }

                    } else {
                        alertToast(myCenterInfoDataBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in this case shows the JSON error toast. URL fields assigned
                    // before the exception keep their new values.
                    alertToast(R.string.error_json);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the profile each time the page returns to the foreground while logged in. A
        // logged-out user gets no request.
        if (MyApplication.getApplication().isLogin())
            loadMyInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call EventBus no longer delivers events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
