/*
 * Shows a week-by-week calendar strip as the header of a list, and fills the list with
 * invest-calendar data for the selected day. The target date comes from the "targetDate" argument
 * or defaults to now. A background thread builds one flat list of day beans covering five months
 * around that date, then sends a Handler message. The message builds the week pager on the
 * fragment's thread and jumps to the week that holds the date. Tapping a day sets targetDate and
 * asks the presenter for that day, and the presenter's success callback pushes the result into the
 * list adapter; a month menu dialog and page swipes keep the month label in step.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.module.zixun.adapter.InvestTabAdapter;
import com.quanorio.tougu.module.zixun.adapter.WeekCalendarAdapter;
import com.quanorio.tougu.module.zixun.dialog.CalendarMenuDialog;
import com.quanorio.tougu.module.zixun.jsonbean.CalendarInvestHomeResult;
import com.quanorio.tougu.module.zixun.jsonbean.NewsCalendarResult;
import com.quanorio.tougu.module.zixun.utils.Utils;
import com.quanorio.tougu.module.zixun.views.calendar.CalendarBean;
import com.quanorio.tougu.module.zixun.views.calendar.CalendarFactory;
import com.quanorio.tougu.module.zixun.views.calendar.CalendarUtil;
import com.quanorio.tougu.presenter.CalendarInvestPresenter;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.quanorio.tougu.views.FullyGridLayoutManager;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnPageChangeListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class NuggetsCalendarFragment extends BaseFragment {
    /**
     * Used to parse the incoming argument and to format targetDate for presenter requests and for
     * the selected-day marks in both adapters, so all those strings share this one pattern.
     */
    private static final String QUERY_FORMAT = "yyyy-MM-dd";

    /**
     * Pattern of the month label; onPageSelected builds the same shape by hand with a zero-padded
     * month.
     */
    private static final String MENU_SHOW_FORMAT = "yyyy年MM月";

    private CalendarMenuDialog mCalendarMenuDialog;
    private TextView menuSelectTv;
    private LayoutInflater mInflater;
    private List<NewsCalendarResult.NewsCalendarBean.Event> events = new ArrayList<>();

    private boolean isFirstLoad = true;
    private boolean isInitView = false;
    private XListView dataListView;
    private InvestTabAdapter mInvestTabAdapter;

    private ViewPager mViewPager;
    private PagerAdapter mWeekPagerAdapter;
    private WeekCalendarAdapter mWeekCalendarAdapter;
    /**
     * One contiguous run of days in which page i is the slice from 7*i to 7*(i+1). It is filled on
     * a background thread and read on the main thread only after the handler message arrives.
     */
    List<CalendarBean> totalDayList = new ArrayList<>();
    private final int WEEK_SIZE = 7;
    /**
     * Number of consecutive months covered by totalDayList, and the length of the month list
     * handed to the menu dialog.
     */
    private final int MONTH_COUNT = 5;
    private CalendarInvestHomeResult.InvestHome mInvestHomeData;
    private CalendarInvestPresenter mPresenter = new CalendarInvestPresenter(this) {
        @Override
        protected void onCalendarInvestHomeSuccess(CalendarInvestHomeResult result) {
            // Stamps the list adapter with targetDate as it is when the callback runs, not the
            // date the request was sent for. A null result, null data or an adapter not yet built
            // leaves the list unchanged.
            if (result != null && result.getData() != null && mInvestTabAdapter != null) {
                mInvestTabAdapter.setCurDate(DateUtils.formatDate(targetDate, QUERY_FORMAT));
                mInvestHomeData = result.getData();
                mInvestTabAdapter.updateDataList(result.getData());
            }
        }

        @Override
        protected void onCalendarInvestHomeFailure(String errorMsg) {
            // Only defers to the base presenter, so the list keeps whatever it showed before.
            super.onCalendarInvestHomeFailure(errorMsg);
        }
    };
    private Date targetDate;
    /**
     * Created on the fragment's thread, so the pager is built there after the background thread
     * has filled totalDayList. arg1 is the index of the week holding targetDate.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initPagerAdapter();
            mViewPager.setAdapter(mWeekPagerAdapter);
            mViewPager.setCurrentItem(msg.arg1);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before initViews, which formats targetDate for the label, the list adapter and
        // the day list.
        getIntentData();
        mInflater = LayoutInflater.from(getContext());
        hideTitle();
        initViews();
        return mRootView;
    }

    private void initViews() {
        View view = mInflater.inflate(R.layout.jrj_zixun_activity_newscalendar, null);
        setContent(view);

        menuSelectTv = (TextView) view.findViewById(R.id.menu_select_tv);
        menuSelectTv.setText(DateUtils.format(targetDate, MENU_SHOW_FORMAT));
        menuSelectTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        dataListView = (XListView) view.findViewById(R.id.list);
        mInvestTabAdapter = new InvestTabAdapter(getContext());
        dataListView.setDividerHeight(0);
        mInvestTabAdapter.setCurDate(DateUtils.formatDate(targetDate, QUERY_FORMAT));
        dataListView.setAdapter(mInvestTabAdapter);
        dataListView.setPullRefreshEnable(false);
        // The header holds the week pager, so the pager scrolls as the list's first row.
        dataListView.addHeaderView(getHeaderView());

        // Both are reset together because weekDataMap holds subList views into totalDayList.
        totalDayList.clear();
        weekDataMap.clear();
        // Day generation runs off the main thread, and the pager gets no adapter until the handler
        // receives the week index computed here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                totalDayList.addAll(getTotalDayList(targetDate));
                int pos = getDayPos(targetDate);
                Message message = new Message();
                message.arg1 = pos;
                handler.sendMessage(message);
            }
        }).start();

    }

    private View getHeaderView() {
        View view = mInflater.inflate(R.layout.jrj_zixun_layout_weekcalendar, null, false);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager_content);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setUserVisibleHintExt(isVisibleToUser);
        // Fetches only once the view is set up and only if no earlier path has already cleared
        // isFirstLoad.
        if (isVisibleToUser && isInitView && isFirstLoad) {
            onLoadLazy();
            isFirstLoad = false;
        }
    }

    private void getIntentData() {
        // A missing, empty or unparsable argument falls back to the current moment.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("targetDate"))) {
            String date = getArguments().getString("targetDate");
            try {
                targetDate = DateUtils.parse(QUERY_FORMAT, date);
            } catch (Exception e) {
                e.printStackTrace();
                targetDate = new Date();
            }
        } else {
            targetDate = new Date();
        }
    }

    @Override
    public void onLoadLazy() {
        super.onLoad();
        // Requests data for targetDate in the same yyyy-MM-dd form the adapters use for their
        // selection marks.
        mPresenter.getCalendarInvestHomeData(DateUtils.format(targetDate, QUERY_FORMAT));
    }


    @Override
    public void onResume() {
        super.onResume();
        // isFirstLoad limits this to a single fetch; setUserVisibleHint checks and clears the same
        // flag.
        if (isFirstLoad) {
            onLoadLazy();
            isFirstLoad = false;
        }

    }

    /**
     * RecyclerViews from destroyed pages, reused by instantiateItem before any new one is created.
     */
    private LinkedList<RecyclerView> cache = new LinkedList<>();
    /**
     * Live page views by position, so onPageSelected can reach the adapter of the page that just
     * became current.
     */
    private HashMap<Integer, RecyclerView> views = new HashMap<>();

    private void initPagerAdapter() {
        mWeekPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Integer division, so any days past the last full week get no page.
                return totalDayList.size() / WEEK_SIZE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView view = null;
                // A reused view keeps its layout manager; only its adapter is replaced below.
                if (!cache.isEmpty()) {
                    view = cache.removeFirst();
                } else {
                    view = new RecyclerView(container.getContext());
                    // Seven columns, one per weekday, so a seven-day slice lays out as a single
                    // row.
                    FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), WEEK_SIZE);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    view.setLayoutManager(layoutManager);
                    view.setNestedScrollingEnabled(false);

                }
                setWeekCalendarAdapter(view, getWeekDataByPos(position));

                container.addView(view);
                views.put(position, view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // The removed view goes back into the pool, and its position leaves the live map
                // so onPageSelected cannot reach a detached page.
                cache.addLast((RecyclerView) object);
                views.remove(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        };

        mViewPager.setOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(mViewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CalendarBean calendarBean;
                List<CalendarBean> list = getWeekDataByPos(position);
                if (NullCheckUtil.isNullOrEmpty(list)) {
                    return;
                }
                // Picks the day that names the month. Most pages use the last cell, so a week
                // spanning two months is labeled with the later month. The last page uses its
                // first cell, because its trailing cells belong to the month after the range.
                if (position == totalDayList.size() / WEEK_SIZE - 1) {
                    calendarBean = list.get(0);
                } else {
                    calendarBean = list.get(WEEK_SIZE - 1);
                }
                // Zero-pads so the text matches MENU_SHOW_FORMAT; for example, month 3 becomes
                // "03". The dialog later reads this text as its selected date.
                String str_month = (calendarBean.month < 10) ? "0" + calendarBean.month : calendarBean.month + "";
                menuSelectTv.setText(calendarBean.year + "年" + str_month + "月");
                if (views != null && views.get(position) != null) {
                    WeekCalendarAdapter adapter = (WeekCalendarAdapter) views.get(position).getAdapter();
                    // Refreshes the selection mark on the newly shown page, since a tap on another
                    // page may have changed targetDate after this page's adapter was built.
                    adapter.setSelectDate(DateUtils.formatDate(targetDate, QUERY_FORMAT));
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }));
    }

    private HashMap<Integer, List<CalendarBean>> weekDataMap = new HashMap<>();

    /**
     * Memoizes each week's slice. The slices are views backed by totalDayList, not copies.
     */
    private List<CalendarBean> getWeekDataByPos(int position) {
        List<CalendarBean> list;
        if (weekDataMap.get(position) != null) {
            list = weekDataMap.get(position);
        } else {
            list = totalDayList.subList(WEEK_SIZE * position, WEEK_SIZE * (position + 1));
            weekDataMap.put(position, list);
        }
        return list;
    }

    private void setWeekCalendarAdapter(RecyclerView recyclerView, List<CalendarBean> curList) {
        // Each page gets its own adapter; the field ends up holding whichever page was built last.
        mWeekCalendarAdapter = new WeekCalendarAdapter(getActivity());
        mWeekCalendarAdapter.setCustomOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof CalendarBean) {
                    CalendarBean calendarBean = (CalendarBean) v.getTag();
                    try {
                        // If parsing fails, targetDate keeps its old value, yet the request below
                        // still goes out for the tapped day.
                        targetDate = DateUtils.parse(QUERY_FORMAT, Utils.combineDate(calendarBean));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPresenter.getCalendarInvestHomeData(Utils.combineDate(calendarBean));
                }
            }
        });
        mWeekCalendarAdapter.setData(curList);
        mWeekCalendarAdapter.setSelectDate(DateUtils.formatDate(targetDate, QUERY_FORMAT));
        recyclerView.setAdapter(mWeekCalendarAdapter);
        mWeekCalendarAdapter.notifyDataSetChanged();
    }

    public void showMenuDialog() {
        // The dialog and its month list are built once, from targetDate at that moment. Later
        // calls only refresh the selected label and show the dialog again.
        if (mCalendarMenuDialog == null) {
            List<Date> monthList = new ArrayList<>();
            monthList.clear();
            monthList.addAll(Utils.getCalendarDate(targetDate, MONTH_COUNT));
            mCalendarMenuDialog = new CalendarMenuDialog(getActivity(), new CalendarMenuDialog.DialogCallBack() {
                @Override
                public void OnClick(int position) {
                    if (menuSelectTv == null) {
                        return;
                    }
                    menuSelectTv.setText(DateUtils.format(monthList.get(position), MENU_SHOW_FORMAT));
                    // Moves the pager to the first week whose last day is on or after the chosen
                    // month's date.
                    mViewPager.setCurrentItem(getDayPos(monthList.get(position)));
                }

                @Override
                public void OnDissmiss() {
                    // Turns the arrow back down when the dialog closes; showMenuDialog turns it up
                    // each time it opens.
                    if (menuSelectTv != null)
                        menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.jrj_arrow_down_3), null);
                }
            });
            mCalendarMenuDialog.setCustomHeight(Function.dip2px(getContext(), 200));
            mCalendarMenuDialog.setSelectDate(menuSelectTv.getText() + "");
            mCalendarMenuDialog.showDialog(menuSelectTv);
            mCalendarMenuDialog.updateDialog(monthList);
        } else {
            mCalendarMenuDialog.setSelectDate(menuSelectTv.getText() + "");
            mCalendarMenuDialog.showDialog(menuSelectTv);
        }
        menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.jrj_arrow_up_3), null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.menu_select_tv) {
            // A second tap on the label while the dialog is open closes it instead of reopening
            // it.
            if (mCalendarMenuDialog != null && mCalendarMenuDialog.isShowing()) {
                if (mCalendarMenuDialog != null && mCalendarMenuDialog.isShowing()) {
                    mCalendarMenuDialog.dismiss();
                }
                return;
            }
            showMenuDialog();
        } else if (id == R.id.content_panel) {
            // Event rows carry their Event as the view tag; any other tag is ignored.
            if (view.getTag() != null && view.getTag() instanceof NewsCalendarResult.NewsCalendarBean.Event) {
                NewsCalendarResult.NewsCalendarBean.Event event = (NewsCalendarResult.NewsCalendarBean.Event) view.getTag();
                NewsWebViewActivity.gotoWebViewActivity(getContext(), "资讯详情", event.getLink());
            }
        }
    }


    private int getDayPos(Date date) {
        // index of the first week whose last day is not before the given date
        int pos = 0;
        // Dates are compared as yyyyMMdd numbers. Because the fields have fixed width, numeric
        // order matches calendar order. This relies on combineDateLong giving the same digit
        // layout.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long longDate = Long.parseLong(sdf.format(date));
        for (int i = 0; i < totalDayList.size() / WEEK_SIZE; i++) {
            List<CalendarBean> list = totalDayList.subList(WEEK_SIZE * i, WEEK_SIZE * (i + 1));
            long maxTime = Long.parseLong(Utils.combineDateLong(list.get(list.size() - 1)));
            if (maxTime >= longDate) {
                break;
            }
            pos++;
        }
        // If no week ends on or after the date, pos equals the page count, one past the last page.
        return pos;
    }

    private List<CalendarBean> getTotalDayList(Date date) {
        List<CalendarBean> totalDayList = new ArrayList<>();
        if (date == null) {
            return totalDayList;
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(date);
        // Steps back MONTH_COUNT-1 = 4 months, and the loop adds one month before each use, so a
        // target in month M yields months M-3 through M+1. Calendar may clamp the day, but only
        // the year and month are read.
        startCalendar.add(Calendar.MONTH, -(MONTH_COUNT - 1));
        for (int i = 0; i < MONTH_COUNT; i++) {
            startCalendar.add(Calendar.MONTH, 1);
            // Flag -1 pads the first month backward and 1 pads the last month forward. Middle
            // months add only their own days, which keeps the run contiguous.
            int flag = 0;
            if (i == 0) {
                flag = -1;
            } else if (i == MONTH_COUNT - 1) {
                flag = 1;
            }
            // Calendar.MONTH is zero-based, hence the +1.
            List<CalendarBean> curMonthDayList = getMothDayList(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1, flag);
            totalDayList.addAll(curMonthDayList);
        }
        return totalDayList;
    }

    private List<CalendarBean> getMothDayList(int year, int month, int mothFlag) {
        List<CalendarBean> day_list = new ArrayList<>();
        int mDays = CalendarUtil.getDayOfMonth(year, month);
        int firstDayOfWeek;
        if (mothFlag == -1) {
            // The count of leading cells is one less than the weekday value of the 1st; for
            // example, a value of 4 gives three cells. They are built with day numbers -2, -1 and
            // 0 of this month, in ascending order.
            firstDayOfWeek = CalendarUtil.getDayOfWeek(year, month, 1) - 1;
            for (int i = firstDayOfWeek; i > 0; i--) {
                CalendarBean mCalendarBean = CalendarFactory.geCalendarBean(year, month, 1 - i);
                mCalendarBean.monthFlag = mothFlag;
                day_list.add(mCalendarBean);
            }
        }
        // The month's own days keep the bean's default monthFlag, which sets them apart from
        // padding cells.
        for (int i = 1; i <= mDays; i++) {
            CalendarBean mCalendarBean = CalendarFactory.geCalendarBean(year, month, i);
            day_list.add(mCalendarBean);
        }
        if (mothFlag == 1) {
            // Appends 7 minus the weekday value of the last day. For example, a value of 5 adds
            // days 1 and 2 of month+1, and a value of 7 adds none, so the run ends on a whole
            // week.
            firstDayOfWeek = CalendarUtil.getDayOfWeek(year, month, mDays);
            for (int i = 0; i < 7 - firstDayOfWeek; i++) {
                CalendarBean mCalendarBean = CalendarFactory.geCalendarBean(year, month + 1, i + 1);
                mCalendarBean.monthFlag = mothFlag;
                day_list.add(mCalendarBean);
            }
        }
        return day_list;
    }
}
