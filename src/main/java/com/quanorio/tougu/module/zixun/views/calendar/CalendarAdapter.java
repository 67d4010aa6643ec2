/*
 * Contract for building, or reusing via convertView, the view for one CalendarBean day.
 */
package com.quanorio.tougu.module.zixun.views.calendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 重写这个类,来定义每个月日历中具体的布局
 */
public interface CalendarAdapter {

    View getView(View convertView, ViewGroup parent, CalendarBean bean);

}
