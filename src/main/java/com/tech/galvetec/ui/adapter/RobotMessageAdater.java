/*
 * Feeds a ListView with robot message rows, each showing an avatar, a time, a name and
 * HTML-formatted content from RobotMessageBean.DataBean items. The items are held in dataList,
 * which starts null and counts as empty until setDataList, addDataList or getDataList creates it.
 * getView inflates robot_message_item only when no recycled row is passed in, keeps its ViewHolder
 * in the view tag and refills the holder for each position. The ViewHolder fields are filled
 * through ButterKnife by the generated view binder.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.RobotMessageBean;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

public class RobotMessageAdater extends BaseAdapter {
    private Context context;

    protected LayoutInflater inflater;

    /**
     * Keeps the context for inflating rows and loading avatar images.
     */
    public RobotMessageAdater(Context context) {
        this.context = context;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (dataList != null) {
            return dataList.get(position);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.robot_message_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RobotMessageBean.DataBean item = (RobotMessageBean.DataBean) getItem(position);
        // With no cover URL the default photo is set directly; otherwise the same photo serves as
        // the placeholder while loading and on failure.
        if (!TextUtils.isEmpty(item.cover)) {
            LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.photo)
                    .configDefaultLoadFailedImage(R.drawable.photo).display(holder.imageRobotMessageIteamHead, item.cover);
        } else {
            holder.imageRobotMessageIteamHead.setImageResource(R.drawable.photo);
        }
        holder.textMyMessageIteamTime.setText(item.add_time);
        holder.textRobotMessageIteamName.setText(item.name);
        // API 24 and up use the overload that takes a mode flag; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textRobotMessageIteamContent.setText(Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textRobotMessageIteamContent.setText(Html.fromHtml(item.content));
        }
        return convertView;
    }

    private List<RobotMessageBean.DataBean> dataList;

    public void setDataList(List<RobotMessageBean.DataBean> list) {
        // Copies the given items into a fresh list, so later changes to the caller's list do not
        // reach the adapter.
        dataList = new ArrayList<>();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /** 添加数据集合并且刷新 **/
    public void addDataList(List<RobotMessageBean.DataBean> list) {
        // Appends after the current items; when no list exists yet, falls back to setDataList.
        if (null == dataList) {
            setDataList(list);
        } else {
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<RobotMessageBean.DataBean> getDataList() {
       // Creates an empty list on first call so callers never get null; the returned list is the
       // adapter's own, so changes made to it show only after notifyDataSetChanged.
       if(dataList==null){
           dataList = new ArrayList<>();
       }
       return dataList;
    }


    static class ViewHolder{
        TextView textMyMessageIteamTime;
        CircleImageView imageRobotMessageIteamHead;
        TextView textRobotMessageIteamName;
        TextView textRobotMessageIteamContent;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    private String flag = "";

}
