/*
 * Shows the community home screen: three pages in a ViewPager with a title strip above it, opened
 * at the page given by the "position" extra. On start it also asks the server for the user's
 * community message count with request id 1014. The answer shows or hides the badge on the message
 * icon. The back image closes the screen, the message icon opens CommunityMessageActivity when
 * isGoLoginActivity allows it, and the draggable publish button starts PublishInvitationActivity.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.tech.koufu.ui.activity.PublishInvitationActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.view.MyAttentionFragment;
import com.tech.galvetec.ui.view.MyInvitationFragment;
import com.tech.galvetec.ui.view.NewTopicFragment;
import com.tech.galvetec.ui.widiget.DragFloatActionButton;
import com.tech.galvetec.ui.widiget.MessageMarkView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页社区
 */
public class HomeCommunityActivity extends BaseActivity {
    int _talking_data_codeless_plugin_modified;
    /**
     * Index of the page to show first; it must be 0, 1 or 2 to match fragList.
     */
    private int showPosition;
    private ArrayList<Fragment> fragList;
    /**
     * Titles are in the same order as fragList, so title i names page i and reordering one needs
     * the other reordered.
     */
    private String[] fragmentTitle = {"全部话题", "我的关注", "我的帖子"};
    ImageView imgCallback;//返回
    MagicIndicator magicIndicator;//指示器
    ImageView messageImageView;//社区我的消息
    MessageMarkView messageMarkView;//消息数量标识
    ViewPager myOrderViewPager;
    DragFloatActionButton publishImageView;//发表帖子

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_home_community;
    }

    @Override
    protected void initUtils() {
        // Defaults to 0, the 全部话题 page, when the extra is missing.
        showPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initView() {
        // initData builds the title strip and pages before requestMessage, whose answer later
        // updates the badge.
        initData();
        requestMessage();
    }

    public void initData() {
        // The title strip is bound to the pager here, before the pager's adapter is created below.
        initMagicIndicator();
        fragList = new ArrayList<Fragment>();
        NewTopicFragment newCommunityFragment = new NewTopicFragment();//全部话题
        MyAttentionFragment myAttentionFragment = new MyAttentionFragment();//我的关注
        MyInvitationFragment myPubCommunityFragment = new MyInvitationFragment();//我的帖子
        fragList.add(newCommunityFragment);
        fragList.add(myAttentionFragment);
        fragList.add(myPubCommunityFragment);
        // The adapter keeps every page's view, and the pager lays out only the pages it holds, so
        // it holds all three: a list reloaded while its page is away (我的帖子 after a reply) is
        // laid out again.
        myOrderViewPager.setOffscreenPageLimit(fragList.size() - 1);
        CustomFragmentViewPagerAdapter fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getSupportFragmentManager(), myOrderViewPager, fragList);
        // The extra page-change callback is empty, so page switching is followed only through the
        // title strip binding.
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {

            }
        });
        // Passing false switches to the start page without the scroll animation.
        myOrderViewPager.setCurrentItem(showPosition, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void requestMessage() {
        // Request id 1014 is what onHttpSuccess matches to handle this answer; the user id comes
        // from the application object's digitalid.
        String cancelBookUrl = Statics.URL_PHP + "myNoticeNew";
        postRequest(1014, cancelBookUrl, new NameValuePair[]{new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid)});
    }

    @Override
    protected void initListener() {
        // The publish intent carries home_community_enter_pub = 4009 and is handed to
        // LoginActivity.CToLogin.toStartActivity rather than started directly.
        publishImageView.setOnClickListener(new DragFloatActionButton.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(HomeCommunityActivity.this, PublishInvitationActivity.class);
                intent.putExtra("home_community_enter_pub", 4009);
                LoginActivity.CToLogin.toStartActivity(HomeCommunityActivity.this, intent, null);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_community_right:
                // The badge is hidden and the message list opened only when isGoLoginActivity
                // returns true; otherwise the click does nothing more here.
                if (MyApplication.getApplication().isGoLoginActivity(this)) {
                    messageMarkView.hide();
                    Intent intent1 = new Intent(HomeCommunityActivity.this, CommunityMessageActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.img_callback:
                finish();
                break;
        }
    }

    @Override
    protected void onHttpFailure(int id) {
        super.onHttpFailure(id);
        // Any failed request, whatever its id, shows the no-network toast.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int id, String result) {
        super.onHttpSuccess(id, result);
        if (id == 1014/*我的社区消息*/) {
            try {
                BaseReasultBean baseReasultBean = JSONObject.parseObject(result, BaseReasultBean.class);
                // For example, a count of 3 shows the badge with 3 and a count of 0 hides it. A
                // body that fails to parse is caught and leaves the badge as it was.
                if (baseReasultBean.count > 0) {
                    messageMarkView.show(baseReasultBean.count);
                } else {
                    messageMarkView.hide();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 指示器
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A pivot of 0.5 keeps the selected title near the middle when the strip scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            int _talking_data_codeless_plugin_modified;

            @Override
            public int getCount() {
                // The count comes from fragmentTitle, so the strip has three titles.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(fragmentTitle[index]);
                // Each title gets 12dp of side padding, shrinks to 90% when not selected, and
                // switches between the two colours as it is selected.
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(context, 12), 0, UIUtil.dip2px(context, 12), 0);
                colorTransitionPagerTitleView.setMinScale(0.9f);//最小缩放值
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setIsBold(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(HomeCommunityActivity.this, R.color.public_text_color_323232));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(HomeCommunityActivity.this, R.color.color_f12637));
                colorTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each title's click switches the pager to its own
                        // page, without animation.
                        myOrderViewPager.setCurrentItem(index, false);
                    }
                }));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes pager swipes move the selection in the title strip as well.
        ViewPagerHelper.bind(magicIndicator, myOrderViewPager);
    }
}
