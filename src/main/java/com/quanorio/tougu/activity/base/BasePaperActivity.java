/*
 * Gives subclasses a tabbed pager whose pages are fragments created by reflection from registered
 * class names. After super.onCreate, a subclass fills tableBtnStrs with the tab titles. It
 * registers one fragment class name per tab with addChildFragment in tab order, optionally
 * attaches argument bundles by position with addParams, and then calls init to wire the pager,
 * adapter and indicator. The adapter takes its page count from tableBtnStrs and looks up the class
 * name and arguments by the same position, so the titles and class names must line up.
 */
package com.quanorio.tougu.activity.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.quanorio.tougu.views.live.NoScrollViewPager;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePaperActivity extends BaseActivity {

    protected MyViewPageIndicator indicator;

    protected NoScrollViewPager mViewPager;
    protected boolean cache = true;
    protected PagerAdapter mPagerAdapter;
    private LinearLayout layout_head;
    protected String[] tableBtnStrs;
    private View tabBottomLine;
    /**
     * Keyed by tab position; it is created in onCreate, so addParams and addChildFragment work
     * only after super.onCreate.
     */
    private Map<Integer, Bundle> paramMap;
    private List<String> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paramMap = new HashMap<>();
        fragmentList = new ArrayList<>();
        setContentView(R.layout.jrj_base_pager_layout);

    }

    public NoScrollViewPager getmViewPager() {
        return mViewPager;
    }

    protected void setTabFocusLineDrawable(int drawable){
        indicator.setTabFocusLineDrawable(drawable);
    }

    protected void setTabButtonDrawableResId(int resId){
        indicator.setTabButtonDrawableResId(resId);
    }
    protected void setTabMainBackColor(int color){
        indicator.setBackColor(color);
    }

    /**
     * Must run after tableBtnStrs is set, because the adapter's page count and the indicator's
     * labels both read that array. Until it runs, indicator, mViewPager, layout_head and
     * tabBottomLine are null, so the setter helpers and addHeadView depend on it.
     */
    protected void init() {
        tabBottomLine = findViewById(R.id.tab_bottom_line);
        layout_head = (LinearLayout) findViewById(R.id.layout_paper_head);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        mViewPager.setNoScroll(false);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mPagerAdapter = new InnerFragmentAdapter(this.getSupportFragmentManager());
        mViewPager.setAdapter((InnerFragmentAdapter) mPagerAdapter);
        indicator = (MyViewPageIndicator)findViewById(R.id.indicator);
        setTabFocusLineDrawable(R.drawable.jrj_icon_tab_focus);
        setTabButtonDrawableResId(R.drawable.jrj_tab_button);
        indicator.setViewPager(mViewPager, tableBtnStrs);
    }

    protected Fragment getFragmentAt(int index) {
        // With no tabs there is nothing to instantiate, so null is returned.
        if(mPagerAdapter.getCount() == 0){
            return null;
        }
        // instantiateItem returns the fragment already attached at that position or builds one
        // through getItem.
        return (Fragment) ((InnerFragmentAdapter) mPagerAdapter).instantiateItem(mViewPager, index);
    }

    protected void setTabBottomLineColor(int color) {
        tabBottomLine.setBackgroundColor(color);
    }

    protected void addHeadView(View view) {
        ViewGroup.LayoutParams layout1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_head.addView(view, layout1);
    }

    protected void addChildFragment(String fragmentClassName) {
        fragmentList.add(fragmentClassName);
    }

    protected void addParams(Integer i, Bundle b) {
        paramMap.put(i, b);
    }

    class InnerFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * When cache is true it holds one fragment per position, so a page the state adapter
         * destroyed is rebuilt from the same instance rather than a new one.
         */
        private SparseArray<BaseFragment> mapFragment = new SparseArray<BaseFragment>();

        public InnerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * No adapter state is saved or restored, so after recreation every page is rebuilt through
         * getItem.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment obj = (Fragment) object;
            obj.getView();
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            if (cache) {
                fragment = mapFragment.get(position);
            }
            if (null == fragment) {
                // The class needs a public no-argument constructor and must be a BaseFragment.
                // Reflection failures are printed and leave fragment null. fragmentList needs an
                // entry for every position below getCount, or get throws.
                try {
                    // 按登记的类名反射创建页面
                    fragment = (BaseFragment) Class.forName(fragmentList.get(position)).newInstance();
                    if (paramMap.get(position) != null) {
                        fragment.setArguments(paramMap.get(position));
                    }

                    if (cache) {
                        mapFragment.put(position, fragment);
                    }
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (null != fragment) {
                // Retaining the instance keeps the fragment object across configuration changes of
                // the activity.
                fragment.setRetainInstance(true);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo wraps positions past the end: with three titles, position 4 shows
            // tableBtnStrs[1].
            return tableBtnStrs[position % tableBtnStrs.length];
        }

        @Override
        public int getCount() {
            // Before tableBtnStrs is set the pager has no pages.
            if(tableBtnStrs == null){
                return 0;
            }
            return tableBtnStrs.length;
        }
    }

}
