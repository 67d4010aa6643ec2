/*
 * Runs a three-tab search screen (stocks, people, competitions) in which one shared EditText feeds
 * whichever tab's fragment is current. into() starts it with a tab index, and initUtils reads that
 * index and a flag from the intent, which initView then needs. initView builds the tab strip,
 * creates the fragments in tab order, and listens for page changes. The text watcher sends each
 * edit either to the current fragment's search method or to its history loader. Each tab's last
 * query is kept in its own field, so initResource can put it back into the box when the user
 * returns to that tab.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.view.SearchCattlePeopleFragment;
import com.tech.galvetec.ui.view.SearchCompetitionFragment;
import com.tech.galvetec.ui.view.SearchStockFragment;
import com.tendcloud.dot.DotOnclickListener;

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

public class RealTimeSearchActivity extends BaseActivity {

    /**
     * Filled in directly by the ViewBinder from the same package, so these fields must not be made
     * private.
     */
    ImageView imgCallback;
    EditText etSearch;
    TextView tvTitle;
    MagicIndicator magicIndicator;
    TextView tvSearch;
    ViewPager viewpager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private SearchStockFragment searchStockFragment;
    private SearchCompetitionFragment searchCompetitionFragment;
    private SearchCattlePeopleFragment searchCattlePeopleFragment;
    /**
     * Last query per tab (stock, people, competition); null or empty means the tab shows its hint
     * and history instead.
     */
    private String stockStr, cattleStr, competitionStr;
    /**
     * Index of the current tab: 0 stock, 1 people, 2 competition. It must match the order of
     * fragmentList and fragmentTitle, and the text watcher uses it to pick the fragment.
     */
    private int type = 0;
    /**
     * Read from the "home_search_stock" extra and passed only to the stock fragment's arguments.
     */
    private int flag;
    /**
     * Tab titles for the indicator, in the same order as fragmentList and the type values.
     */
    private String[] fragmentTitle = {"股票", "牛人", "大赛"};


    /**
     * Sets only the "type" extra, so a screen opened this way reads flag as 0.
     */
    public static void into(Activity activity, int type) {
        Intent intent = new Intent(activity, RealTimeSearchActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_real_time_search;
    }

    @Override
    protected void initUtils() {
        // Both extras default to 0 when absent, which opens the stock tab.
        flag = getIntent().getIntExtra("home_search_stock", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        initMagicIndicator();
        tvTitle.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);

        // With three pages, a limit of 3 keeps all fragments alive, so the watcher can call search
        // or history methods on any of them without it having been destroyed.
        viewpager.setOffscreenPageLimit(3);
        searchStockFragment = new SearchStockFragment();
        // Only the stock fragment gets arguments; the other two are created without any.
        setFragmentArguments(searchStockFragment, flag);
        searchCattlePeopleFragment = new SearchCattlePeopleFragment();
        searchCompetitionFragment = new SearchCompetitionFragment();
        fragmentList.add(searchStockFragment);
        fragmentList.add(searchCattlePeopleFragment);
        fragmentList.add(searchCompetitionFragment);

        new CustomFragmentViewPagerAdapter(getSupportFragmentManager(), viewpager, fragmentList).
                setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
                    @Override
                    public void onExtraPageSelected(int i) {
                        // type is assigned before initResource because initResource calls
                        // etSearch.setText, which fires the text watcher. The watcher reads type
                        // to choose the fragment, so the reverse order would send the restored
                        // query to the previous tab. Indexes other than 0 to 2 are ignored.
                        switch (i) {
                            case 0:
                                type = 0;
                                initResource(0);
                                break;
                            case 1:
                                type = 1;
                                initResource(1);
                                break;
                            case 2:
                                type = 2;
                                initResource(2);
                                break;
                        }
                    }
                });
        // Opens the tab passed in the intent, for example type 2 from into() opens competitions.
        goCurrentItem(type);
    }

    /**
     * Does not set type itself. The field is updated by the caller or by the page-change listener.
     */
    public void goCurrentItem(int item) {
        initResource(item);
        viewpager.setCurrentItem(item);
    }

    /**
     * The int is autoboxed and stored as Serializable under the same "home_search_stock" key the
     * intent used.
     */
    private void setFragmentArguments(Fragment fm, int position) {
        Bundle args = new Bundle();
        args.putSerializable("home_search_stock", position);
        fm.setArguments(args);
    }

    @Override
    protected void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                // 光标移到末尾
                int end = temp.length();
                // Keeps the cursor at the end after every change, including text restored by
                // initResource; restoring "600", for example, puts the cursor at 3.
                etSearch.setSelection(end);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty box runs a search on the current tab and stores the query for that
                // tab. An empty box resets the stored query to "" and reloads that tab's history.
                // The label switches between results and history text to match.
                if (etSearch.getText().toString().length() > 0) {
                    tvSearch.setText("搜索结果");
                    if (type == 0) {
                        stockStr = etSearch.getText().toString();
                        searchStockFragment.getSearchStock(etSearch.getText().toString());
                    } else if (type == 1) {
                        cattleStr = etSearch.getText().toString();
                        searchCattlePeopleFragment.getSearchCattlePeople(etSearch.getText().toString());
                    } else if (type == 2) {
                        competitionStr = etSearch.getText().toString();
                        searchCompetitionFragment.getSearchCompetition(etSearch.getText().toString());
                    }
                } else {
                    tvSearch.setText("搜索历史");
                    if (type == 0) {
                        // Storing "" makes a later initResource for this tab show the hint rather
                        // than old text.
                        stockStr = "";
                        searchStockFragment.initHistoryData();
                    } else if (type == 1) {
                        cattleStr = "";
                        searchCattlePeopleFragment.initHistoryData();
                    } else if (type == 2) {
                        competitionStr = "";
                        searchCompetitionFragment.initHistoryData();
                    }
                }
            }
        });
    }

    /**
     * Setting the text fires the watcher, so the current tab's fragment runs a search on name.
     */
    public void setSearchData(String name) {
        etSearch.setText(name);
    }

    /**
     * The parameter flag shadows the field of the same name and means a tab index here. Only the
     * stock tab shows tvSearch. With no saved query the box is cleared, which also fires the
     * watcher's history branch, and the tab's hint is set. Otherwise the saved text is restored,
     * which fires a new search.
     */
    private void initResource(int flag) {
        if (flag == 0) {
            tvSearch.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(stockStr)) {
                etSearch.setText("");
                etSearch.setHint("请输入股票代码/首字母/简拼");
            } else {
                etSearch.setText(stockStr);
            }
        } else if (flag == 1) {
            tvSearch.setVisibility(View.GONE);
            if (TextUtils.isEmpty(cattleStr)) {
                etSearch.setText("");
                etSearch.setHint("请输入牛人昵称");
            } else {
                etSearch.setText(cattleStr);
            }
        } else if (flag == 2) {
            tvSearch.setVisibility(View.GONE);
            if (TextUtils.isEmpty(competitionStr)) {
                etSearch.setText("");
                etSearch.setHint("请输入大赛名/课程/大学");
            } else {
                etSearch.setText(competitionStr);
            }
        }
    }

    /**
     * Called by the ViewBinder's debounced listener; only the back arrow is handled, and it closes
     * the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
                default:
                    break;
        }
    }

    /**
     * 搜索类型选项卡
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width, and getTitleWeight returns 1 for
        // each, so the three tabs get equal thirds.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guards against a null array, although fragmentTitle is always initialised to
                // three entries.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setText(fragmentTitle[index]);
                pagerTitleView.setMinScale(0.9f);
                pagerTitleView.setTextSize(14f);
                pagerTitleView.setIsBold(true);
                pagerTitleView.setNormalColor(ContextCompat.getColor(RealTimeSearchActivity.this,
                        R.color.public_text_color_999999));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(RealTimeSearchActivity.this,
                        R.color.color_f12637));
                pagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches pages without animation. The page-change listener in initView
                        // then updates type and the search box.
                        viewpager.setCurrentItem(index, false);
                    }
                }));
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 17dp width below rather than the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 7));
                indicator.setColors(ContextCompat.getColor(RealTimeSearchActivity.this,
                        R.color.color_ff2336));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the ViewPager so swipes move the underline and title scaling.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
}
