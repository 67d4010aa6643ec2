package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.CommunityMessageActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.MyCommunityActivity;
import com.tech.koufu.ui.activity.PublishInvitationActivity;
import com.tech.galvetec.utils.Const;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Community home has a two-page pager (new topics, topic types) under three title tabs. The third
 * tab, my community, opens an activity instead of a page.
 */
public class HomeCommunityFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager myOrderViewPager;
    private TextView newTopicTextView, topicTypeTextView, myCommunityTextView;//新的话题，话题分类
    private LinearLayout newTopicLinearLayout, topicTypeLinearLayout, myCommunityLinearLayout;//新的话题，话题分类
    private View newTopicView, topicTypeView, myCommunityView;//新的话题，话题分类
    private Fragment newTopicFragment, topicTypeFragment;//新的话题，话题分类;
    private TextView pubTextView;
    private RelativeLayout messageRelativeLayout; //小叶子小信封 点击跳向消息中心
    private TextView rightTextView; //发帖
    private boolean misScrolled;
    private ImageView noticeMessImageView; //提示消息


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_community_home1;
    }

    @Override
    protected void initUtils() {
        // Registered here and unregistered in onDestroy. Keep the two on matching lifecycle points
        // so the bus stops calling a destroyed fragment.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView(View parentView) {
        messageRelativeLayout = (RelativeLayout) parentView.findViewById(R.id.rl_community_my_message); //小叶子小信封 点击跳向消息中心
        rightTextView = (TextView) parentView.findViewById(R.id.tv_righttitle); //发帖
        noticeMessImageView = (ImageView) parentView.findViewById(R.id.img_community_header_message_notice);
        rightTextView.setText("发帖");
        messageRelativeLayout.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.VISIBLE);

        newTopicTextView = (TextView) parentView.findViewById(R.id.text_community_new_topic);
        topicTypeTextView = (TextView) parentView.findViewById(R.id.text_community_topic_type);
        myCommunityTextView = (TextView) parentView.findViewById(R.id.text_community_my);

        newTopicLinearLayout = (LinearLayout) parentView.findViewById(R.id.ll_community_new_topic);
        topicTypeLinearLayout = (LinearLayout) parentView.findViewById(R.id.ll_community_topic_type);
        myCommunityLinearLayout = (LinearLayout) parentView.findViewById(R.id.ll_community_my);

        newTopicView = parentView.findViewById(R.id.view_community_new_topic);
        topicTypeView = parentView.findViewById(R.id.view_community_topic_type);
        myCommunityView = parentView.findViewById(R.id.view_community_my);

        myOrderViewPager = (ViewPager) parentView.findViewById(R.id.viewpager_my_order);
        initList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //请求是不是有新消息
    public void requestMessage() {
        String url = Statics.URL_PHP + "myNoticeNew";
        // Tag 1014 is how onHttpSuccess recognises this reply, so change both together.
        postRequest(1014, url, new NameValuePair[]{new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid)});
    }

    /**
     * Called by EventBus. Only a user-data change refreshes the message badge; other keys are
     * ignored.
     */
    public void onEvent(PublicStringEvent e) {
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(e.getKey())) { //如果受到用户数据发生改变的广播
            requestMessage();
        }

    }


    private void initList() {
        // Highlight the first title directly, because selecting item 0 while already at 0 reports
        // no page change.
        initResource(4001);
        myOrderViewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));
        myOrderViewPager.setCurrentItem(0);

    }


    @Override
    protected void initListener() {
        messageRelativeLayout.setOnClickListener(this);//小叶子小信封 点击跳向消息中心
        rightTextView.setOnClickListener(this);//发帖
        newTopicLinearLayout.setOnClickListener(this);
        topicTypeLinearLayout.setOnClickListener(this);
        myCommunityLinearLayout.setOnClickListener(this);
        myOrderViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_community_new_topic://新话题
                // Titles are set directly because setCurrentItem reports onPageSelected only when
                // the page actually changes. Tapping the tab that is already current still needs
                // the highlight.
                initResource(4001);
                myOrderViewPager.setCurrentItem(0);
                break;
            case R.id.ll_community_topic_type://话题分类
                initResource(4002);
                myOrderViewPager.setCurrentItem(1);

                break;
            case R.id.ll_community_my://我的社区
                // My community is not a pager page; it opens its own activity through
                // LoginActivity.CToLogin.
                Intent intent3 = new Intent(getActivity(), MyCommunityActivity.class);
                LoginActivity.CToLogin.toStartActivity(getActivity(), intent3, null);
                break;
            case R.id.tv_righttitle://发表帖子
                Intent intent = new Intent(getActivity(), PublishInvitationActivity.class);
                // 4009 tags the post screen as entered from this header.
                intent.putExtra("home_community_enter_pub", 4009);//从论坛顶部进入发布帖子
                LoginActivity.CToLogin.toStartActivity(getActivity(), intent, null);

                break;
            case R.id.rl_community_my_message: //消息中心
                // The badge is cleared and the message centre opened only when isGoLoginActivity
                // returns true.
                if (MyApplication.getApplication().isGoLoginActivity(getActivity())) {
                    noticeMessImageView.setVisibility(View.GONE);
                    Intent intent2 = new Intent(getActivity(), CommunityMessageActivity.class);
                    startActivity(intent2);
                }
                break;

            default:
                break;
        }

    }

    /**
     * 转到界面
     *
     * @param type 为0去新话题，1为话题
     */
    public void goCurrentIteam(int type) {
        // Any type other than 0, including unexpected values, goes to page 1. The titles follow
        // through onPageSelected when the page changes.
        if (type == 0) {
            myOrderViewPager.setCurrentItem(0);
        } else {
            myOrderViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeCommunityFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeCommunityFragment");
    }

    /**
     * 数据请求失败操作
     *
     * @param requestTag 请求的tag
     */
    @Override
    protected void onHttpFailure(int requestTag) {
        super.onHttpFailure(requestTag);
        switch (requestTag) {

            default:
                break;
        }
    }

    /**
     * 数据加载成功回调
     *
     * @param requestTag 请求的tag
     * @param result     返回的数据
     */
    @Override
    protected void onHttpSuccess(int requestTag, String result) {
        super.onHttpSuccess(requestTag, result);
        switch (requestTag) {
            case 1014: //请求是不是有消息
                try {
                    // A malformed body, or a null bean when parsing yields none, ends in the catch
                    // and leaves the badge as it was.
                    BaseReasultBean reault = JSONObject.parseObject(result, BaseReasultBean.class);
                    if (reault.count > 0) {
                        noticeMessImageView.setVisibility(View.VISIBLE);
                    } else {
                        noticeMessImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }
    }


    /**
     * 初始化刷新标题的状态
     *
     * @param type
     */
    private void initResource(int type) {
        // Reset all three titles to gray with no underline, then mark one. An unknown type leaves
        // none marked.
        newTopicTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        topicTypeTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        myCommunityTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        newTopicView.setVisibility(View.INVISIBLE);
        topicTypeView.setVisibility(View.INVISIBLE);
        myCommunityView.setVisibility(View.INVISIBLE);
        if (type == 4001) {//新话题
            newTopicTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            newTopicView.setVisibility(View.VISIBLE);
        } else if (type == 4002) {//话题分类
            topicTypeTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            topicTypeView.setVisibility(View.VISIBLE);
        } else if (type == 4003) {//我的社区
            myCommunityTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            myCommunityView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Keeps the two page fragments in outer fields, so getItem returns the same instance each time
     * it is asked again. Positions other than 0 and 1 give null, which a getCount of 2 keeps out
     * of reach.
     */
    class MyFragmentAdapter extends FragmentStatePagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int postion) {
            Fragment fragment = null;
            if (postion == 0) {
                if (newTopicFragment == null) {
                    newTopicFragment = new NewTopicFragment();
                }
                fragment = newTopicFragment;
            } else if (postion == 1) {
                if (topicTypeFragment == null) {
                    topicTypeFragment = new TopicTypeFragment();
                }
                fragment = topicTypeFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Swiping past the last page opens my community. A drag that moves pages passes
            // through SETTLING, which sets misScrolled. A drag at the last page that cannot move
            // goes straight from DRAGGING to IDLE with misScrolled still false. Setting it true
            // afterwards stops a later idle from opening it again.
            case ViewPager.SCROLL_STATE_IDLE:
                //判断当前是滚动到最后一个吗
                if (myOrderViewPager.getCurrentItem() == myOrderViewPager.getAdapter().getCount() - 1 && !misScrolled) {
                    Intent intent = new Intent(getActivity(), MyCommunityActivity.class);
                    LoginActivity.CToLogin.toStartActivity(getActivity(), intent, null);
                }
                misScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                misScrolled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                misScrolled = true;
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title highlight in step with swipes; the positions match those of
        // MyFragmentAdapter.
        switch (position) {
            case 0:// 新话题
                initResource(4001);
                break;
            case 1:// 话题分类
                initResource(4002);
                break;

        }

    }
}
