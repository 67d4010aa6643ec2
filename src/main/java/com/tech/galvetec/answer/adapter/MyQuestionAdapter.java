/*
 * Feeds a ListView with the user's questions from MyQuestionBean.DataBean. Each row shows the
 * title, the time, an answer-count line, and a flag icon shown while is_view is non-zero.
 * setDataList and addDataList copy items into the adapter's own list and call
 * notifyDataSetChanged, and clearDataList empties it. updateSingleRow marks one item as viewed and
 * rebinds only that row's existing child view, without refreshing the whole list.
 */
package com.tech.galvetec.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.bean.MyQuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提问
 */
public class MyQuestionAdapter extends BaseAdapter {
    private Context context;

    public List<MyQuestionBean.DataBean> datas;

    private LayoutInflater mInflater = null;

    public MyQuestionAdapter(Context pContext) {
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
            convertView = mInflater.inflate(R.layout.lv_item_my_question, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


            MyQuestionBean.DataBean bean = datas.get(position);

            viewHolder.tvQuestionTitle.setText(bean.title);
            viewHolder.tvQuestionTime.setText(bean.add_time);
            // Zero answers shows the fixed no-answer text. Otherwise the count is wrapped in text,
            // so answer_times 3 gives 共3条回答.
            if (bean.answer_times == 0) {
                viewHolder.tvAnswerCount.setText("暂无回答");
            } else {
                viewHolder.tvAnswerCount.setText("共" + bean.answer_times + "条回答");
            }

            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when the flag clears.
            if (bean.is_view == 0) {
                viewHolder.ivQuestionFlag.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ivQuestionFlag.setVisibility(View.VISIBLE);
            }

        return convertView;
    }

    /***
     * 刷新单挑数据
     *
     */
    public void updateSingleRow(ListView listView, int type) {
        // type holds a list position. The child index is type minus the first visible position
        // plus one, so with position 5 first visible, type 7 picks child 3. Only the upper bound
        // is checked, so positions past the last visible one are left untouched.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        if (type <= listView.getLastVisiblePosition()) {
            View view = listView.getChildAt(type - firstVisiblePosition + 1);
            // The bean is updated before the rebind, so both the getView call below and any later
            // full refresh hide the flag.
            getDataList().get(type).is_view = 0;
            getView(type, view, listView);
        }
    }

    static class ViewHolder {
        TextView tvQuestionTitle;
        TextView tvQuestionTime;
        TextView tvAnswerCount;
        ImageView ivQuestionFlag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置刷新数据
     *
     */
    public void setDataList(List<MyQuestionBean.DataBean> dataList) {
        // The items are copied into a new ArrayList, so later changes to the caller's list do not
        // reach the adapter.
        this.datas = new ArrayList<>();
        this.datas.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 设置刷新数据
     *
     */
    public void addDataList(List<MyQuestionBean.DataBean> dataList) {
        // A null list means nothing has been set yet, so the first call creates it through
        // setDataList.
        if (this.datas == null) {
            setDataList(dataList);
        } else {
            this.datas.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public List<MyQuestionBean.DataBean> getDataList() {
        return this.datas;
    }

    /**
     * 清除数据
     */
    public void clearDataList() {
        if (this.datas != null && this.datas.size() > 0) {
            this.datas.clear();
            notifyDataSetChanged();
        }
    }
}
