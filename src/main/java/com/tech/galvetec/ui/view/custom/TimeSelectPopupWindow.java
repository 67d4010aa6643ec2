/*
 * A focusable popup listing years and months of a date range. The constructor builds the rows with
 * getTimeList, gives the adapter the current time in the same label form through toLabel, and
 * sizes the window to a dimension width and 240 dp height. A touch released above the pop_layout
 * view closes it.
 */
package com.tech.galvetec.ui.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.AnalyzeTimeSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产分析、个股盈亏的时间选择弹窗：从结束时间到开始时间，每年一行"yyyy年"，其后是该年各月"yyyy年MM月"（新的在前）。
 * 时间参数为"yyyy"或"yyyy-MM"，当前选择的一行标红。
 */
public class TimeSelectPopupWindow extends PopupWindow {
    private View mMenuView;
    public ListView listView;
    //数据源
    private List<String> dataList = new ArrayList<>();

    public TimeSelectPopupWindow(Context context, String startTime, String endTime, String currentTime) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.public_custom_listview, null);
        listView = (ListView) mMenuView.findViewById(R.id.public_customlistview);

        dataList.addAll(getTimeList(startTime, endTime));
        AnalyzeTimeSelectAdapter arr_adapter = new AnalyzeTimeSelectAdapter(context, dataList);
        // Converted to the row text form, so "2016-03" becomes "2016年03月".
        arr_adapter.currentTime = toLabel(currentTime);
        listView.setAdapter(arr_adapter);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth((int) context.getResources().getDimension(R.dimen.with_120));
        //设置弹出窗体的高
        this.setHeight((int) (240 * context.getResources().getDisplayMetrics().density));
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.asset_analyze_select_time));

        //点在选择框上方时销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top of pop_layout within the popup's root; touches above it fall outside the
                // visible box.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root is consumed, including the down and moves before the
                // closing up.
                return true;
            }
        });
    }

    /** "yyyy" 转为 "yyyy年"，"yyyy-MM" 转为 "yyyy年MM月" */
    static String toLabel(String time) {
        // Null or shorter than four characters gives an empty label; lengths 4 to 6, such as
        // "2016-3", give only the year.
        if (time == null || time.length() < 4) {
            return "";
        }
        if (time.length() < 7) {
            return time.substring(0, 4) + "年";
        }
        // Characters 5 and 6 are the month, skipping the separator at index 4.
        return time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
    }

    /** 从 endTime 所在月倒序排到 startTime 所在月，每年的月份前先列出该年 */
    static List<String> getTimeList(String startTime, String endTime) {
        List<String> list = new ArrayList<>();
        try {
            int startYear = Integer.parseInt(startTime.substring(0, 4));
            // A start with only a year begins in January, an end with only a year ends in
            // December.
            int startMonth = startTime.length() >= 7 ? Integer.parseInt(startTime.substring(5, 7)) : 1;
            int endYear = Integer.parseInt(endTime.substring(0, 4));
            int endMonth = endTime.length() >= 7 ? Integer.parseInt(endTime.substring(5, 7)) : 12;
            // For start "2015-11" and end "2016-02": 2016年, 2016年02月, 2016年01月, 2015年, 2015年12月,
            // 2015年11月. A start after the end gives no rows.
            for (int year = endYear; year >= startYear; year--) {
                list.add(year + "年");
                int fromMonth = year == endYear ? endMonth : 12;
                int toMonth = year == startYear ? startMonth : 1;
                for (int month = fromMonth; month >= toMonth; month--) {
                    list.add(year + "年" + (month < 10 ? "0" + month : String.valueOf(month)) + "月");
                }
            }
        } catch (RuntimeException e) {
            // 开始或结束时间为空或格式不对时没有可选时间
            e.printStackTrace();
        }
        // All parsing happens before the loop, so a null or malformed time leaves the list empty
        // rather than partly filled.
        return list;
    }
}
