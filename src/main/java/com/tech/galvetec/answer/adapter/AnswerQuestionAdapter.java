/*
 * Lists asked questions. Each row shows the title, an answer text, a colored answer count, a view
 * count and the time asked. The data is held in datas, a copy made by setDataList and extended by
 * addDataList. getView reads it by position and binds it to a row through a plain ViewHolder whose
 * views are found once per inflated row.
 */
package com.tech.galvetec.answer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.bean.AskListBean;
import com.tech.galvetec.tools.ChangeTextColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 我来回答--首页adapter
 */
public class AnswerQuestionAdapter extends BaseAdapter {

    private Context context;

    /**
     * 动态创建view
     */
    private LayoutInflater mInflater = null;

    /**
     * 本地数据源
     */
    public List<AskListBean.DataBean> datas;

    public AnswerQuestionAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row needs findViewById; a recycled row brings its holder back
        // through the tag.
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = mInflater.inflate(R.layout.lv_item_answer_question, parent, false);

            holder.mAnswerQuestionTitleTv = (TextView) contentView.findViewById(R.id.tv_answer_question_title);
            holder.mAnswerTv = (TextView) contentView.findViewById(R.id.tv_answer);
            holder.mAnswerNumTv = (TextView) contentView.findViewById(R.id.tv_answer_num);
            holder.mAnswerQuestionReadNumTv = (TextView) contentView.findViewById(R.id.tv_answer_question_read_num);
            holder.mAnswerQuestionTimeTv = (TextView) contentView.findViewById(R.id.tv_answer_question_time);

            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        final AskListBean.DataBean data = datas.get(position);

        holder.mAnswerQuestionTitleTv.setText(data.title);
        holder.mAnswerTv.setText(data.answer);
        // The count text is the answer_count string formatted with answer_times. That text, the
        // count itself and the title bar color go to ChangeTextColor.getChangeColorStyle, and its
        // result becomes the row's text.
        holder.mAnswerNumTv.setText(ChangeTextColor.getChangeColorStyle(context.getResources().getColor(R.color.title_bar_background),
                String.format(context.getResources().getString(R.string.answer_count), data.answer_times),
                data.answer_times));
        // With view_times 12 this reads "12次浏览".
        holder.mAnswerQuestionReadNumTv.setText(data.view_times + "次浏览");
        holder.mAnswerQuestionTimeTv.setText(data.add_time);

        return contentView;
    }

    /**
     * 加载本地数据源
     *
     * @param datas 设置适配器本地数据源
     */
    public void setDataList(List<AskListBean.DataBean> datas) {
        // The adapter keeps its own ArrayList, so the caller's list can change without affecting
        // the rows. A null argument throws from addAll.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 加载本地数据源
     *
     * @param datas 加载更多数据放在本地数据源
     */
    public void addDataList(List<AskListBean.DataBean> datas) {
        // With no list yet, appending is the same as setting.
        if (this.datas == null) {
            setDataList(datas);
            return;
        }

        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 获取本地数据源
     *
     * @return 返回适配器数据源
     */
    public List<AskListBean.DataBean> getDataList() {
        return datas;
    }

    /**
     * 清空数据源
     */
    public void clearDataList() {
        // An empty or unset list needs no redraw.
        if (datas != null && datas.size() > 0) {
            this.datas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the five text views of one row, so getView skips the lookups when the row is reused.
     */
    static class ViewHolder {
        public TextView mAnswerQuestionTitleTv;
        public TextView mAnswerTv;
        public TextView mAnswerNumTv;
        public TextView mAnswerQuestionReadNumTv;
        public TextView mAnswerQuestionTimeTv;
    }

}
