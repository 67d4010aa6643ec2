/*
 * Feeds a ListView with one row per followed user, showing an avatar, a name and two labelled
 * figures. The list is null at first, so getCount reports 0 until setDataList or addDataList fills
 * it. Both of those call notifyDataSetChanged, which makes the view ask getView again. getView
 * recycles rows through a ViewHolder kept in each row's tag, and ButterKnife fills the holder's
 * fields once per inflated row.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.AttentionFansDataBean;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionPeopleAdapter extends BaseAdapter {
    private Context context;
    private List<AttentionFansDataBean> dataList;

    public MyAttentionPeopleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the item root's layout params. The holder is
            // stored in the tag so that a recycled row skips the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_attention_people_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AttentionFansDataBean bean = (AttentionFansDataBean) getItem(position);
        // While the avatar loads, and if loading fails, R.drawable.photo is shown in the holder's
        // image.
        LUtils.getHeadBitmapUtils(context)
                .configDefaultLoadingImage(R.drawable.photo)
                .configDefaultLoadFailedImage(R.drawable.photo)
                .display(holder.imageMyAttentionPeopleHead, bean.avatar);
        holder.tvMyAttentionPeopleName.setText(bean.concern_user_name);
        holder.tvMyAttentionPeopleName.setText(bean.concern_user_name);
        // Each text is a fixed label followed by the value as formatted by %s. For example, a
        // zongup of "12.5" shows 总收益率：12.5.
        holder.tvMyAttentionPeopleZongup.setText(String.format("总收益率：%s", bean.zongup));
        holder.tvMyAttentionPeopleSuccessup.setText(String.format("成功率：%s", bean.successup));
        return convertView;
    }

    /**
     * Copies the argument into a new ArrayList, so later changes to the caller's list do not reach
     * the adapter. A null argument throws inside addAll.
     */
    public void setDataList(List<AttentionFansDataBean> dataList) {
        this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * On the first call there is no list yet, so it falls back to setDataList, which makes the
     * copy.
     */
    public void addDataList(List<AttentionFansDataBean> dataList) {
        if (this.dataList == null) {
            setDataList(dataList);
        } else {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        @Bind(R.id.image_my_attention_people_head)
        CircleImageView imageMyAttentionPeopleHead;
        @Bind(R.id.tv_my_attention_people_name)
        TextView tvMyAttentionPeopleName;
        @Bind(R.id.tv_my_attention_people_zongup)
        TextView tvMyAttentionPeopleZongup;
        @Bind(R.id.tv_my_attention_people_successup)
        TextView tvMyAttentionPeopleSuccessup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Never returns null: on first access it creates an empty list and keeps it. Callers may then
     * add to it, but the rows only change after notifyDataSetChanged.
     */
    public List<AttentionFansDataBean> getDataList() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        return dataList;
    }
}
