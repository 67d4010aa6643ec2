/*
 * Shows the "more" page of the forex section: a pull-to-refresh list whose only content is a
 * header with an image banner, a row of menu entries and an identity verification status label. On
 * creation and on each pull-to-refresh it posts two requests, user info (tag 1007) and banners
 * (tag 1029), and onHttpSuccess routes each JSON reply by tag to setUserData or setBannerInfo.
 * Each menu tap except help and contact service goes through checkLoginAndOpenStatus, which sends
 * the user to login or account opening first. The status held in mIdCardStatus is set by the
 * user-info reply and by EventBus events, and it decides what the verification entry opens.
 */
package com.galvetec.forex.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galvetec.forex.activity.CapitalRecordActivity;
import com.galvetec.forex.activity.CommonWebViewActivity;
import com.galvetec.forex.activity.ForexChargeActivity;
import com.galvetec.forex.activity.ForexHistoryOrderActivity;
import com.galvetec.forex.activity.ForexOpenH5Activity;
import com.galvetec.forex.activity.ForexWithdrawalsActivity;
import com.galvetec.forex.activity.IDVerificationActivity;
import com.galvetec.forex.activity.SystemMessageActivity;
import com.galvetec.forex.activity.WalletBalanceActivity;
import com.galvetec.forex.adapter.ForexBannerImagePagerAdapter;
import com.galvetec.forex.api.Api;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.event.ForexStatusEvent;
import com.galvetec.forex.model.ForexBannerBean;
import com.galvetec.forex.model.OpenInfoBean;
import com.galvetec.forex.network.http.Param;
import com.galvetec.forex.view.ForexDialog;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.CircleFlowIndicator;
import com.tech.galvetec.ui.widiget.ViewFlow;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ForexMoreFragment extends BaseFragment implements View.OnClickListener,
        View.OnTouchListener {

    /**
     * Rebuilt on every showDiaolog call, so it holds only the most recently shown dialog.
     */
    ForexDialog cofDialog;
    private ImageView img_callback;
    /**
     * The hosting activity, set in initView, so it is null until the view is built.
     */
    private Context mContext;
    private TextView tv_title, tv_right, tv_authentication_status;
    private RelativeLayout rl_forex_charge, rl_forex_withdrawal, walletBalanceRelativeLayout,
            rl_forex_historyorder, rl_forex_capital_record, rl_forex_IDcard_authentication,
            rl_forex_helpcenter, rl_forex_contact_service;


    //身份认证状态，（0：未提交，1：待审核，2：审核通过，3：未通过）
    private String mIdCardStatus;

    /**
     * Pull-to-refresh list whose adapter stays empty; it exists to hold the header view and to
     * trigger refreshes.
     */
    private CustomListView customlistviewForexMine;
    /**
     * Banner carousel inside the header; its adapter is only set once a non-empty banner list
     * arrives.
     */
    private ViewFlow mViewFlow;
    private CircleFlowIndicator mFlowIndicator;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_fragment_more;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        mContext = getActivity();

        // Paired with the unregister in onDestroyView; EventBus calls the public onEvent methods
        // below by their parameter type.
        EventBus.getDefault().register(this);

        img_callback = (ImageView) view.findViewById(R.id.img_callback);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_right = (TextView) view.findViewById(R.id.tv_right);

        // Inflated with no parent because it is attached as a list header further down, not into
        // this fragment's layout.
        View topview = LayoutInflater.from(mContext).inflate(R.layout.forex_mine_top_layout, null);

        rl_forex_charge = (RelativeLayout) topview.findViewById(R.id.rl_forex_charge);
        rl_forex_withdrawal = (RelativeLayout) topview.findViewById(R.id.rl_forex_withdrawal);
        walletBalanceRelativeLayout = (RelativeLayout) topview.findViewById(R.id.rl_forex_wallet_balance);
        rl_forex_historyorder = (RelativeLayout) topview.findViewById(R.id.rl_forex_historyorder);
        rl_forex_capital_record = (RelativeLayout) topview.findViewById(R.id.rl_forex_capital_record);
        rl_forex_IDcard_authentication = (RelativeLayout) topview.findViewById(R.id.rl_forex_IDcard_authentication);
        rl_forex_helpcenter = (RelativeLayout) topview.findViewById(R.id.rl_forex_helpcenter);
        rl_forex_contact_service = (RelativeLayout) topview.findViewById(R.id.rl_forex_contact_service);
        tv_authentication_status = (TextView) topview.findViewById(R.id.tv_authentication_status);

        customlistviewForexMine = (CustomListView) view.findViewById(R.id.customlistview_forex_mine);
        mViewFlow = (ViewFlow) topview.findViewById(R.id.viewflow_forex_banner);
        mFlowIndicator = (CircleFlowIndicator) topview.findViewById(R.id.viewflowindic_forex_banner);

        customlistviewForexMine.addHeaderView(topview);
        // Banner height is 3/8 of the screen width, e.g. 1080 px wide gives 1080 * 3 / 8 = 405 px;
        // multiplying before dividing keeps integer division from truncating 3/8 to 0.
        mViewFlow.getLayoutParams().height = LUtils.getWidthPixels(getActivity()) * 3 / 8;

        List<String> m_list = new ArrayList<String>();
        // The backing list is empty, so the list shows only the header added above.
        ArrayAdapter mAdapter = new ArrayAdapter<String>(mContext, R.layout.lv_item_account, m_list);
        customlistviewForexMine.setAdapter(mAdapter);

        tv_title.setText(R.string.tab_more);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.txt_system_message);

        //+---------------------------------------------------------------------+
        //| 方法区                                                                 |
        //+---------------------------------------------------------------------+
        getUserInfo();
        // Both requests go out together; each reply arrives separately in onHttpSuccess or
        // onHttpFailure.
        getForexBannerInfo();
    }

    @Override
    protected void initListener() {
        // Touches on the banner go to onTouch, which stops the list from taking over horizontal
        // swipes.
        mViewFlow.setOnTouchListener(this);

        img_callback.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        rl_forex_charge.setOnClickListener(this);
        rl_forex_withdrawal.setOnClickListener(this);
        walletBalanceRelativeLayout.setOnClickListener(this);
        rl_forex_historyorder.setOnClickListener(this);
        rl_forex_capital_record.setOnClickListener(this);
        rl_forex_IDcard_authentication.setOnClickListener(this);
        rl_forex_helpcenter.setOnClickListener(this);
        rl_forex_contact_service.setOnClickListener(this);

        // A pull repeats the same two requests that initView sends; the refresh indicator is
        // cleared in the HTTP callbacks.
        customlistviewForexMine.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
                getForexBannerInfo();
            }
        });

    }

    /**
     * Sends nothing when the user is logged out, so the status label keeps its layout text; a
     * logged-in user with an empty id gets a parameter-error toast instead of a request.
     */
    private void getUserInfo() {
        MyApplication myApp = MyApplication.getApplication();
        if (myApp.isLogin()) {
            if (TextUtils.isEmpty(myApp.getDigitalid())) {
                alertToast(R.string.error_param);
            } else {
                postRequest(1007, ApiUrl.MY_BASE_URL + "get_uc_user_info",
                        new Param("user_id", myApp.getDigitalid()));
            }
        }
    }


    /**
     * 获取首页banner图
     */
    private void getForexBannerInfo() {
        // Tag 1029 routes the reply to setBannerInfo; no login is needed for this request.
        postRequest(1029, ApiUrl.MY_BASE_URL + "getbanner",
                new Param("flag", "1"));
    }


    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Ends the refresh for any failed request; since two requests run per refresh, whichever
        // finishes first clears the indicator.
        customlistviewForexMine.onRefreshComplete();

        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        // Called before the tag switch, so a reply with an unknown tag still ends the refresh.
        customlistviewForexMine.onRefreshComplete();
        switch (tag) {
            case 1007:

                setUserData(jsonResult);

                break;
            case 1029:
                setBannerInfo(jsonResult);
                break;
        }
    }

    /**
     * Status 0 with at least one item builds the banner; status 0 with no items, or any other
     * status, shows the server's info text instead.
     */
    private void setBannerInfo(String jsonResult) {
        try {
            ForexBannerBean infobean = new Gson().fromJson(jsonResult, ForexBannerBean.class);
            if (infobean.status == 0) {
                if (infobean.data != null && infobean.data.size() > 0) {
                    //解析数据
                    initBanner(infobean.data);
                } else {
                    alertToast(infobean.info);
                }
            } else {
                alertToast(infobean.info);
            }
        } catch (Exception e) {
            // Malformed JSON, or a null result that fails on the status read, lands here and shows
            // the JSON error toast.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    /**
     * On status 0 with data, this updates the verification label and stores the account id that
     * checkLoginAndOpenStatus uses to decide whether the user has opened an account.
     */
    private void setUserData(String jsonResult) {
        try {
            OpenInfoBean infobean = new Gson().fromJson(jsonResult, OpenInfoBean.class);
            if (infobean.status == 0) {
                if (infobean.data != null) {
                    //身份认证状态
                    mIdCardStatus = infobean.data.photo_auth;
                    // An empty value leaves the label unchanged; a value outside 0 to 3 is still
                    // stored in mIdCardStatus but changes no text.
                    if (!TextUtils.isEmpty(mIdCardStatus)) {
                        if ("0".equals(mIdCardStatus)) {
                            tv_authentication_status.setText("未提交");
                        } else if ("1".equals(mIdCardStatus)) {
                            tv_authentication_status.setText("待审核");
                        } else if ("2".equals(mIdCardStatus)) {
                            tv_authentication_status.setText("已通过");
                        } else if ("3".equals(mIdCardStatus)) {
                            tv_authentication_status.setText("未通过");
                        }
                    }

                    //MT4号码
                    if (!TextUtils.isEmpty(infobean.data.mt4_id)) {
                        // Saved only when present; an empty value here never clears an id saved
                        // earlier.
                        Utils.saveForexMT4ID(getActivity(), infobean.data.mt4_id);
                    }

                } else {
                    alertToast(infobean.info);
                }
            } else {
                alertToast(infobean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }

    }

    /**
     * 初始化首页Banner
     */
    private void initBanner(List<ForexBannerBean.DataBean> imageUrlList) {
        // Guards direct calls; setBannerInfo already passes only non-empty lists.
        if (imageUrlList == null || imageUrlList.size() <= 0) {
            return;
        }

        // The indicator is sized to one circle per banner, e.g. 4 banners give a width of 4 times
        // home_banner_circle_with.
        mFlowIndicator.getLayoutParams().width = (int) (imageUrlList.size() * MyApplication.mContext.getResources()
                .getDimension(R.dimen.home_banner_circle_with));

        // parentContext comes from BaseFragment; the adapter is created for looping display.
        mViewFlow.setAdapter(new ForexBannerImagePagerAdapter(parentContext, imageUrlList).setInfiniteLoop(true));
        mViewFlow.setmSideBuffer(imageUrlList.size());
        // A single banner gets no indicator and no auto scrolling.
        if (imageUrlList.size() == 1) {
            mFlowIndicator.setVisibility(View.GONE);
            mViewFlow.stopAutoFlowTimer();
        } else {
            mFlowIndicator.setVisibility(View.VISIBLE);
            mViewFlow.setFlowIndicator(mFlowIndicator);
            mViewFlow.setTimeSpan(7000L);
            // Starts at 100 times the banner count, e.g. 3 banners give position 300, a multiple
            // of the count.
            mViewFlow.setSelection(imageUrlList.size() * 100); // 设置初始位置
            mViewFlow.startAutoFlowTimer(); // 启动自动播放
        }

    }

    // 更新个人中心界面中 身份认证状态
    public void onEvent(PublicStringEvent infoEvent) {
        // Events with an empty key are ignored; otherwise the key replaces mIdCardStatus and
        // relabels the status with the same mapping as setUserData.
        if (!TextUtils.isEmpty(infoEvent.getKey())) {
            mIdCardStatus = infoEvent.getKey();
            if ("0".equals(mIdCardStatus)) {
                tv_authentication_status.setText("未提交");
            } else if ("1".equals(mIdCardStatus)) {
                tv_authentication_status.setText("待审核");
            } else if ("2".equals(mIdCardStatus)) {
                tv_authentication_status.setText("已通过");
            } else if ("3".equals(mIdCardStatus)) {
                tv_authentication_status.setText("未通过");
            }
        }
    }

    //监听登录成功事件
    public void onEvent(ForexStatusEvent statusEvent) {
        String type = statusEvent.type;
        String status = statusEvent.status;

        // Acts only on a successful login, and only when no account id is saved yet, asking the
        // server whether the user has opened an account; the class name is passed as the caller
        // tag.
        if (!TextUtils.isEmpty(type) && "Login".equals(type)) {
            if ("Success".equals(statusEvent.status)) {
                if (TextUtils.isEmpty(Utils.getForexMT4ID(getActivity()))) {
                    //掌汇用户是否开户
                    Api.getForexUserIifo(mContext, getClass().getSimpleName());
                }
            }
        }
    }

    /**
     * Tells the user that their ID submission is awaiting review.
     */
    private void showDiaolog() {
        cofDialog = new ForexDialog(getActivity(), "您已提交身份证信息，恒远会在1个工作日内审核，请耐心等待。", 0);
        cofDialog.show();
    }


    /**
     * 登录状态下  触发  Click
     *
     * @param btn_id
     */
    private void checkLoginAndOpenStatus(int btn_id) {

        // Logged-out users are sent to LoginActivity whatever button was tapped.
        if (MyApplication.getApplication().isLogin()) {
            // With no saved account id, every button opens the account-opening page instead of its
            // own screen.
            if (TextUtils.isEmpty(Utils.getForexMT4ID(mContext))) {
                //没有开通外汇
                Intent intent = new Intent(getActivity(), ForexOpenH5Activity.class);
                startActivity(intent);
            } else {
                switch (btn_id) {
                    case R.id.tv_right: //消息
                        Intent intent = new Intent(getActivity(), SystemMessageActivity.class);
                        startActivity(intent);

                        break;
                    case R.id.rl_forex_charge:
                        Intent intentCharge = new Intent(getActivity(), ForexChargeActivity.class);
                        startActivity(intentCharge);

                        break;
                    case R.id.rl_forex_withdrawal:
                        Intent intentWithDrawals = new Intent(getActivity(), ForexWithdrawalsActivity.class);
                        startActivity(intentWithDrawals);

                        break;
                    case R.id.rl_forex_wallet_balance://三方钱包余额
                        Intent getMoneyIntent = new Intent(parentContext, WalletBalanceActivity.class);
                        startActivity(getMoneyIntent);
                        break;
                    case R.id.rl_forex_historyorder:
                        Intent intentHistoryOrder = new Intent(getActivity(), ForexHistoryOrderActivity.class);
                        startActivity(intentHistoryOrder);

                        break;
                    case R.id.rl_forex_capital_record:
                        Intent intentCaptialRecord = new Intent(getActivity(), CapitalRecordActivity.class);
                        startActivity(intentCaptialRecord);

                        break;
                    case R.id.rl_forex_IDcard_authentication:

                        //身份认证状态，（0：未提交，1：待审核，2：审核通过，3：未通过）
                        if (!TextUtils.isEmpty(mIdCardStatus)) {
                            // Status 0 or 3 allows a new submission, 1 shows the pending dialog,
                            // and 2, an empty value or any other value does nothing.
                            if ("0".equals(mIdCardStatus) || "3".equals(mIdCardStatus)) {
                                Intent intentID = new Intent(getActivity(), IDVerificationActivity.class);
                                // Opened through LoginActivity.CToLogin rather than a plain
                                // startActivity, unlike the other entries.
                                LoginActivity.CToLogin.toStartActivity(getActivity(), intentID, null);
                            } else if ("1".equals(mIdCardStatus)) {
                                //弹出弹框告知已提交
                                showDiaolog();
                            }
                        }

                        break;

                }
            }
        } else {
            Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
            startActivity(intentLogin);
        }
    }


    @Override
    public void onClick(View view) {
        // Back, help center and contact service skip the login check; every other entry passes its
        // id to checkLoginAndOpenStatus.
        switch (view.getId()) {
            case R.id.img_callback:
                getActivity().finish();
                break;
            case R.id.tv_right: //消息
                checkLoginAndOpenStatus(view.getId());
                break;
            case R.id.rl_forex_charge:
                checkLoginAndOpenStatus(view.getId());
                break;
            case R.id.rl_forex_withdrawal:
                checkLoginAndOpenStatus(view.getId());
                break;
            case R.id.rl_forex_wallet_balance: //余额
                checkLoginAndOpenStatus(view.getId());
                break;
            case R.id.rl_forex_historyorder: //历史订单
                checkLoginAndOpenStatus(view.getId());
                break;
            case R.id.rl_forex_capital_record: //资金记录
                checkLoginAndOpenStatus(view.getId());
                break;
            case R.id.rl_forex_IDcard_authentication: //身份认证
                checkLoginAndOpenStatus(view.getId());

                break;
            case R.id.rl_forex_helpcenter: //帮助中心
                // Opens the shared web view with the help page URL and its title as extras.
                Intent helpIntent = new Intent(getActivity(), CommonWebViewActivity.class);
                helpIntent.putExtra("commonwebview_url", ApiUrl.MYH5_BASE_URL + "/Home/Help/index");
                helpIntent.putExtra("commonwebview_title", "帮助中心");
                startActivity(helpIntent);

                break;
            case R.id.rl_forex_contact_service: //联系客服

                // ACTION_CALL dials the service number straight away instead of opening the
                // dialer.
                Intent sjIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
                        getActivity().getResources().getString(R.string.service_phone)));
                // Without the CALL_PHONE permission the tap does nothing: no call and no
                // permission request.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    startActivity(sjIntent);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so events no longer reach the destroyed view's
        // widgets.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Down and move stop the list from intercepting the gesture so the banner can be swiped
        // sideways; up hands interception back.
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_UP:
                if (view != null) {
                    // Restores the normal background once the finger lifts.
                    view.setBackgroundResource(R.drawable.menu_normal);
                    customlistviewForexMine.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (view != null) {
                    view.setBackgroundResource(R.drawable.menu_select);
                    customlistviewForexMine.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                customlistviewForexMine.requestDisallowInterceptTouchEvent(true);
                break;
            default:
                if (view != null) {
                    view.setBackgroundResource(R.drawable.menu_normal);
                }
                break;
        }
        // Returns false so the banner still gets the event and handles the swipe itself.
        return false;
    }

}
