/*
 * Lets the user pick a past calendar day and opens a history screen for that day. The integer
 * extra read in initUtils sets the title in initView and also picks which screen gets the chosen
 * date, so initUtils has to run before initView and before any pick. Each tap on the date row
 * builds a new year-month-day picker. Confirming a date updates the row text and starts the next
 * screen, passing the date as a yyyy-MM-dd string under the "date" extra.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talrinex.futures.R;
import com.talrinex.futures.common.Utils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Calendar;
import java.util.Date;

public class HistoryTimeSelectActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    /**
     * Built again on every tap of the date row; the confirm callback reads this field to close the
     * picker it belongs to.
     */
    private TimePickerView pvTime; //时间选择器
    private TextView tvHistoryTimeSelectDate,tvTitle;
    /**
     * Last confirmed date in yyyy-MM-dd form, null until the first confirm; it is the value the
     * next screen receives.
     */
    private String currentDataString;
    private RelativeLayout rlHistoryTimeSelect;
    /**
     * Query type from the "history_query_type" extra, 0 when the extra is absent; 2001 and 2003
     * mean the bill query and any other value means the deal history.
     */
    private int flag;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_history_time_select;
    }

    @Override
    protected void initUtils() {
        flag=getIntent().getIntExtra("history_query_type",0);
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvHistoryTimeSelectDate = (TextView) findViewById(R.id.tv_history_time_select_date);
        rlHistoryTimeSelect = (RelativeLayout) findViewById(R.id.rl_history_time_select);
        if (flag==2001||flag==2003){
            tvTitle.setText("历史账单查询");
        }else {
            tvTitle.setText("历史成交");
        }
        // Shows today before any pick; after a pick the row shows the chosen day in the
        // yyyy年MM月dd日 form instead.
        tvHistoryTimeSelectDate.setText(Utils.getCurrentDate());
    }

    @Override
    protected void initListener() {
        // Both views send taps to the same onClick, which tells them apart by view id.
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rlHistoryTimeSelect.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.rl_history_time_select:
                selectTime();
                break;

        }

    }

    /**
     * Limits the picker to days from 1 January 2018 up to the moment of the tap and preselects
     * today. Calendar months start at 0, so month 0 is January. For example, a tap on 15 March
     * 2024 lets the user roll back to any day in 2018 but not past 15 March 2024.
     */
    private void selectTime() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        //设置时间选择器的开始时间
        startDate.set(2018, 0, 1);
        //设置时间选择器的结束时间
        selectedDate.setTime(new Date());
        //时间选择器
        pvTime = new TimePickerBuilder(HistoryTimeSelectActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View tv) {
                // The picker closes first, so it is no longer shown when the user comes back to
                // this screen.
                pvTime.dismissImmediately();
                // One date in two formats: the dash form goes to the next screen, and the 年月日 form
                // is only shown here.
                currentDataString=Utils.getTime(date, "yyyy-MM-dd");
                tvHistoryTimeSelectDate.setText(Utils.getTime(date, "yyyy年MM月dd日"));
                // 2001 and 2003 open the bill query and every other value opens the deal screen.
                if (flag==2001||flag==2003){
                    Intent intent=new Intent(HistoryTimeSelectActivity.this,HistoryOrderQueryActivity.class);
                    intent.putExtra("date",currentDataString);
                    startActivity(intent);
                }else if(flag!=2003) {
                    Intent intent = new Intent(HistoryTimeSelectActivity.this, HistoryDealActivity.class);
                    intent.putExtra("date", currentDataString);
                    startActivity(intent);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(20)
                .setTitleSize(20)
                .setTitleBgColor(ContextCompat.getColor(HistoryTimeSelectActivity.this,R.color.qh_white))
                .setOutSideCancelable(false)
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(ContextCompat.getColor(this,R.color.qh_text_color_ff2336))
                .setCancelColor(ContextCompat.getColor(this,R.color.qh_text_color_333333))
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // Now is also the upper end of the range, so the wheels open on today.
        pvTime.setDate(Calendar.getInstance());//默认选中当前日期
        pvTime.show();
    }

}
