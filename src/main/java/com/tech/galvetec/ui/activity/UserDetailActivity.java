/*
 * Shows a community member's profile page: the target user comes from the launching intent, or
 * from the signed-in user when the intent gives neither id nor name. A userDetail request then
 * fills the header, counts, trading figures, post and reply lists, and the index chart. Every
 * network call goes through postRequest with a numeric tag, and the base class reports back
 * through onHttpStart, onHttpSuccess and onHttpFailure with that tag, so each response is routed
 * by tag. groupid, webId, isFollow and userInvitationBean come from the detail response and are
 * read later by the click handlers and the chart toggle. The EventBus registration made in
 * initView is removed in onDestroy, and onEvent receives avatar, introduction, concern-status and
 * refresh notices.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.ConcernEvent;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.community.bean.UserDetailInvitationBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.ConCernSettingBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CommunityPostingAdapter;
import com.tech.galvetec.ui.adapter.CommunityReplyAdapter;
import com.tech.galvetec.ui.view.AchartengineFragment;
import com.tech.galvetec.ui.view.CsiCompareFragment;
import com.tech.galvetec.ui.view.custom.ScrollListview;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 他的个人主页Activity
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = UserDetailActivity.class.getName();
    /**
     * Id of the profile being shown. It is compared with the signed-in user's digitalid throughout
     * to switch between own-page and other-user behavior.
     */
    private String userid = "";
    private String userName;
    private ImageView headImageView;//头像
    private TextView txt_user_name;//昵称
    private LinearLayout postingLinearLayout;
    private LinearLayout replyLinearLayout;
    private LinearLayout postingNumLinearLayout;
    private LinearLayout replyNumLinearLayout;
    private TextView postingTextView;
    private TextView replyTextView;
    private TextView selectStockTextView;//自选股
    private TextView attentionNumTextView;//关注数
    private TextView fansNumTextView;//粉丝数
    private TextView startTradeTextView;
    private TextView laterTradeTextView;
    private TextView lookTextView;
    private ScrollListview postingListview;
    private ScrollListview replyListview;
    private CommunityPostingAdapter postingAdapter;
    private CommunityReplyAdapter replyAdapter;
    private TextView rankingTextView;
    private TextView totalProfitTextView;
    private TextView monthProfiTextView;
    private TextView successProfiTextView;
    private Context context;
    private RadioGroup achartRadioGroup;
    private CsiCompareFragment csiCompareFragment;
    public final static String fragmentCsiTag = "fragment_csi";
    public final static String fragmentAchartTag = "fragment_achart";
    private TextView hushenLineTextView;
    private TextView achartLineTextView;
    /**
     * Filled from data.teams.group_id in the detail response and empty until then. It is joined as
     * groupid + "X" + userid for the chart, the simulated-trade page and getUid; for example, "12"
     * and "34" give "12X34".
     */
    private String groupid = "";
    private TextView titleNameTextView;
    private TextView tv_concern_setting;//关注设置
    private boolean isSuccess = false;//是否返回成功
    private String m_headurl;//头像地址
    private String m_introduction;//个人简介
    private TextView tv_user_introduction;//个人简介
    /**
     * Filled from data.teams.web_id in the detail response. Together with groupid it decides
     * whether the simulated-trade entry is shown.
     */
    private String webId = "";
    /**
     * 1 means the viewer already follows this user, and any other value shows the follow label. It
     * is set from the response, changed after follow, unfollow and blacklist results, and passed
     * to the concern-setting screen.
     */
    private int isFollow = 0;//是否关注
    /**
     * Set in onEvent just before pushRequest, so that setData can tell whether the 1094 result
     * came from a status containing "3:2".
     */
    private boolean isAddBlackList;
    private TextView txtConcern;//关注和取消
    /**
     * The last parsed detail response, null until the first one parses. The avatar tap and
     * onActivityResult check for null before using it.
     */
    private UserDetailInvitationBean userInvitationBean = null;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.detail_user;
    }

    /**
     * Only when both the id and the name extras are empty does this fall back to the signed-in
     * user. An intent carrying just a name therefore keeps an empty id. initView reads userName
     * and initData reads userid, so these must be set before either runs.
     */
    @Override
    protected void initUtils() {
        userid = CValueConvert.CString.valueOf(getIntent().getStringExtra(
                "userid"));
        userName = CValueConvert.CString.valueOf(getIntent().getStringExtra(
                "username"));
        if (TextUtils.isEmpty(userid) && TextUtils.isEmpty(userName)) {
            MyApplication application = MyApplication.getApplication();
            userid = application.getDigitalid();
            userName = application.getUserName();
        }
        // The application context is kept for imageBrower's intent and for the head image loader
        // in initUserData.
        context = getApplicationContext();
    }

    @Override
    protected void initView() {
        // Registration lets onEvent receive PublicStringEvent posts while the page is alive;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
        titleNameTextView = (TextView) findViewById(R.id.tv_title);
        txtConcern = (TextView) findViewById(R.id.txt_concern);
        txt_user_name = (TextView) findViewById(R.id.txt_user_name);
        tv_concern_setting = (TextView) findViewById(R.id.tv_right);
        tv_concern_setting.setText("关注设置");
        headImageView = (ImageView) findViewById(R.id.iv_head);
        txt_user_name.setText(userName);
        postingListview = (ScrollListview) findViewById(R.id.list_user_detail_posting);
        replyListview = (ScrollListview) findViewById(R.id.list_user_detail_reply);
        postingLinearLayout = (LinearLayout) findViewById(R.id.ll_user_detail_posting);
        replyLinearLayout = (LinearLayout) findViewById(R.id.ll_user_detail_reply);
        postingNumLinearLayout = (LinearLayout) findViewById(R.id.ll_user_detail_posting_num);
        replyNumLinearLayout = (LinearLayout) findViewById(R.id.ll_user_detail_reply_num);
        postingTextView = (TextView) findViewById(R.id.text_user_detail_posting);
        replyTextView = (TextView) findViewById(R.id.text_user_detail_reply);
        attentionNumTextView = (TextView) findViewById(R.id.txt_user_attention_num);
        fansNumTextView = (TextView) findViewById(R.id.txt_user_fans_num);
        selectStockTextView = (TextView) findViewById(R.id.txt_user_select_stock);
        rankingTextView = (TextView) findViewById(R.id.tv_use_detail_tranking_num);
        totalProfitTextView = (TextView) findViewById(R.id.tv_use_detail_total_profit);
        monthProfiTextView = (TextView) findViewById(R.id.tv_use_detail_month_profit);
        successProfiTextView = (TextView) findViewById(R.id.tv_use_detail_success_profit);
        startTradeTextView = (TextView) findViewById(R.id.tv_user_detail_start_trade);
        laterTradeTextView = (TextView) findViewById(R.id.tv_user_detail_later_trade);
        lookTextView = (TextView) findViewById(R.id.tv_user_detail_look);
        achartRadioGroup = (RadioGroup) findViewById(R.id.rg_use_detail_achart);
        hushenLineTextView = (TextView) findViewById(R.id.text_user_detail_hushen_line);
        tv_user_introduction = (TextView) findViewById(R.id.tv_user_introduction);
        achartLineTextView = (TextView) findViewById(R.id.text_user_detail_achart_line);
        //默认展示沪深300
        csiCompareFragment = new CsiCompareFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction()
                .add(R.id.ll_user_detail_achart, csiCompareFragment,
                        fragmentCsiTag);
        ft.commit();
        // The request starts only after every view is bound, because the response handlers write
        // into those views.
        initData();
    }

    /**
     * Chooses the title and the visibility of the follow controls, then sends the detail request
     * under tag 1017. onEvent calls it again on the update broadcast, which re-fetches everything.
     */
    private void initData() {
        //判断是否为自己的主页
        MyApplication application = MyApplication.getApplication();
        if (userid.equals(application.digitalid)) {
            titleNameTextView.setText("我的主页");
            txtConcern.setVisibility(View.GONE);
            tv_concern_setting.setVisibility(View.GONE);
        } else {
            titleNameTextView.setText("Ta的个人主页");
            tv_concern_setting.setVisibility(View.VISIBLE);
            txtConcern.setVisibility(View.VISIBLE);
        }

        //请求个人资料的接口
        String personUrl = Statics.URL_PHP + "userDetail";
        // "uid" is the profile owner and "user_id" is the viewer. web_id and group_id are
        // forwarded from the launching intent's extras.
        postRequest(1017, personUrl, new BasicNameValuePair("uid", userid),
                new BasicNameValuePair("user_id", application.digitalid),
                new BasicNameValuePair("web_id", CValueConvert.CString.valueOf(getIntent().getStringExtra("webId"), "")),
                new BasicNameValuePair("group_id", CValueConvert.CString.valueOf(getIntent().getStringExtra("groupid"), "")));
    }

    @Override
    protected void initListener() {
        txtConcern.setOnClickListener(this);
        findViewById(R.id.img_callback).setOnClickListener(this);
        postingNumLinearLayout.setOnClickListener(this);
        replyNumLinearLayout.setOnClickListener(this);
        lookTextView.setOnClickListener(this);
        selectStockTextView.setOnClickListener(this);
        attentionNumTextView.setOnClickListener(this);
        fansNumTextView.setOnClickListener(this);
        tv_user_introduction.setOnClickListener(this);
        tv_concern_setting.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        // Each switch first hides both fragments, then shows or adds the chosen one in the same
        // transaction. Fragments are found by tag, so re-selecting a tab reuses the existing
        // instance.
        achartRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        Fragment fragmentCsi = fm.findFragmentByTag(fragmentCsiTag);
                        Fragment fragmentAchart = fm
                                .findFragmentByTag(fragmentAchartTag);
                        // 隐藏以前所有已添加Fragment
                        if (fragmentCsi != null) {
                            ft.hide(fragmentCsi);
                        }
                        if (fragmentAchart != null) {
                            ft.hide(fragmentAchart);
                        }
                        switch (checkedId) {
                            case R.id.rb_use_detail_hushen:
                                initLine(0);
                                if (fragmentCsi == null) {
                                    fragmentCsi = new CsiCompareFragment();
                                    ft.add(R.id.ll_user_detail_achart, fragmentCsi,
                                            fragmentCsiTag);
                                } else {
                                    ft.show(fragmentCsi);
                                }
                                break;
                            case R.id.rb_use_detail_achart:
                                // The chart fragment is created only on first selection. Its
                                // arguments are fixed at that moment, so they carry whatever
                                // groupid and webId hold then; before the detail response arrives
                                // that means "X" + userid and an empty web_id.
                                initLine(1);
                                if (fragmentAchart == null) {
                                    fragmentAchart = new AchartengineFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userid", groupid + "X"
                                            + userid);
                                    bundle.putString("web_id", webId);
                                    fragmentAchart.setArguments(bundle);
                                    ft.add(R.id.ll_user_detail_achart,
                                            fragmentAchart, fragmentAchartTag);
                                } else {
                                    ft.show(fragmentAchart);
                                }
                                break;
                            default:
                                break;
                        }
                        // Committing once applies the hide and the add or show together, so the
                        // container never shows both charts.
                        ft.commit();
                    }
                });
    }

    /**
     * 初始化线条界面
     *
     * @param position 0 为沪深 1 为A+组合
     */
    private void initLine(int position) {
        if (position == 0) {
            hushenLineTextView.setVisibility(View.VISIBLE);
            achartLineTextView.setVisibility(View.INVISIBLE);
        } else {
            hushenLineTextView.setVisibility(View.INVISIBLE);
            achartLineTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus通知UI执行的方法
     *
     * @param event
     */
    public void onEvent(PublicStringEvent event) {
        if ("return_usericon_symbol".equals(event.getKey())) {// 更改头像
            headImageView.setImageBitmap(LUtils.getBitmap(Const.TempFilePath + "tempImage.jpg"));
        } else if ("return_userintro_symbol".equals(event.getKey())) {// 更改个人简介
            if (!TextUtils.isEmpty(event.getStatus())) {
                tv_user_introduction.setText(event.getStatus());
            }
        } else if ("return_user_concern_black".equals(event.getKey())) {//更改关注状态
            if (!TextUtils.isEmpty(event.getStatus())) {
                // A status containing "3:2" sets isAddBlackList, and any other status clears it.
                // The flag must be set before pushRequest, because setData reads it when the 1094
                // response arrives.
                if (event.getStatus().contains("3:2")) {
                    isAddBlackList = true;
                } else {
                    isAddBlackList = false;
                }
                pushRequest(event.getStatus());
            }
        } else if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
            // Re-runs the whole detail request rather than patching individual views.
            initData();
        }
    }

    /**
     * 提交关注设置（含拉黑）
     */
    private void pushRequest(String mStatus) {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1094, Statics.URL_PHP + "configConcern"
                , new BasicNameValuePair("user_id", myApp.getDigitalid())
                , new BasicNameValuePair("concern_user_id", userid)
                , new BasicNameValuePair("concern_status", mStatus));
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        MyApplication application;
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_right://关注设置
                intent = new Intent(UserDetailActivity.this,
                        UserConcernSettingActivity.class);
                intent.putExtra("user_id", userid);
                // Passes the current follow state so the settings screen opens with it.
                intent.putExtra("is_concern", isFollow);
                LoginActivity.CToLogin.toStartActivity(UserDetailActivity.this,intent,null);
                break;
            case R.id.iv_head:// 显示头像
                // Works only after a detail response with a non-empty avatar; it then opens the
                // image viewer on that single URL at index 0.
                if (userInvitationBean != null && !TextUtils.isEmpty(userInvitationBean.data.avatar)) {
                    String[] images = new String[]{userInvitationBean.data.avatar};
                    imageBrower(0, images);
                }
                break;
            case R.id.tv_user_introduction:// 个人介绍
                application = MyApplication.getApplication();
                // On the owner's own page this opens editing with request code 1, and
                // onActivityResult handles the returned introduction. Other users get a read-only
                // view built from the last response's avatar, name and introduction.
                if (userid.equals(application.digitalid)) {
                    intent = new Intent(UserDetailActivity.this,
                            PersonalDataActivity.class);
                    intent.putExtra("return_usericon_symbol", 2008);
                    startActivityForResult(intent, 1);
                } else {
                    intent = new Intent(UserDetailActivity.this,
                            UserInfoActivity.class);
                    intent.putExtra("userphoto", m_headurl);
                    intent.putExtra("username", userName);
                    intent.putExtra("userintroduction", m_introduction);
                    startActivity(intent);
                }
                break;
            case R.id.txt_concern:
                application = MyApplication.getApplication();
                // The request is only sent when isGoLoginActivity returns true.
                if (application.isGoLoginActivity(UserDetailActivity.this)) {
                    String concern = txtConcern.getText().toString();
                    // The action is chosen by comparing the button's current text with
                    // txt_concern1, so the text set in initUserData, onHttpSuccess and setData is
                    // what decides follow versus unfollow.
                    if (concern.equals(getResources().getString(R.string.txt_concern1))) {//关注
                        // Tag 1126 sends both the viewer's and the owner's ids and names, the
                        // viewer's group, and the owner's groupid and webId, so those fields
                        // should already hold the detail response values.
                        postRequest(1126,
                                Statics.URL_PHP + "addConcern",
                                new BasicNameValuePair("user_id", application.getDigitalid()),
                                new BasicNameValuePair("user_name", application.userName),
                                new BasicNameValuePair("tracker_id", userid),
                                new BasicNameValuePair("tracker_name", userName),
                                new BasicNameValuePair("concern_user_id", userid),
                                new BasicNameValuePair("concern_user_name", userName),
                                new BasicNameValuePair("group_id", application.getGroupId()),
                                new BasicNameValuePair("concerner_gid", groupid),
                                new BasicNameValuePair("tracker_gid", groupid),
                                new BasicNameValuePair("web_id", webId + ""));
                    } else {//取消关注
                        postRequest(1127,
                                Statics.URL_PHP + "removeConcern",
                                new BasicNameValuePair("user_id", application.getDigitalid()),
                                new BasicNameValuePair("concern_user_id", userid));
                    }
                }
                break;
            case R.id.txt_user_select_stock:// 自选股
                intent = new Intent(UserDetailActivity.this,
                        MyChooseStockActivity.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("look_choose_stock_flag", 3008);
                startActivity(intent);
                break;
            case R.id.txt_user_attention_num:// 跳转到关注页面
                intent = new Intent(UserDetailActivity.this,
                        TaAttentionFansActivity.class);
                intent.putExtra("look_attention_fans_flag", 3006);
                intent.putExtra("user_id", userid);
                startActivity(intent);
                break;
            case R.id.txt_user_fans_num:// 跳转到粉丝页面
                intent = new Intent(UserDetailActivity.this,
                        TaAttentionFansActivity.class);
                intent.putExtra("look_attention_fans_flag", 3007);
                intent.putExtra("user_id", userid);
                startActivity(intent);
                break;
            case R.id.tv_user_detail_look:// 查看TA的模拟交易
                MyApplication apps = MyApplication.getApplication();
                if (apps.isGoLoginActivity(UserDetailActivity.this)) {
                    if (userid.equals(apps.digitalid)) {
                        intent = new Intent(UserDetailActivity.this,
                                MyActivity.class);
                        startActivity(intent);
                    } else {
                        // An empty groupid means the detail response has not supplied team data,
                        // so the trade page cannot build its "groupid X userid" key and a toast is
                        // shown instead.
                        if (groupid.equals("")) {
                            alertToast("数据获取异常，请重新加载");
                        } else {
                            intent = new Intent(UserDetailActivity.this,
                                    TaPracticeActivity.class);
                            intent.putExtra("groupid", groupid);
                            intent.putExtra("userid", groupid + "X" + userid);
                            intent.putExtra("webid", webId);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.ll_user_detail_posting_num:// 跳转到全部发帖页面
                intent = new Intent(this, UserInvitationActivity.class);
                // Posts and replies open the same activity; only the flag differs, 3003 for posts
                // here and 3004 for replies below.
                intent.putExtra("look_user_invitation_flag", 3003);
                intent.putExtra("user_id", userid);
                startActivity(intent);
                break;
            case R.id.ll_user_detail_reply_num:// 跳转到全部回帖页面
                intent = new Intent(this, UserInvitationActivity.class);
                intent.putExtra("look_user_invitation_flag", 3004);
                intent.putExtra("user_id", userid);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 查看点击的图片
     *
     * @param position 查看图片的索引
     */
    private void imageBrower(int position, String[] images) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", images);
        intent.putExtra("image_index", position);
        intent.putExtra("look_pub_photo", 4012);
        startActivity(intent);
    }

    /**
     * Handles only request code 1, from the introduction tap. Nothing changes unless the result is
     * RESULT_OK with a non-empty "myintro".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {// 修改个人简介
            if (RESULT_OK == resultCode) {
                if (!TextUtils.isEmpty(data.getStringExtra("myintro"))) {
                    tv_user_introduction.setText(data
                            .getStringExtra("myintro"));
                    MyApplication application = MyApplication.getApplication();
                    if (userInvitationBean != null) {
                        // Copies the application's current avatar into the cached response, so a
                        // later head tap opens the new picture.
                        userInvitationBean.data.avatar = application.avatar;
                    }
                    headImageView.setImageBitmap(LUtils.getBitmap(Const.TempFilePath + "tempImage.jpg"));
                }
            }
        }
    }

    /**
     * Runs for every tag, including 1094, which never showed a progress dialog; stopping it there
     * is harmless to the flow. Every failure gets the same no-network toast.
     */
    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        switch (tag) {
            default:
                break;
        }
    }

    /**
     * Shows the progress dialog only for the detail, follow and unfollow requests. Their success
     * and failure handlers stop it.
     */
    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
        switch (tag) {
            case 1017:
            case 1126://关注
            case 1127://取消关注
                GalveTecTools.showProgress(UserDetailActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        // The progress dialog is stopped before parsing. On a parse error the method returns with
        // a toast, and userInvitationBean keeps its previous value because the assignment never
        // completed.
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1017://用户详情数据
                GalveTecTools.stopProgress();
                try {
                    userInvitationBean =
                            JSONObject.parseObject(jsonResult, UserDetailInvitationBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                MyApplication application = MyApplication.getApplication();
                // Only status 0 updates the page; any other status leaves every view as it was.
                if (userInvitationBean.status == 0) {
                    // Without team data, groupid and webId keep their previous values, which are
                    // empty on first load. That hides the trade entry in initUserData.
                    if (userInvitationBean.data.teams != null) {
                        groupid = CValueConvert.CString.valueOf(userInvitationBean.data.teams.group_id) ;
                        webId = CValueConvert.CString.valueOf(userInvitationBean.data.teams.web_id);
                    }
                    // isFollow, groupid and webId are assigned before initUserData, because it
                    // reads all three for the follow label and the trade entry.
                    isFollow = userInvitationBean.data.isFollow;
                    initUserData(userInvitationBean);
                    if (csiCompareFragment != null
                            && userInvitationBean.zs != null) {
                        csiCompareFragment.initData(userInvitationBean.zs);
                    }
                    // The posts section appears only for a non-empty list. Its header uses the
                    // "my" or the "other user's" string, formatted with data.thread_num rather
                    // than the list size.
                    if (userInvitationBean.thread != null && userInvitationBean.thread.size() > 0) {// 设置发帖
                        postingLinearLayout.setVisibility(View.VISIBLE);
                        postingAdapter = new CommunityPostingAdapter(this);
                        postingAdapter.setDataList(userInvitationBean.thread);
                        postingListview.setAdapter(postingAdapter);
                        if (userid.equals(application.digitalid)) {
                            postingTextView
                                    .setText(getResources()
                                            .getString(
                                                    R.string.user_details_my_posting_num,
                                                    userInvitationBean.data.thread_num));
                        } else {
                            postingTextView
                                    .setText(getResources()
                                            .getString(
                                                    R.string.user_details_posting_num,
                                                    userInvitationBean.data.thread_num));
                        }
                    } else {
                        postingLinearLayout.setVisibility(View.GONE);
                    }
                    // Same rule as the posts section, for replies, using data.post_num.
                    if (userInvitationBean.post != null && userInvitationBean.post.size() > 0) {// 设置回帖
                        replyLinearLayout.setVisibility(View.VISIBLE);
                        replyAdapter = new CommunityReplyAdapter(this);
                        replyAdapter.setDataList(userInvitationBean.post);
                        replyListview.setAdapter(replyAdapter);
                        if (userid.equals(application.digitalid)) {
                            replyTextView.setText(getResources().getString(
                                    R.string.user_details_my_reply_num,
                                    userInvitationBean.data.post_num));
                        } else {
                            replyTextView.setText(getResources().getString(
                                    R.string.user_details_reply_num,
                                    userInvitationBean.data.post_num));
                        }
                    } else {
                        replyLinearLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 1094:
                setData(jsonResult, tag);
                break;
            // Follow and unfollow share one parse. On status 0, 1126 sets isFollow to 1 and posts
            // ConcernEvent("already"), while 1127 sets 0 and posts "ready", so other screens can
            // sync. The server's info is toasted whatever the status.
            case 1126://添加关注
            case 1127:
                GalveTecTools.stopProgress();
                try {
                    BaseResultBean addconcern = new Gson().fromJson(jsonResult, BaseResultBean.class);
                    if (addconcern.status == 0){
                        if (tag == 1126) {
                            //更新关注状态
                            EventBus.getDefault().post(new ConcernEvent("already"));
                            isFollow = 1;
                            txtConcern.setText(R.string.txt_concerned);
                        } else {
                            isFollow = 0;
                            //更新关注状态
                            EventBus.getDefault().post(new ConcernEvent("ready"));
                            txtConcern.setText(R.string.txt_concern1);
                        }
                    }
                    alertToast(addconcern.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures are only logged; the progress dialog was already stopped
                    // above.
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置接口返回的数据
     *
     * @param jsonResult
     */
    private void setData(String jsonResult, int tag) {
        ConCernSettingBean dataBean = null;
        try {
            dataBean = new Gson().fromJson(jsonResult, ConCernSettingBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean.status == 0) {
            alertToast(dataBean.info);
            if (tag == 1094) {
                // A blacklist outcome is treated like an unfollow: the cached response, isFollow
                // and the button text are all reset, and ConcernEvent("ready") is posted.
                if (isAddBlackList) {
                    if (userInvitationBean != null) {
                        userInvitationBean.data.isFollow = 0;
                    }
                    isFollow = 0;
                    txtConcern.setText("+关注");
                    //更新关注状态
                    EventBus.getDefault().post(new ConcernEvent("ready"));
                }
            }
        } else {
            alertToast(dataBean.info);
        }
    }

    /**
     * Builds the same composite key as the chart and trade page. Before team data arrives groupid
     * is empty, so userid "34" yields "X34".
     */
    public String getUid() {
        return groupid + "X" + userid;
    }

    /**
     * Fills the header and statistics from a status-0 detail response. It assumes groupid, webId
     * and isFollow have already been updated from the same response.
     */
    private void initUserData(UserDetailInvitationBean userInvitationBean) {
        // The trade entry is shown only when both ids are non-empty, the same condition the click
        // handler needs to open the trade page.
        if ((groupid != null && !"".equals(groupid)) &&
                (webId != null && !"".equals(webId))) {
            lookTextView.setVisibility(View.VISIBLE);
        } else {
            lookTextView.setVisibility(View.GONE);
        }
        if (isFollow == 1){
            txtConcern.setText(getResources().getString(R.string.txt_concerned));
        }else{
            txtConcern.setText(getResources().getString(R.string.txt_concern1));
        }
        m_headurl = userInvitationBean.data.avatar;
        m_introduction = userInvitationBean.data.introduction;
        // An empty introduction leaves whatever text the view already had, including text set by
        // onEvent or onActivityResult.
        if (!TextUtils.isEmpty(m_introduction)) {
            tv_user_introduction.setText(m_introduction);
        }
        attentionNumTextView.setText("关注 " + userInvitationBean.data.follows);
        fansNumTextView.setText("粉丝 " + userInvitationBean.data.Fans);
        selectStockTextView.setText("自选  "+userInvitationBean.data.zixuangu);
        // The head image loads only for a non-empty avatar URL. On the viewer's own page that URL
        // is first cleared from the head image cache, so the image is fetched again instead of
        // coming from cache.
        if (!TextUtils.isEmpty(m_headurl) && !userInvitationBean.data.avatar.equals("")) {
            // 清理缓存
            if (MyApplication.getApplication().getDigitalid().equals(userid)) {
                LUtils.getHeadBitmapUtils(this).clearCache(userInvitationBean.data.avatar);
            }
            LUtils
                    .getHeadBitmapUtils(context)
                    .configDefaultLoadingImage(R.drawable.photo)
                    .configDefaultLoadFailedImage(R.drawable.photo)
                    .display(headImageView, userInvitationBean.data.avatar);
        }
        // The three profit strings are shown as received. Each one's color comes from the resource
        // GalveTecTools.getStockValueColor returns for that same string.
        totalProfitTextView.setText(userInvitationBean.data.zongup);
        monthProfiTextView.setText(userInvitationBean.data.lastmonthup);
        successProfiTextView.setText(userInvitationBean.data.successup);
        totalProfitTextView.setTextColor(getResources().getColor(
                GalveTecTools.getStockValueColor(userInvitationBean.data.zongup)));
        monthProfiTextView.setTextColor(getResources().getColor(
                GalveTecTools.getStockValueColor(userInvitationBean.data.lastmonthup)));
        successProfiTextView.setTextColor(getResources().getColor(
                GalveTecTools.getStockValueColor(userInvitationBean.data.successup)));
        rankingTextView.setText("排名 " + userInvitationBean.data.new_phb);
        // Each trade date row is hidden when the field is null. An empty string still shows the
        // row with just its label.
        if (userInvitationBean.data.regdate != null) {
            startTradeTextView.setVisibility(View.VISIBLE);
            startTradeTextView.setText("初次交易 " + userInvitationBean.data.regdate);
        } else {
            startTradeTextView.setVisibility(View.GONE);
        }
        if (userInvitationBean.data.lasttradedate != null) {
            laterTradeTextView.setVisibility(View.VISIBLE);
            laterTradeTextView.setText("最近交易 " + userInvitationBean.data.lasttradedate);
        } else {
            laterTradeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Removing the registration made in initView stops EventBus from delivering events to this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
