/*
 * Shows one row of calendar days in a RecyclerView and tracks which day is selected. Each bound
 * item carries its CalendarBean as the view tag. A tap reads that tag in the holder, stores the
 * day's combined date string in selectDate, rebinds every item so the old highlight is cleared,
 * then passes the view to the listener set by setCustomOnClickListener. Days whose combined
 * numeric date is below keyDay are greyed out and made unclickable.
 */
package com.quanorio.tougu.module.zixun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.zixun.utils.Utils;
import com.quanorio.tougu.module.zixun.views.calendar.CalendarBean;
import com.quanorio.tougu.utils.DateUtils;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeekCalendarAdapter extends RecyclerView.Adapter<WeekCalendarAdapter.IVViewHolder> {
    private Context context;
    private List<CalendarBean> list = new ArrayList<>();
    private View.OnClickListener onClickListener;
    /**
     * Compared with Utils.combineDate(bean), so the highlight appears only when that string and
     * DateUtils.DATE_FORMAT give the same text for a day.
     */
    private String selectDate = "";//选中日期
    private String todayDate = "";//当前日期
    /**
     * Lower bound for Utils.combineDateLong parsed as a long; onBindViewHolder disables days below
     * it.
     */
    private long keyDay = 20171025;//筛选时间

    public WeekCalendarAdapter(Context context) {
        this.context = context;
        selectDate = DateUtils.format(new Date(),DateUtils.DATE_FORMAT);
        todayDate = DateUtils.format(new Date(),DateUtils.DATE_FORMAT);
    }

    public WeekCalendarAdapter(Context context, List<CalendarBean> list) {
        this.context = context;
        // Keeps the caller's own list, so a later setData clears and refills that same list;
        // passing this list back into setData would leave it empty.
        this.list = list;
        selectDate = DateUtils.format(new Date(),DateUtils.DATE_FORMAT);
        todayDate = DateUtils.format(new Date(),DateUtils.DATE_FORMAT);
    }

    public void setCustomOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 设置选择日期
     */
    public void setSelectDate(String select) {
        // Only stores the value; the caller must call notifyDataSetChanged for the highlight to
        // move.
        selectDate = select;
    }

    public void setData(List<CalendarBean> calList) {
        list.clear();
        list.addAll(calList);
        notifyDataSetChanged();
    }

    @Override
    public IVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局
        View view = LayoutInflater.from(context).inflate(R.layout.jrj_zixun_layout_weekcalendar_grid_item, parent, false);
        return new IVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IVViewHolder holder, int position) {
        holder.itemDay = (TextView) JRJViewUtils.getView(holder.view, R.id.item_day);
        CalendarBean bean = list.get(position);
        if (bean != null) {
            holder.itemDay.setText(bean.day + "");
        }
        holder.view.setTag(bean);
        //早于筛选时间的日期置灰且不可点击
        if (Long.parseLong(Utils.combineDateLong(bean)) < keyDay) {
            holder.itemDay.setBackgroundResource(R.drawable.jrj_bg_transparent);
            holder.itemDay.setTextColor(context.getResources().getColor(R.color.jrj_color_aaaaaa));
            holder.view.setClickable(false);
        }else{
            holder.view.setClickable(true);
            //如果是选中效果
            if (selectDate.equals(Utils.combineDate(bean))) {
                holder.itemDay.setBackgroundResource(R.drawable.shape_circle_f54949);
                holder.itemDay.setTextColor(context.getResources().getColor(R.color.jrj_white));
            }else{
                holder.itemDay.setBackgroundResource(R.drawable.jrj_bg_transparent);
                //如果是当前日期点
                if(todayDate.equals(Utils.combineDate(bean))){
                    holder.itemDay.setTextColor(context.getResources().getColor(R.color.jrj_color_F54949));
                }else{
                    holder.itemDay.setTextColor(context.getResources().getColor(R.color.jrj_color_333333));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class IVViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View view;
        private TextView itemDay;

        public IVViewHolder(View view) {
            super(view);
            this.view = view;
            view.setOnClickListener(this);
            // Each item gets a fixed 52 dp height, converted to pixels by Function.dip2px, and
            // weight 1.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Function.dip2px(context, 52f));
            params.weight = 1f;
            view.setLayoutParams(params);
        }

        @Override
        public void onClick(View view) {
            //记录选中日期
            if (view.getTag() != null && view.getTag() instanceof CalendarBean) {
                selectDate = Utils.combineDate((CalendarBean) view.getTag());
                // Rebinds all items rather than two, since the previously selected position is not
                // stored.
                notifyDataSetChanged();

                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        }
    }
}
