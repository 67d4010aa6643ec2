/*
 * Builds a dialog of five NumberPicker wheels in code, without a layout file. The constructor
 * parses the bounds and wires up the wheels. show() loads a time into the wheels and opens the
 * dialog. The OK button reads the wheels back, clamps the result to the bounds and calls the
 * handler. Changing the year or month resets the day wheel's maximum to that month's length.
 */
package com.galvetec.forex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器: year, month, day and (with showSpecificTime) hour and minute wheels between a start
 * and an end time, all texts in "yyyy-MM-dd HH:mm". The picked time, kept inside that range, is
 * handed to the ResultHandler when 确定 is pressed.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final ResultHandler handler;
    /**
     * These are the bounds for getSelectedTime; bound text that cannot be parsed becomes the time
     * of construction.
     */
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    private final Dialog dialog;
    private final NumberPicker year, month, day, hour, minute;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        startTime.setTime(parse(startDate));
        endTime.setTime(parse(endDate));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // The year wheel spans only the bound years, e.g. 2024..2025.
        year = addPicker(context, wheels, startTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR));
        month = addPicker(context, wheels, 1, 12);
        day = addPicker(context, wheels, 1, 31);
        hour = addPicker(context, wheels, 0, 23);
        minute = addPicker(context, wheels, 0, 59);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        // Only year and month change a month's length, so only they need this listener.
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        // Hidden by default, but their values still go into getSelectedTime, so a hidden time
        // keeps whatever show() put there.
        showSpecificTime(false);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(getSelectedTime());
                dialog.dismiss();
            }
        });
    }

    private static NumberPicker addPicker(Context context, LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static Date parse(String time) {
        try {
            // Unparseable text falls back to the current time instead of failing.
            return new SimpleDateFormat(FORMAT).parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the year and month set next count.
        c.clear();
        // Calendar months are zero-based while the wheel is one-based; e.g. year 2024, month 2
        // gives a maximum of 29.
        c.set(year.getValue(), month.getValue() - 1, 1);
        // NumberPicker lowers a value above the new maximum, so day 31 becomes 30 when April is
        // chosen.
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The wheels' time, moved into the start..end range. */
    private String getSelectedTime() {
        Calendar c = Calendar.getInstance();
        // clear() leaves seconds and milliseconds at zero, matching bounds parsed at minute
        // precision, so a pick equal to a bound is neither before nor after it.
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        if (c.before(startTime)) {
            // Example: with bounds 2024-05-01 00:00..2025-05-01 00:00, a pick of 2023-12-31 10:00
            // gives 2024-05-01 00:00. c then refers to the bound itself but is only read.
            c = startTime;
        } else if (c.after(endTime)) {
            c = endTime;
        }
        return new SimpleDateFormat(FORMAT).format(c.getTime());
    }

    /** Opens the picker on the given time ("yyyy-MM-dd HH:mm"). */
    public void show(String time) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(time));
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        // The day maximum is set for the new month before the day value, so day 31 is not lowered
        // by the previous month's shorter maximum.
        updateDayRange();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
        dialog.show();
    }

    /** Whether the hour and minute wheels show. */
    public void showSpecificTime(boolean show) {
        hour.setVisibility(show ? View.VISIBLE : View.GONE);
        minute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setIsLoop(boolean isLoop) {
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute}) {
            picker.setWrapSelectorWheel(isLoop);
        }
    }
}
