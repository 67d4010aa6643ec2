/*
 * Feeds a ListView with the user's answers, showing the question title, time and answer text of
 * each MyAnswerBean.DataBean in one row. setDataList and addDataList copy items into the adapter's
 * own list and call notifyDataSetChanged, so the ListView asks getCount and getView again. getView
 * reuses a recycled row's ViewHolder from its tag and runs the ButterKnife binding only when a row
 * is first inflated.
 */
package com.tech.galvetec.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.bean.MyAnswerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答
 */
public class MyAnswerAdapter extends BaseAdapter {
    private Context context;

    /**
     * Stays null until setDataList or addDataList first runs. getCount and getItem treat null as
     * an empty list.
     */
    public List<MyAnswerBean.DataBean> datas;

    private LayoutInflater mInflater = null;

    public MyAnswerAdapter(Context pContext) {

        this.context = pContext;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (datas != null) {
            return datas.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // attachToRoot is false: the parent's layout params are applied, and the ListView adds
            // the row itself.
            convertView = mInflater.inflate(R.layout.lv_item_my_answer, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The holder is kept in the view's tag, so a recycled convertView skips inflation and
            // view lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MyAnswerBean.DataBean bean = datas.get(position);

        viewHolder.tvQuestionTitle.setText(bean.question_title);
        viewHolder.tvQuestionTime.setText(bean.add_time);
        viewHolder.tvAnswer.setText(bean.answer_title);
        return convertView;
    }

    class ViewHolder {
        TextView tvQuestionTitle;
        TextView tvMyAnswer;
        TextView tvQuestionTime;
        TextView tvAnswer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置刷新数据
     *
     */
    public void setDataList(List<MyAnswerBean.DataBean> dataList) {
        // A fresh ArrayList copies the caller's items, so later changes to the passed list do not
        // reach the adapter.
        this.datas = new ArrayList<>();
        this.datas.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 设置刷新数据
     *
     */
    public void addDataList(List<MyAnswerBean.DataBean> dataList) {
        // The first call goes through setDataList to create the list. Later calls append and
        // refresh.
        if (this.datas == null) {
            setDataList(dataList);
        } else {
            this.datas.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public List<MyAnswerBean.DataBean> getDataList() {
        return this.datas;
    }

    /**
     * 清除数据
     */
    public void clearDataList() {
        // The emptied list is kept rather than nulled, and nothing is refreshed when there was
        // nothing to remove.
        if (this.datas != null && this.datas.size() > 0) {
            this.datas.clear();
            notifyDataSetChanged();
        }
    }
}
