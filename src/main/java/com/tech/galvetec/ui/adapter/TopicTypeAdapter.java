/*
 * Shows topic categories as list rows, each with a cover image, a title, a formatted thread count
 * and an introduction. getView reuses row views through a holder filled once with findViewById. A
 * row with no cover, or a cover that fails to load, shows the default topic drawable instead. The
 * data list is replaced with setDataList or extended with addDataList, and each call refreshes the
 * list.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.TopicTypeDataBean;
import com.tech.galvetec.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicTypeAdapter extends BaseAdapter {

    private Context context;

    private List<TopicTypeDataBean> dataList;

    protected LayoutInflater inflater;

    public TopicTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only before any list is set; getCount is then 0, so getView is not reached.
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
            convertView = inflater.inflate(R.layout.topic_type_iteam_layout,
                    null);
            holder = new ViewHolder();
            holder.iconImageView = (ImageView) convertView.findViewById(R.id.image_topic_type_iteam_icon);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.image_topic_type_iteam_title);
            holder.numTextView = (TextView) convertView.findViewById(R.id.image_topic_type_iteam_num);
            holder.contentTextView = (TextView) convertView.findViewById(R.id.image_topic_type_iteam_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TopicTypeDataBean topicTypeDataBean = (TopicTypeDataBean) getItem(position);

        // TextUtils.isEmpty is true for both null and empty strings, so only a non-empty cover
        // reaches the image loader.
        if (!TextUtils.isEmpty(topicTypeDataBean.cover) && !topicTypeDataBean.cover.equals("")) {
            // topic_type_default is passed as both the loading image and the load-failed image, so
            // a slow or broken cover still shows the default icon.
            LUtils.getBitmapUtils(context)
                    .configDefaultLoadingImage(
                            R.drawable.topic_type_default)
                    .configDefaultLoadFailedImage(
                            R.drawable.topic_type_default)
                    .display(holder.iconImageView,
                            topicTypeDataBean.cover);
        } else {
            // Recycled rows must have their image reset here, or a row without a cover would keep
            // the previous row's picture.
            holder.iconImageView.setImageResource(R.drawable.topic_type_default);
        }

        // name must not be null, since trim is called on it directly.
        holder.titleTextView.setText(topicTypeDataBean.name.trim());
        // thread_quantity is substituted into the topic_type_num format string, so that resource
        // must contain a matching format specifier.
        holder.numTextView.setText(String.format(context.getResources().getString(R.string.topic_type_num), topicTypeDataBean.thread_quantity));
        holder.contentTextView.setText(topicTypeDataBean.introduction);

        return convertView;
    }

    /**
     * 设置内容
     */
    public void setDataList(List<TopicTypeDataBean> list) {
        // Copies into a fresh list; a null argument throws in addAll.
        dataList = new ArrayList<>();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 追加内容
     */
    public void addDataList(List<TopicTypeDataBean> list) {
        // When nothing has been set yet, appending delegates to setDataList.
        if (dataList == null) {
            setDataList(list);
            return;
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 得到列表内容
     */
    public List<TopicTypeDataBean> getDataList() {
        // Unlike StockProfitLossAdapter, this returns null until setDataList or addDataList has
        // run.
        return dataList;
    }

    /**
     * Holds the four child views found when a row is inflated, so rebinding a reused row skips the
     * findViewById lookups.
     */
    private class ViewHolder {
        private ImageView iconImageView;
        private TextView titleTextView;
        private TextView numTextView;
        private TextView contentTextView;
    }

}
