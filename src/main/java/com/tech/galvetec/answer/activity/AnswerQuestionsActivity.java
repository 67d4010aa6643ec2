/*
 * Runs a question-and-answer screen whose tabs come from the server. Setup sends three requests:
 * the category list, the city from MyApplication.ipInfo, and member activation for the current
 * digital id. Every reply is routed by request code (1129, 1144, 1146, plus 1143 for the notice
 * count sent from onResume) into onHttpSuccess or onHttpFailure. The category reply creates one
 * AnswerQuestionFragment per category and binds their titles to a MagicIndicator over the
 * ViewPager. EventBus events can change the shown city or resend activation, so registration in
 * initUtils must be paired with unregistration in onDestroy.
 */
package com.tech.galvetec.answer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.bean.AskTypeBean;
import com.tech.galvetec.answer.bean.CityPositionBean;
import com.tech.galvetec.answer.bean.MyNoticeBean;
import com.tech.galvetec.answer.event.PublicMessageEvent;
import com.tech.galvetec.answer.fragment.AnswerQuestionFragment;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.Const;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 名称：answer（问答）
 */
public class AnswerQuestionsActivity extends BaseActivity {
    ImageView imgAnswerHeaderBack;
    ImageView ivAnswerHeaderTitle;
    ImageView imgAnswerHeaderClose;
    TextView tvPositioningCity;
    TextView tvSearch;
    ImageView ivMyMessage;
    MagicIndicator magicIndicator;
    ViewPager viewpager;
    Button btnAsk;

    /**
     * fragmentList and fragmentTitle are filled together, so the same index in both lists refers
     * to one category. The pager adapter and the tab navigator both read them by position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> fragmentTitle = new ArrayList<>();
    /**
     * Set only by the 1143 reply and reset to 0 on that request's failure. It is passed to
     * MyAnswerQuestionsActivity when the message icon is tapped.
     */
    private int answerCount = 0;//我的提问未回答的问题数（用于显示我的提问小圆点）

    @Override
    protected void initListener() {
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_answer_question;
    }

    @Override
    protected void initUtils() {
        // Registration must happen before any event is posted. It is undone in onDestroy,
        // otherwise EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initView() {
        // The three requests are sent together and their replies may arrive in any order. Each
        // reply is handled independently by its request code.
        getAskType();//获取问答分类
        getCityPosition();
        activationUser();//激活新用户，设置普通会员权限
    }

    /**
     * 设置标签
     *
     * @param dataBeans
     */
    public void setTabWithViewPager(List<AskTypeBean.DataBean> dataBeans) {
        // For example, categories [{type 1, "A"}, {type 2, "B"}] give two fragments carrying types
        // 1 and 2 and the titles "A" and "B" at indexes 0 and 1.
        for (int i = 0; i < dataBeans.size(); i++) {
            Fragment fragment = new AnswerQuestionFragment();
            setFragmentArguments(fragment, dataBeans.get(i).type);
            fragmentList.add(fragment);
            fragmentTitle.add(dataBeans.get(i).name);
        }
        // The navigator reads fragmentTitle when it builds its tabs, so the lists must be filled
        // before this call.
        initMagicIndicator();
        // Keeps every page alive. With 5 categories the limit is 4, so all pages are retained.
        // With one category the value is 0, which ViewPager raises to its minimum of 1.
        viewpager.setOffscreenPageLimit(dataBeans.size() - 1);//设置viewpager缓存数
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
    }

    /**
     * 界面可见时调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the red-dot icon reflects replies that arrived
        // while the user was elsewhere.
        getMyNotice();//我的提问回复数
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 问答分类
     */
    private void getAskType() {
        // The spinner is stopped in both onHttpSuccess and onHttpFailure, whatever the request
        // code.
        GalveTecTools.showProgress(this);
        String url = Statics.URL_PHP + "askType";
        postRequest(1129, url);
    }

    /**
     * 我的提问回复数
     */
    private void getMyNotice() {
        String url = Statics.URL_PHP + "myAskNotice";
        MyApplication myApplication = MyApplication.getApplication();
        // Without a digital id no request is sent, and answerCount and the icon keep their current
        // state.
        if (!TextUtils.isEmpty(myApplication.getDigitalid())) {
            postRequest(1143, url, new BasicNameValuePair("user_id", myApplication.getDigitalid()));
        }
    }

    /**
     * 获取用户所在城市
     */
    private void getCityPosition() {

        // The city request is sent only when MyApplication.ipInfo is already filled. Otherwise the
        // city text keeps its layout value until the user picks a city.
        if (!TextUtils.isEmpty(MyApplication.ipInfo)) {
            String url = Statics.URL_PHP + "ipPosition";
            postRequest(1144, url, new BasicNameValuePair("ipinfo", MyApplication.ipInfo));
        }

    }

