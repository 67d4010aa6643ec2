/*
 * Fills each topic-category header cell from a TopicTypeDataBean: the background comes from its
 * color string, then the name, introduction and thread count are set, and a tap opens
 * TopicTypeDetailsActivity for the category's forum_id. getLayoutId names the cell layout given to
 * ListBaseAdapter, which also holds the data list.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.TopicTypeDataBean;
import com.tech.galvetec.ui.activity.TopicTypeDetailsActivity;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tendcloud.dot.DotOnclickListener;

public class NewTopicHeaderTypeAdapter extends ListBaseAdapter<TopicTypeDataBean> {
    int _talking_data_codeless_plugin_modified;
    /**
     * Kept for building and starting the details intent in the click handler.
     */
    private Context context;

    public NewTopicHeaderTypeAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_topic_header_type_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LinearLayout llTopicHeader = holder.getView(R.id.ll_new_topic_header);
        TextView tvTopicName = holder.getView(R.id.tv_new_topic_type_name);
        TextView tvTopicContent = holder.getView(R.id.tv_new_topic_type_content);
        TextView tvTopicNum = holder.getView(R.id.tv_new_topic_type_num);

        // position indexes getDataList() directly, so it must lie within the list the base adapter
        // holds.
        final TopicTypeDataBean topicTypeDataBean = getDataList().get(position);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // value that is neither a #-prefixed hex code nor a known color name.
        llTopicHeader.setBackgroundColor(Color.parseColor(topicTypeDataBean.color));
        tvTopicName.setText(topicTypeDataBean.name);
        tvTopicContent.setText(topicTypeDataBean.introduction);
        tvTopicNum.setText(topicTypeDataBean.thread_quantity);

        llTopicHeader.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_type = new Intent(context, TopicTypeDetailsActivity.class);
                // The category id travels to the details screen under the key home_topic_type_id.
                intent_type.putExtra("home_topic_type_id", topicTypeDataBean.forum_id);
                context.startActivity(intent_type);
            }
        }));
    }
}
