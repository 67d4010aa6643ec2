/*
 * Shows the user's question-and-answer area as three swipeable fragment pages under a tab strip
 * whose highlight follows the pager. initMagicIndicator builds the tabs and ties them to
 * viewpager, then initView fills fragmentList in the same order as fragmentTitle, so tab index i
 * selects page i. The count passed in the intent is shown in brackets on the first tab and handed
 * to the first fragment; later PublicMessageEvent posts rewrite that label. EventBus registration
 * in initUtils is paired with unregistration in onDestroy.
 */
package com.tech.galvetec.answer.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.event.PublicMessageEvent;
import com.tech.galvetec.answer.fragment.MeGoAnswerFragment;
import com.tech.galvetec.answer.fragment.MyAnswerFragment;
import com.tech.galvetec.answer.fragment.MyQuestionFragment;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.utils.AppManager;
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

/**
 * 我的问答页面
 */
public class MyAnswerQuestionsActivity extends BaseActivity {

    ImageView imgAnswerHeaderBack;
    ImageView ivAnswerHeaderTitle;
    ImageView imgAnswerHeaderClose;
    ViewPager viewpager;
    MagicIndicator magicIndicator;
    /**
     * Created in initMagicIndicator; the label updates in initView and onEvent read the first
     * title view from it, so they depend on initMagicIndicator having run.
     */
    private CommonNavigator commonNavigator;
    //fragment标题
    private String[] fragmentTitle = {"我的提问","我来回答","我的回答"};
    //fragment集合
    private List<Fragment> fragmentList = new ArrayList<>();
    //提问的数量
    private int answerCount;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_my_answer_question;
    }

    @Override
    protected void initUtils() {
        //注册EventBus
        EventBus.getDefault().register(this);
        // Records this activity with AppManager, whose finishAllActivity is what the close button
        // calls.
        AppManager.getAppManager().addActivity(this);
        //获取提问的数量
        answerCount = getIntent().getIntExtra("answerCount", 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Must come first, because it creates commonNavigator, which the title update further down
        // dereferences.
        initMagicIndicator();

        imgAnswerHeaderBack.setVisibility(View.VISIBLE);
        // Only this first page receives the question count, as an argument Bundle set before the
        // fragment is added to the list.
        MyQuestionFragment myQuestionFragment = new MyQuestionFragment();
        setFragmentArguments(myQuestionFragment,answerCount);
        fragmentList.add(myQuestionFragment);

        MeGoAnswerFragment meGoAnswerFragment = new MeGoAnswerFragment();
        fragmentList.add(meGoAnswerFragment);

        MyAnswerFragment myAnswerFragment = new MyAnswerFragment();
        fragmentList.add(myAnswerFragment);

        // The adapter gets the pager and the fragment list together, and page positions follow the
        // list order 0, 1, 2.
        CustomFragmentViewPagerAdapter customFragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getSupportFragmentManager(), viewpager, fragmentList);
        customFragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {

            @Override
            public void onExtraPageSelected(int i) {
            }
        });
        // With answerCount 5 the first tab reads 我的提问(5). With 0, which is also the value when the
        // intent carries no count, it shows the plain title.
        if (answerCount > 0) {
            ((ScaleTransitionPagerTitleView)commonNavigator.getPagerTitleView(0)).setText("我的提问" +"("+ answerCount +")");
        } else {
            ((ScaleTransitionPagerTitleView)commonNavigator.getPagerTitleView(0)).setText("我的提问");
        }
        viewpager.setCurrentItem(0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑定EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back closes only this screen, while close asks AppManager to finish the activities it has
     * recorded; other ids match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_header_back:
                finish();
                break;
            case R.id.img_answer_header_close:
                AppManager.getAppManager().finishAllActivity();
                break;
        }
    }

    /**
     * 传递提问数量
     * @param baseFragment 要传递的Fragment
     * @param answerCount  提问的数量
     */
    private void setFragmentArguments(Fragment baseFragment, int answerCount) {
        // The int is boxed to an Integer and stored under the key answerCount, the same key the
        // activity read from its own intent.
        Bundle args = new Bundle();
        args.putSerializable("answerCount", answerCount);
        baseFragment.setArguments(args);
    }

    /**
     * 在主线程刷新提问数量
     * @param event 消息事件
     */
    public void onEvent(final PublicMessageEvent event) {
        // EventBus calls onEvent on whatever thread posted the event, so the label change is
        // posted through baseHandler instead of being done here. The event's type value is used as
        // the new count: 3 gives 我的提问(3), and 0 or less gives the plain title.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (event.getType() > 0) {
                   ((ScaleTransitionPagerTitleView)commonNavigator.getPagerTitleView(0)).setText("我的提问" + "(" + event.getType() + ")");
                } else {
                    ((ScaleTransitionPagerTitleView)commonNavigator.getPagerTitleView(0)).setText("我的提问");
                }
            }
        });
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator(){
        magicIndicator.setBackgroundColor(Color.WHITE);

        commonNavigator = new CommonNavigator(this);
        /**
         * 设置x轴居中显示
         */
        commonNavigator.setScrollPivotX(0.5f);

        // Adjust mode spreads the titles across the full width of the indicator instead of letting
        // them scroll. Because getTitleWeight returns 1.0 for every index, the three tabs get
        // equal shares.
        commonNavigator.setAdjustMode(true);


        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from fragmentTitle, not fragmentList, so tabs and pages stay
                // in step only while both hold three entries.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                ScaleTransitionPagerTitleView clipPagerTitleView = scaleTransitionPagerTitleView;
                clipPagerTitleView.setText(fragmentTitle[index]);

                //设置最小的缩放比例
                clipPagerTitleView.setMinScale(0.9f);

                clipPagerTitleView.setTextSize(14);
                clipPagerTitleView.setIsBold(true);

                clipPagerTitleView.setNormalColor(ContextCompat.getColor(MyAnswerQuestionsActivity.this, R.color.public_text_color_323232));
                clipPagerTitleView.setSelectedColor(ContextCompat.getColor(MyAnswerQuestionsActivity.this, R.color.text_color_ff2326));
                clipPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page without the smooth-scroll
                        // animation.
                        viewpager.setCurrentItem(index, false);
                    }
                }));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);

                //指示器宽度与标题内容一致
                indicator.setMode(1);

                //设置高度
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setColors(ContextCompat.getColor(MyAnswerQuestionsActivity.this, R.color.color_ff2336));

                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.0f;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection callbacks to the indicator, so the highlighted
        // tab and the line follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewpager);


    }


}
