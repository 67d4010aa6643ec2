/*
 * Fills a list view with forum posts, one row per NewTopicDataBean, showing the author's avatar
 * and name, post time, title, message with emoji handling, and view, answer and agree counts. Rows
 * keep their views in a ViewHolder stored in the tag, so a recycled row skips the lookup.
 * setDataList replaces the data with a copy, addDataList appends for paging, and both refresh the
 * list. Tapping a row starts PostingDetailsActivity with the post's thread_id as an extra.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.NewTopicDataBean;
import com.tech.galvetec.ui.activity.PostingDetailsActivity;
import com.tech.galvetec.ui.emoji.EmojiUtils;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表
 */
public class CommunityPostingAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is null until data is set. getCount and getItem treat null as empty, but getDataList
     * returns it as is.
     */
    private List<NewTopicDataBean> dataList;
    protected LayoutInflater inflater;

    public CommunityPostingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (dataList != null) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .my_community_posting_iteam_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem is non-null here because getView is only asked for positions below getCount,
        // which is zero while dataList is null.
        final NewTopicDataBean newTopicDataBean = (NewTopicDataBean) getItem(position);

        // The avatar is loaded for every row, with the photo drawable shown while loading and on
        // failure, so a recycled row does not keep the previous author's image.
        LUtils.getHeadBitmapUtils(context)
                .configDefaultLoadingImage(R.drawable.photo)
                .configDefaultLoadFailedImage(R.drawable.photo)
                .display(viewHolder.imageMyPostingIteamHead, newTopicDataBean.avatar);
        viewHolder.imageMyPostingIteamTime.setText(newTopicDataBean.add_time);
        viewHolder.imageMyPostingIteamTitle.setText(newTopicDataBean.title);
        // The message goes to EmojiUtils.handlerEmojiText together with the view, rather than
        // through setText.
        EmojiUtils.handlerEmojiText(viewHolder.textMyPostingIteamTitleContent,
                newTopicDataBean.message, context);
        viewHolder.textNewTopicIteamName.setText(newTopicDataBean.nick_name);
        viewHolder.textMyPostingIteamAnswerNum.setText(newTopicDataBean.reply_quantity);
        viewHolder.textMyPostingIteamLookNum.setText(newTopicDataBean.view_quantity);
        viewHolder.tvMyPostingIteamAgreeQuantity.setText(newTopicDataBean.agree_quantity);
        // The listener is set on each bind so a recycled row opens the post it now shows, captured
        // as newTopicDataBean.
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostingDetailsActivity.class);
                // Only thread_id is passed, under the key "home_new_topic_enter_details_data".
                intent.putExtra("home_new_topic_enter_details_data", newTopicDataBean.thread_id);
                context.startActivity(intent);
            }
        }));
        return convertView;
    }

    /**
     * The input is copied so the caller's list stays separate; a null input throws from addAll.
     */
    public void setDataList(List<NewTopicDataBean> list) {
        dataList = new ArrayList<>();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addDataList(List<NewTopicDataBean> list) {
        // The first append goes through setDataList, so it gets the same copy and refresh as a
        // replace.
        if (dataList == null) {
            setDataList(list);
        } else {
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Before any data is set this returns null, and once set it is the live backing list.
     */
    public List<NewTopicDataBean> getDataList() {
        return dataList;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow a post when data is replaced or appended.
        return position;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinder.
     */
    static class ViewHolder {
        CircleImageView imageMyPostingIteamHead;
        TextView textNewTopicIteamName;
        TextView imageMyPostingIteamTime;
        TextView imageMyPostingIteamTitle;
        TextView textMyPostingIteamTitleContent;
        TextView textMyPostingIteamLookNum;
        TextView textMyPostingIteamAnswerNum;
        TextView tvMyPostingIteamAgreeQuantity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
