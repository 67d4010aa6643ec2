/*
 * Lists the user's competitions on three pages, each a MyCompetitionFragment told which category
 * to load through a "competition_type" argument. initView looks up the header and tab views, sets
 * the title and calls initData. initData builds the fragments, wires the adapter's page listener
 * and opens page 0. Tab taps and page swipes both call initResource with the page index, so the
 * highlighted tab follows whichever path changed the page. The back image finishes the activity.
 */
package com.tech.galvetec.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.view.MyCompetitionFragment;

import java.util.ArrayList;

/**
 * 我的大赛列表
 */
public class MyCompetitionsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_callback;
    private TextView tv_title;
    private RelativeLayout rl_tab_title_left;
    private RelativeLayout rl_tab_title_center;
    private RelativeLayout rl_tab_title_right;
    private TextView tv_tab_title_left;
    private TextView tv_title_center;
    private TextView tv_title_right;
    private View v_tab_title_left;
    private View v_title_center;
    private View v_title_right;

    private ViewPager competitionViewPager;
    private ArrayList<Fragment> fragList;

    /**
     * Page order is 0 grouping, 1 starting soon, 2 finished, but the type arguments differ from
     * the indexes: page 0 gets type 2, page 1 type 1, page 2 type 3.
     */
    private MyCompetitionFragment groupingFragment;//正在分组
    private MyCompetitionFragment willgroupFragment;//即将开赛
    private MyCompetitionFragment groupedFragment;//已完成

    @Override
    protected int getContentViewResourceId() {
        return R.layout.menu_list_compes;
    }

    /**
     * Left empty because this screen reads no launch extras.
     */
    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {

        img_callback = (ImageView) findViewById(R.id.img_callback);
        tv_title = (TextView) findViewById(R.id.tv_title);

        rl_tab_title_left = (RelativeLayout)findViewById(R.id.rl_tab_title_left);
        rl_tab_title_center = (RelativeLayout)findViewById(R.id.rl_tab_title_center);
        rl_tab_title_right = (RelativeLayout)findViewById(R.id.rl_tab_title_right);

        tv_tab_title_left = (TextView)findViewById(R.id.tv_tab_title_left);
        tv_title_center = (TextView)findViewById(R.id.tv_title_center);
        tv_title_right = (TextView)findViewById(R.id.tv_title_right);

        v_title_center = findViewById(R.id.v_title_center);
        v_title_right = findViewById(R.id.v_title_right);
        v_tab_title_left = findViewById(R.id.v_tab_title_left);

        competitionViewPager=(ViewPager)findViewById(R.id.viewpager_mycompetition);

        tv_title.setText("我的大赛");

        initData();
    }

    //viewpager数据初始化
    public void initData() {

        fragList = new ArrayList<Fragment>();
        groupingFragment=new MyCompetitionFragment();
        willgroupFragment =new MyCompetitionFragment();
        groupedFragment=new MyCompetitionFragment();

        // Arguments are attached before the fragments reach the adapter and fragment manager,
        // because setArguments cannot be called once a fragment is added and its state saved.
        setFragmentAuguments(groupingFragment,2);
        setFragmentAuguments(willgroupFragment,1);
        setFragmentAuguments(groupedFragment,3);

        fragList.add(groupingFragment);
        fragList.add(willgroupFragment);
        fragList.add(groupedFragment);
        CustomFragmentViewPagerAdapter fragmentViewPagerAdapter= new CustomFragmentViewPagerAdapter(getSupportFragmentManager(),competitionViewPager,fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                // The page index passes straight through, since initResource in this class takes 0
                // to 2 rather than separate codes.
                switch (i) {
                    case 0:
                        initResource(0);
                        break;
                    case 1:
                        initResource(1);
                        break;
                    case 2:
                        initResource(2);
                        break;
                    default:
                        break;
                }
            }
        });
        // Sets the initial highlight explicitly, because the start page is chosen here and not by
        // a swipe or tap.
        initResource(0);
        competitionViewPager.setCurrentItem(0);
    }

    // @param type 1:即将开赛 2：正在分组  3：已完成
    private void setFragmentAuguments(Fragment fragment,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("competition_type", type);
        fragment.setArguments(bundle);
    }

    @Override
    protected void initListener() {
        rl_tab_title_left.setOnClickListener(this);
        rl_tab_title_center.setOnClickListener(this);
        rl_tab_title_right.setOnClickListener(this);

        img_callback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab sets its highlight first and then moves the pager to the same index. For
        // example, tapping the centre tab highlights index 1 and shows the fragment whose type is
        // 1.
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.rl_tab_title_left:
                initResource(0);
                competitionViewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab_title_center:
                initResource(1);
                competitionViewPager.setCurrentItem(1);
                break;
            case R.id.rl_tab_title_right:
                initResource(2);
                competitionViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Greys and hides all three tab labels and underlines, then marks the tab for index type in
     * red with a visible underline; values outside 0 to 2 leave every tab cleared. The left tab's
     * ids use a tab_title prefix, unlike the centre and right ones, so match ids carefully when
     * editing the layout.
     */
    private void initResource(int type) {
        tv_title_center.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        tv_title_right.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        tv_tab_title_left.setTextColor(getResources().getColor(R.color.textColorGray_888888));

        v_title_right.setVisibility(View.INVISIBLE);
        v_title_center.setVisibility(View.INVISIBLE);
        v_tab_title_left.setVisibility(View.INVISIBLE);

        switch (type) {
            case 0:
                tv_tab_title_left.setTextColor(getResources().getColor(R.color.kfColorRed));
                v_tab_title_left.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_title_center.setTextColor(getResources().getColor(R.color.kfColorRed));
                v_title_center.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_title_right.setTextColor(getResources().getColor(R.color.kfColorRed));
                v_title_right.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

}
