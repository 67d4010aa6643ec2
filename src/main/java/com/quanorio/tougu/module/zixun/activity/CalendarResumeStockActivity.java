/*
 * Shows the stocks that resume trading on one calendar date as a horizontal strip of name tabs
 * above a pager that holds one detail fragment per stock. onCreate reads the date from the intent
 * extra that start() writes, builds both views, wires their listeners, then asks the presenter for
 * the list. The success callback replaces dataList, tags each stock with a market and a type, and
 * refreshes the strip and the pager. The two views stay in step: a page change scrolls to and
 * highlights the matching tab, and a tab click moves the pager to the same index.
 */
package com.quanorio.tougu.module.zixun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.module.zixun.fragment.CalendarResumeStockFragment;
import com.quanorio.tougu.module.zixun.jsonbean.ResumeStockListResult;
import com.quanorio.tougu.presenter.CalendarInvestPresenter;
import com.quanorio.tougu.views.CustomViewPager;
import com.tendcloud.dot.DotOnPageChangeListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarResumeStockActivity extends BaseActivity {
    /**
     * Read directly by the pager adapter for its count, page titles and fragment arguments; it
     * starts empty, so both views show zero items until the presenter answers.
     */
    List<ResumeStockListResult.ResumeStock> dataList = new ArrayList();
    boolean addStockStatus;
    public String curDate;
    TextView addStockView;
    View backBtn;
    RecyclerView mRecyclerView;
    ResumeStockAdapter mStockAdapter;
    CustomViewPager mViewPager;
    MyFragmentAdapter mAdapter;

    TextView titleView;
    StaggeredGridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_activity_calendar_resume_stock);
        // The key must match the one start() writes; a missing extra yields null, which is passed
        // on to the presenter unchanged.
        curDate = getIntent().getStringExtra("calendar_date");
        boolean hideTitleBar = isHideTitleBar();
        if(!hideTitleBar) {
            hideTitle();
        } else{
            hideOnlyTitle();
        }
        // initListener dereferences mViewPager and mStockAdapter, which only exist after initView,
        // so this order must be kept.
        initView();
        initListener();
        initPresent();
        // The request goes out only after both adapters exist, because the success callback writes
        // straight into them.
        mPresenter.getCalendarResumeStockData(curDate);
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setTextColor(getResources().getColor(R.color.jrj_ddcl_public_text_color));
        addStockView = (TextView) findViewById(R.id.title_right);
        addStockView.setTextColor(getResources().getColor(R.color.jrj_ddcl_public_text_color));
        backBtn = findViewById(R.id.title_left_return);
        addStockView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        backBtn.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        initStockHorizontalView();
        initViewPager();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    /**
     * Created as a field initializer, so it already exists when onCreate issues the request; the
     * anonymous subclass routes the resume-stock result into setResumeStockData.
     */
    private CalendarInvestPresenter mPresenter = new CalendarInvestPresenter(this) {
        @Override
        protected void onCalendarResumeStockSuccess(ResumeStockListResult result) {
            setResumeStockData(result);
        }

        @Override
        protected void onCalendarResumeStockFailure(String error) {
            super.onCalendarInvestHomeFailure(error);
        }
    };

    private void setResumeStockData(ResumeStockListResult result) {
        // A null result or a null list leaves the previous data and views as they were.
        if (result != null && result.getData() != null) {
            dataList = result.getData();
            // The title shows the stock count in parentheses, e.g. a list of 3 stocks ends the
            // title with "(3)".
            titleView.setText("复牌(" + dataList.size() + ")");
            // Market comes from the first digit of the code: "600000" becomes "cn.sh", while
            // "000001" or any other leading digit becomes "cn.sz"; every entry gets type "s".
            for (int i = 0; i < dataList.size(); i++) {
                if(dataList.get(i).getSTOCKCODE().startsWith("6")){
                    dataList.get(i).setMarket("cn.sh");
                } else {
                    dataList.get(i).setMarket("cn.sz");
                }
                dataList.get(i).setType("s");
            }
            // The strip adapter copies the list into its own storage, while the pager keeps
            // reading dataList; the pager refresh drops cached fragments so every page is rebuilt
            // for the new stocks.
            mStockAdapter.setData(dataList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initPresent() {

    }

    private void initViewPager() {
        mViewPager = (CustomViewPager) this.findViewById(R.id.viewpager);
        mAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void initStockHorizontalView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.indexRV);
        mRecyclerView.setHasFixedSize(true);
        // One span in horizontal orientation gives a single scrolling row of tabs.
        layoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mStockAdapter = new ResumeStockAdapter(this);
        mStockAdapter.setData(dataList);
        // During onCreate dataList is still empty, so this branch is skipped; selIndex still
        // defaults to 0, so the first tab is highlighted once data arrives.
        if (dataList.size() > 0) {
            mStockAdapter.setSelected(0);
        }
        mRecyclerView.setAdapter(mStockAdapter);
    }


    private void initListener() {

        mViewPager.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(mViewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Scrolls the strip so the tab for the new page becomes visible, then moves the
                // highlight to it.
                mRecyclerView.smoothScrollToPosition(position);
                mStockAdapter.setSelected(position);
            }
        }));

        // A tab's index equals its page index because both adapters are filled from the same list
        // in the same order.
        mStockAdapter.setOnItemClickListener(new ResumeStockAdapter.PlateItemClickListener() {
            @Override
            public void onPlateItemClick(View view, ResumeStockListResult.ResumeStock stock, int pos) {
                mViewPager.setCurrentItem(pos);
            }
        });

    }

    /**
     * Applies the same first-digit market rule and then strips the prefix, so "cn.sh" yields "sh"
     * and "cn.sz" yields "sz".
     */
    private void addToMystock(ResumeStockListResult.ResumeStock stock) {
        if(stock.getSTOCKCODE().startsWith("6")){
            stock.setMarket("cn.sh");
        } else {
            stock.setMarket("cn.sz");
        }
        stock.setType("s");

        String market = stock.getMarket().replace("cn.","");
        String stockcode = stock.getSTOCKCODE();
    }


    @Override
    public void onClick(View v) {
        // The back arrow closes the screen; other view ids reach no action here.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.title_left_return) {
            finish();

        } else if (i == R.id.title_right) {
        } else {
        }
    }

    /**
     * Caches one fragment per position in a SparseArray; on a cache miss getItem builds a fragment
     * whose arguments carry that position's stock under the key "ResumeStock".
     */
    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        private SparseArray<Fragment> mapFragment = new SparseArray();

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public SparseArray<Fragment> getFragmentArray() {
            return mapFragment;
        }

        public Fragment getFragmentByPosition(int position) {
            return mapFragment.get(position);
        }

        public SparseArray<Fragment> getMapFragment() {
            return mapFragment;
        }

        public void setMapFragment(SparseArray<Fragment> mapFragment) {
            this.mapFragment = mapFragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Cache lookup by position; positions not created yet, or removed by a refresh, return
            // null.
            Fragment fragment = mapFragment.get(position);
            if (fragment == null) {
                fragment = new CalendarResumeStockFragment();
                Bundle data = new Bundle();
                // The position is always below getCount, which is dataList.size(), so this index
                // stays within the list.
                data.putSerializable("ResumeStock", dataList.get(position));
                fragment.setArguments(data);
                mapFragment.put(position, fragment);
            }
            if (null != fragment && null != getSupportFragmentManager()) {
                fragment.setRetainInstance(true);// 当Activity发生转屏或旋转后，重新加载时，Fragment会利用之前它已经保存好的Fragment。
            }
            return fragment;
        }

        /**
         * Fragment state is saved and restored by the base adapter, so pages restored by the
         * fragment manager stay tracked by this adapter.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        @Override
        public Parcelable saveState() {
            return super.saveState();
        }


        @Override
        public void notifyDataSetChanged() {
            //解决fragmentPagerAdapter不刷新问题
            mapFragment.clear();
            // Clearing the cache first means the following getItem calls create fresh fragments
            // instead of reusing ones built for the old list.
            super.notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (dataList == null || dataList.isEmpty()) {
                return "";
            }
            // Each page title is the stock's short name; an empty or null list yields an empty
            // title.
            return dataList.get(position).getSTOCKSNAME();
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone on each refresh makes the pager destroy and re-request
            // all pages, which works with the cache clearing above.
            return POSITION_NONE;
        }

    }

    /**
     * Holds its own list of stocks and a selected index; each bound row shows the stock name and
     * forwards clicks with the stock and its position to the registered listener.
     */
    static class ResumeStockAdapter extends RecyclerView.Adapter<ResumeStockAdapter.IndexViewHolder> {
        private Context mContext;
        private List<ResumeStockListResult.ResumeStock> mIndexList;
        int selIndex;
        PlateItemClickListener mItemClickListener;

        @Override
        public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.jrj_item_resume_stock, parent, false);
            return new IndexViewHolder(view);
        }

        public interface PlateItemClickListener {
            public void onPlateItemClick(View view, ResumeStockListResult.ResumeStock stock, int pos);
        }

        @Override
        public void onBindViewHolder(IndexViewHolder holder, int i) {
            ResumeStockListResult.ResumeStock stock = mIndexList.get(i);
            holder.stockName.setText(stock.getSTOCKSNAME());
            holder.stockName.setTag(stock);
            // The highlight is drawn through the TextView's selected state, so only the row whose
            // index equals selIndex appears selected.
            if (selIndex == i) {
                holder.stockName.setSelected(true);
            } else {
                holder.stockName.setSelected(false);
            }
            holder.stockName.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bound index,
                    // so it stays correct after rows move; the stock comes from the tag set during
                    // binding.
                    int pos = holder.getLayoutPosition();
                    if (mItemClickListener != null) {
                        mItemClickListener.onPlateItemClick(v, (ResumeStockListResult.ResumeStock) v.getTag(), pos);
                    }
                }
            }));
        }

        public void setSelected(int index) {
            this.selIndex = index;
            // A full refresh rebinds both the previously selected row and the new one so their
            // highlights change together.
            notifyDataSetChanged();
        }

        public ResumeStockListResult.ResumeStock getCurSelected() {
            // Returns null when the index lies outside the list, e.g. selIndex 0 while the list is
            // still empty.
            if (selIndex > -1 && selIndex < mIndexList.size()) {
                return mIndexList.get(selIndex);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return mIndexList.size();
        }


        public ResumeStockAdapter(Context context) {
            this.mContext = context;
            this.mIndexList = new ArrayList<>();
        }

        public ResumeStockAdapter(Context context, List<ResumeStockListResult.ResumeStock> diskStockList) {
            this.mContext = context;
            this.mIndexList = diskStockList;
        }

        /**
         * A null argument is ignored; otherwise the contents are copied into the adapter's own
         * list, so later changes to the caller's list are not seen.
         */
        public void setData(List<ResumeStockListResult.ResumeStock> diskStockList) {
            if (diskStockList != null) {
                this.mIndexList.clear();
                this.mIndexList.addAll(diskStockList);
                notifyDataSetChanged();
            }
        }


        public void setOnItemClickListener(PlateItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
        }

        static class IndexViewHolder extends RecyclerView.ViewHolder {
            TextView stockName;

            public IndexViewHolder(View itemView) {
                super(itemView);
                stockName = (TextView) itemView.findViewById(R.id.stockTitleTv);
            }
        }
    }

    /**
     * Launches this screen with the date under the same extra key that onCreate reads.
     */
    public static void start(Context context, String date) {
        Intent intent = new Intent();
        intent.setClass(context, CalendarResumeStockActivity.class);
        intent.putExtra("calendar_date", date);
        context.startActivity(intent);
    }
}
