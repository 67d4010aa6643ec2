/*
 * Lists the investment-calendar entries under a tab: each row shows an icon, a title, a count and
 * a line of info, and tapping a row opens the page for that entry. initListData builds the base
 * rows from two string arrays and a fixed icon table, numbering them from 1; updateDataList
 * rebuilds them, fills counts and info from one day's home data and drops the second row. getView
 * formats each row by position and onClick dispatches by the stored id, passing curDate, which
 * must be set before taps that use it.
 */
package com.quanorio.tougu.module.zixun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.module.zixun.activity.CalendarResumeStockActivity;
import com.quanorio.tougu.module.zixun.activity.CalendarStStockAmbushActivity;
import com.quanorio.tougu.module.zixun.activity.MoreChannelActivity;
import com.quanorio.tougu.module.zixun.jsonbean.CalendarInvestHomeResult.InvestHome;
import com.quanorio.tougu.module.zixun.jsonbean.InvestCalendarResult.InvestCalendar;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class InvestTabAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TODAY_HOTSPOT_URL = "http://news.example/activity/app/information.jspa#/todayHotSpot";
    private static final String WEEK_REVIEW_URL = "http://news.example/activity/app/information.jspa#/weekReview";
    private static final String CCTV_NEWS_URL = "http://news.example/activity/app/information.jspa#/cctvNews";
    /**
     * One icon per base row, in the order of the title array; initListData reads it by the same
     * index, so the title array may have at most seven entries.
     */
    private final int iconIds[] = {R.drawable.jrj_ic_calendar_fupai, R.drawable
            .jrj_ic_calendar_xingu, R.drawable.jrj_ic_calendar_huiyi, R.drawable
            .jrj_ic_calendar_cctv, R.drawable.jrj_ic_calendar_todayhot, R.drawable
            .jrj_ic_calendar_zhoufupai, R.drawable.jrj_ic_calendar_stqianfu};
    private Context context;
    private List<InvestCalendar> mInvestCalendarList = new ArrayList<>();
    /**
     * Date string handed to the resume, meeting and ST pages; null until setCurDate is called.
     */
    private String curDate;

    public InvestTabAdapter(Context context) {
        this.context = context;
        initListData();
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    /**
     * Builds one row per title with id i + 1, so ids run 1, 2, 3 and stay tied to the array order
     * even after a row is removed. The info array needs at least as many entries as the title
     * array, and rows are appended, so the list must be empty beforehand to get exactly one row
     * per title.
     */
    private void initListData() {
        String[] invest_calendar_title = JrjMyApplication.get().getApplicationContext().getResources()
                .getStringArray(R.array
                        .invest_calendar_title);
        String invest_calendar_info[] = JrjMyApplication.get().getApplicationContext().getResources()
                .getStringArray(R.array.invest_calendar_info);

        for (int i = 0; i < invest_calendar_title.length; i++) {
            InvestCalendar calendar = new InvestCalendar();
            calendar.setId(i + 1);
            calendar.setTitle(invest_calendar_title[i]);
            calendar.setInfo(invest_calendar_info[i]);
            calendar.setResId(iconIds[i]);
            mInvestCalendarList.add(calendar);
        }
    }

    public void addDataList(List<InvestCalendar> list) {
        // Replaces the rows only while the current list is empty; once rows exist, a call changes
        // nothing and triggers no refresh.
        if (NullCheckUtil.isNullOrEmpty(mInvestCalendarList)) {
            mInvestCalendarList.clear();
            if (!NullCheckUtil.isNullOrEmpty(list)) {
                mInvestCalendarList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Fixed indices 0 to 6 read the seven entries as initListData lays them, so each day's data
     * starts from a fresh list. Any exception is swallowed, which leaves earlier writes applied and
     * skips the refresh.
     */
    public void updateDataList(InvestHome homeData) {
        if (homeData != null) {
            try {
                // initListData appends, so clearing first keeps the list at exactly the base rows
                // that the fixed indices below expect.
                mInvestCalendarList.clear();
                initListData();
                mInvestCalendarList.get(0).setCount(homeData.getTfp_count());
                mInvestCalendarList.get(0).setInfo(homeData.getTfp_wz());

                mInvestCalendarList.get(1).setCount(homeData.getCxg_count());
                mInvestCalendarList.get(1).setInfo(homeData.getCxg_wz());

                mInvestCalendarList.get(2).setCount(homeData.getHy_count());
                mInvestCalendarList.get(2).setInfo(homeData.getHy_wz());

                // Rows 3 to 6 take only info, no count.
                mInvestCalendarList.get(3).setInfo(homeData.getXwlb_wz());

                mInvestCalendarList.get(4).setInfo(homeData.getJrrd_wz());

                mInvestCalendarList.get(5).setInfo(homeData.getZfp_wz());

                mInvestCalendarList.get(6).setInfo(homeData.getSt_wz());

                //去掉列表中的第二项
                mInvestCalendarList.remove(1);

                // After the removal the entries with ids 3 to 7 sit at positions 1 to 5, the
                // layout the position switch in getView assumes.
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int getCount() {
        return mInvestCalendarList.size();
    }

    @Override
    public Object getItem(int i) {
        return mInvestCalendarList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.jrj_item_calendar_under_tab, parent, false);
            holder = ViewHolder.getInstance(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TextView titleTv = (TextView) holder.getView(R.id.rtTitleTv);
        // Both colors are reset on every bind because a recycled view may still carry the grey set
        // for a zero-count row.
        titleTv.setTextColor(context.getResources().getColor(R.color.jrj_font_333333));
        TextView rtInfoTv = (TextView) holder.getView(R.id.rtInfoTv);
        TextView rtCountTv = (TextView) holder.getView(R.id.rtCountTv);
        rtCountTv.setTextColor(context.getResources().getColor(R.color.jrj_font_333333));

        InvestCalendar investCalendar = mInvestCalendarList.get(position);
        // A null entry returns the row without rebinding, so it keeps whatever a previous bind
        // left in it.
        if (investCalendar == null) return view;

        holder.getView(R.id.resumedTradingLlt).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // The row's entry goes on the click area as its tag; onClick reads the id and count from
        // it.
        holder.getView(R.id.resumedTradingLlt).setTag(investCalendar);

        // Formatting is chosen by row position, counted after updateDataList removed 新股申购.
        // Positions 2 to 5 show no count. Position 1 (重要会议) uses the 个 unit and the other
        // positions use 只. A zero count greys the row except at position 1.
        switch (position) {
            case 2:
            case 3:
            case 4:
            case 5:
                rtCountTv.setText("");
                break;
            default:
                if (position == 1) {
                    rtCountTv.setText("【" + investCalendar.getCount() + "个】");
                } else {
                    rtCountTv.setText("【" + investCalendar.getCount() + "只】");
                }

                if (position != 1) {
                    if (investCalendar.getCount() == 0) {
                        titleTv.setTextColor(context.getResources().getColor(R.color.jrj_font_888888));
                        rtCountTv.setTextColor(context.getResources().getColor(R.color.jrj_font_888888));
                    }
                }
                break;
        }
        ((ImageView) holder.getView(R.id.icon)).setImageResource(investCalendar.getResId());
        titleTv.setText(investCalendar.getTitle());
        // Empty info clears whatever text the TextView already holds.
        if (!TextUtils.isEmpty(investCalendar.getInfo()))
            rtInfoTv.setText(investCalendar.getInfo());
        else
            rtInfoTv.setText("");

        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by the entry's id from initListData, not by position, so removing a row
        // does not shift the targets. Id 2 has no case and a tap on it does nothing.
        if (v.getId() == R.id.resumedTradingLlt && v.getTag() != null) {
            Object object = v.getTag();
            if (object != null && object instanceof InvestCalendar) {
                InvestCalendar investCalendar = (InvestCalendar) object;
                int id = investCalendar.getId();
                int count = investCalendar.getCount();
                switch (id) {
                    case 1://复牌
                        // The resume row opens only when the count is above zero; a zero or
                        // negative count ignores the tap.
                        if (count > 0) {
                            CalendarResumeStockActivity.start(context, curDate);
                        }
                        break;
                    case 3://会议
                        MoreChannelActivity.goMoreChannelActivity(context, "news_calendar", 0,
                                curDate);
                        break;
                    case 4://联播
                        WebViewActivity.gotoWebViewActivity(context, false, "新闻联播", CCTV_NEWS_URL,
                                true, "", "cctvNewsShare");
                        break;
                    case 5://今天热点
                        WebViewActivity.gotoWebViewActivity(context, false, "今日热点", TODAY_HOTSPOT_URL,
                                true, "", "todayHotSpotShare");
                        break;
                    case 6://周复盘
                        WebViewActivity.gotoWebViewActivity(context, false, "本周回顾", WEEK_REVIEW_URL);

                        break;
                    case 7:
                        CalendarStStockAmbushActivity.start(context, curDate);
                        break;
                }
            }
        }
    }

    public static class ViewHolder {
        /**
         * Caches child views by id; the first lookup runs findViewById and stores the result, even
         * when it is null.
         */
        private final SparseArray<View> views = new SparseArray<>();
        private View convertView;

        private ViewHolder(Context context, View convertView, ViewGroup parent, int layoutRes) {
            this.convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            this.convertView.setTag(this);
        }

        private ViewHolder(View view) {
            this.convertView = view;
        }

        /**
         * With no convertView it inflates the layout and tags the new root with itself; otherwise
         * it returns the recycled view's tag, which must hold a ViewHolder.
         */
        public static ViewHolder getInstance(Context context, View convertView, ViewGroup parent, int layoutRes) {
            if (convertView == null) {
                return new ViewHolder(context, convertView, parent, layoutRes);
            } else {
                return (ViewHolder) convertView.getTag();
            }
        }

        /**
         * Wraps an existing view without tagging it, so the caller must set the tag itself, as
         * getView does.
         */
        public static ViewHolder getInstance(View view) {
            return new ViewHolder(view);
        }

        public View getView() {
            return convertView;
        }

        public <T extends View> T getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }

            // Unchecked cast: a mismatched T fails with ClassCastException where the caller
            // assigns the result.
            return (T) view;
        }
    }

}
