/*
 * Lists questions the user can answer; each row has a title, a time, an answer count and an answer
 * button. The rows come from datas, which setDataList fills and addDataList extends. getView binds
 * them through a ViewHolder that ButterKnife fills once per inflated row. A question already
 * answered shows a flag and a gray, disabled button; otherwise the red button opens
 * MyReleaseAnswerActivity with the question's id and title.
 */
package com.tech.galvetec.answer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.activity.MyReleaseAnswerActivity;
import com.tech.galvetec.answer.bean.MeGoAnswerBean;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我去回答--首页adapter
 */
public class MeGoAnswerAdapter extends BaseAdapter {
    int _talking_data_codeless_plugin_modified;

    private Context context;

    /**
     * 动态创建view
     */
    private LayoutInflater mInflater = null;

    /**
     * 本地数据源
     */
    public List<MeGoAnswerBean.DataBean> datas;

    public MeGoAnswerAdapter(Context context) {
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
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.lv_item_me_go_answer, parent, false);
            holder = new ViewHolder(contentView);

            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        final MeGoAnswerBean.DataBean data = datas.get(position);
        holder.tvQuestionTitle.setText(data.title);
        holder.tvQuestionTime.setText(data.add_time);

        // With answer_times 0 the row reads "暂无回答"; with 3 it reads "共3条回答".
        if (data.answer_times == 0) {
            holder.tvAnswerCount.setText("暂无回答");
        } else {
            holder.tvAnswerCount.setText("共" + data.answer_times + "条回答");
        }

        // An is_answer of 0 means the question is not yet answered. Each branch sets the flag,
        // both click states and the background, because a recycled row keeps whatever the previous
        // item left.
        if (data.is_answer == 0) {
            holder.ivAnswerFlag.setVisibility(View.INVISIBLE);
            holder.btnMeAnswer.setClickable(true);
            holder.btnMeAnswer.setEnabled(true);
            holder.btnMeAnswer.setBackgroundResource(R.drawable.btn_red_answer);
        } else {
            holder.ivAnswerFlag.setVisibility(View.VISIBLE);
            holder.btnMeAnswer.setClickable(false);
            holder.btnMeAnswer.setEnabled(false);
            holder.btnMeAnswer.setBackgroundResource(R.drawable.btn_gray_answer);
        }

        // The listener is set in both cases, but a disabled button delivers no clicks, so only
        // unanswered questions reach the answer screen.
        holder.btnMeAnswer.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyReleaseAnswerActivity.class);
                // The extras "question_id" and "question_content" carry the id and the title shown
                // in this row.
                intent.putExtra("question_id", data.question_id);
                intent.putExtra("question_content", data.title);
                context.startActivity(intent);
            }
        }));

        return contentView;
    }

    /**
     * 加载本地数据源
     *
     * @param datas 设置适配器本地数据源
     */
    public void setDataList(List<MeGoAnswerBean.DataBean> datas) {
        // The rows use a new ArrayList holding the given items, so later changes to the caller's
        // list do not show. A null argument throws from addAll.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 加载本地数据源
     *
     * @param datas 加载更多数据放在本地数据源
     */
    public void addDataList(List<MeGoAnswerBean.DataBean> datas) {
        // Appending before any data is set falls back to setDataList.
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
    public List<MeGoAnswerBean.DataBean> getDataList() {
        // Returns the live list; edits to it appear after notifyDataSetChanged.
        return datas;
    }

    /**
     * 清空数据源
     */
    public void clearDataList() {
        // Nothing to clear means no redraw.
        if (datas != null && datas.size() > 0) {
            this.datas.clear();
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        @Bind(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @Bind(R.id.tv_question_time)
        TextView tvQuestionTime;
        @Bind(R.id.tv_answer_count)
        TextView tvAnswerCount;
        @Bind(R.id.btn_me_answer)
        Button btnMeAnswer;
        @Bind(R.id.iv_answer_flag)
        ImageView ivAnswerFlag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
