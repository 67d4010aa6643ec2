/*
 * Builds each row of a popup text list as a bare TextView and colours red every row whose text
 * equals the public currentTime field. A new currentTime shows only once the rows are rebound, for
 * example after notifyDataSetChanged.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;

import java.util.List;

/**
 * 弹窗中的文字选择列表（时间、充值方式等）：每行是一个TextView，与 currentTime 相同的一行标红
 */
public class AnalyzeTimeSelectAdapter extends BaseAdapter {

    private Context context;
    private List<String> dataList;
    /** 当前选中的文字 */
    public String currentTime;

    public AnalyzeTimeSelectAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are only ever TextViews created below, so a recycled convertView can be cast
        // directly.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // Converts 10dp of padding to pixels, for example 20 px on a density-2 screen.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        String text = dataList.get(position);
        textView.setText(text);
        // With currentTime null no row is red; if several rows have text equal to it, all of them
        // are red.
        textView.setTextColor(ContextCompat.getColor(context,
                text != null && text.equals(currentTime) ? R.color.kfColorRed : R.color.textColorGray_888888));
        return textView;
    }
}