    /**
     * 激活新用户，设置普通会员权限
     */
    private void activationUser() {
        MyApplication myApplication = MyApplication.getApplication();
        if (!TextUtils.isEmpty(myApplication.getDigitalid())) {
            String url = Statics.URL_PHP + "setMember";
            postRequest(1146, url, new BasicNameValuePair("user_id",
                    myApplication.getDigitalid()));
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        if (requestCode == 1143) {
            answerCount = 0;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String object) {
        super.onHttpSuccess(requestCode, object);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1129:
                setListData(object);//问答分类列表
                break;
            case 1143:
                try {
                    // Reset before parsing, so a parse error, a non-zero status or missing data
                    // all leave the count at 0. In those cases the icon is left as it was.
                    answerCount = 0;
                    MyNoticeBean myNoticeBean = JSONObject.parseObject(object, MyNoticeBean.class);
                    if (myNoticeBean.status == 0) {//status为0时请求成功
                        if (myNoticeBean.data != null) {//返回值不为空
                            if (myNoticeBean.data.answer > 0) {//answer:回答条数
                                // For example, answer = 3 stores 3 and shows the icon with the
                                // dot. answer = 0 or below shows the plain icon.
                                answerCount = myNoticeBean.data.answer;
                                ivMyMessage.setImageResource(R.drawable.answer_me_notice);
                            } else {//没有未回答的问题消息：隐藏小圆点
                                ivMyMessage.setImageResource(R.drawable.answer_me);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1144:
                try {
                    CityPositionBean mCityPositionBean = JSONObject.parseObject(
                            object, CityPositionBean.class);
                    // area_id and name are stored separately, so an empty value in the reply
                    // leaves the earlier global value in place.
                    if (mCityPositionBean.status == 0 && mCityPositionBean.data != null) {
                        if (!TextUtils.isEmpty(mCityPositionBean.data.area_id)) {
                            MyApplication.area_id = mCityPositionBean.data.area_id;
                        }
                        if (!TextUtils.isEmpty(mCityPositionBean.data.name)) {
                            MyApplication.cityName = mCityPositionBean.data.name;
                            tvPositioningCity.setText(mCityPositionBean.data.name);
                        }
                    } else {
                        alertToast(mCityPositionBean.info);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1146:
                try {
                    BaseReasultBean mBaseReasultBean = JSONObject.parseObject(object,
                            BaseReasultBean.class);
                    // A successful activation is silent. Only a non-zero status surfaces the
                    // server's info text.
                    if (mBaseReasultBean.status != 0) {
                        alertToast(mBaseReasultBean.info);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 解析问答分类列表
     *
     * @param object
     */
    private void setListData(String object) {
        try {
            AskTypeBean askTypeBean = JSONObject.parseObject(object, AskTypeBean.class);
            // A successful reply with a null or empty list builds no tabs, and no error is shown.
            if (askTypeBean.status == 0) {
                if (askTypeBean.data != null && askTypeBean.data.size() > 0) {
                    setTabWithViewPager(askTypeBean.data);
                }
            } else {
                alertToast(askTypeBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single click target for the five views wired by the view binder. It dispatches on the
     * clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_header_close: //关闭按钮
                // Closes every activity registered with AppManager, which includes this one since
                // initUtils adds it.
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.tv_positioning_city://当地城市
                startActivity(new Intent(this, CitySelectActivity.class));
                break;
            case R.id.tv_search://搜索
                startActivity(new Intent(this, AnswerQuestionSearchActivity.class));
                break;
            case R.id.iv_my_message://我的问答消息
                // The dot is cleared as soon as the user opens the messages. answerCount is still
                // passed on, so the next screen knows how many replies there were.
                ivMyMessage.setImageResource(R.drawable.answer_me);
                Intent intent = new Intent(this, MyAnswerQuestionsActivity.class);
                intent.putExtra("answerCount", answerCount);
                // The intent is handed to LoginActivity.CToLogin.toStartActivity instead of being
                // started directly.
                LoginActivity.CToLogin.toStartActivity(this, intent, null);
                break;
            case R.id.btn_ask:
                Intent intentt = new Intent(this, MyReleaseQuestionsActivity.class);
                // Passes whatever area id was last set, either by the 1144 reply or by a
                // PublicMessageEvent.
                intentt.putExtra("area_id", MyApplication.area_id);
                startActivity(intentt);
                break;
            default:
                break;
        }
    }

    private void setFragmentArguments(Fragment mFragment, int mType) {
        Bundle mBundle = new Bundle();
        // The int is boxed and stored as a Serializable under "answer_fragment_type". The fragment
        // reads its category through this key.
        mBundle.putSerializable("answer_fragment_type", mType);
        mFragment.setArguments(mBundle);
    }

    public void onEvent(final PublicMessageEvent mEvent) {
        // The UI update is posted to baseHandler rather than done in the event callback. The key
        // is taken as the area id and the status as the city name, and both must be non-empty or
        // nothing changes.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mEvent.getKey()) && !TextUtils.isEmpty(mEvent.getStatus())) {
                    MyApplication.area_id = mEvent.getKey();
                    MyApplication.cityName = mEvent.getStatus();
                    tvPositioningCity.setText(MyApplication.cityName);
                }
            }
        });

    }

    public void onEvent(PublicStringEvent messageEvent) {
        // Resends activation when user data changes. activationUser itself does nothing while
        // there is no digital id.
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(messageEvent.getKey())) {
            activationUser();
        }
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in setTabWithViewPager rather than creating new ones.
            // FragmentPagerAdapter keeps them attached to the fragment manager.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitle.get(position);
        }

    }


    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A pivot of 0.5 scrolls the tab strip so the selected title sits near the centre.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentTitle == null ? 0 : fragmentTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(fragmentTitle.get(index));
                simplePagerTitleView.setPadding(UIUtil.dip2px(context,10), 0, UIUtil.dip2px(context,10), 0);
                // Unselected titles shrink to 0.9 of full size and grow back to full size as they
                // become selected.
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setTextSize(14f);
                simplePagerTitleView.setIsBold(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(AnswerQuestionsActivity.this, R.color.public_text_color_323232));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(AnswerQuestionsActivity.this, R.color.text_color_ff2326));
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View view) {
                        // Captures the tab's index and jumps to that page without the scroll
                        // animation.
                        viewpager.setCurrentItem(index, false);
                    }
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the 3dp line is as wide as the selected title's content
                // rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context,3));
                indicator.setColors(ContextCompat.getColor(AnswerQuestionsActivity.this, R.color.color_ff2336));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links page scrolls and selections to the indicator, so swiping the pager moves the
        // highlighted tab and the underline.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
}
