/*
 * Shows a selectable list of users, one row per AttentionDataBean, with avatar, name and a check
 * mark. Rows reuse a NoPeopleDynamicGridAdapter.ViewHolder stored in the view's tag. Each bind
 * draws the check from the bean's isCheck flag, and tapping the check flips both the flag and the
 * icon. Because the selection lives in the beans, it survives row recycling and can be read back
 * through getDataList, which returns the same list the adapter draws.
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

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.AttentionDataBean;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注人列表
 */
public class CommunityNoPeopleAttentionAdapter extends BaseAdapter{

    private Context context;
    /**
     * This is null until setDataList or getDataList runs, and getCount and getItem then report an
     * empty list.
     */
    private List<AttentionDataBean> dataList;
    private LayoutInflater mLayoutInflater;

    public CommunityNoPeopleAttentionAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        if (dataList!=null){
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoPeopleDynamicGridAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row is inflated against the parent without attaching it, so it takes the
            // parent's layout params.
            convertView = mLayoutInflater.inflate(R.layout.no_people_dynamic_item,
                    parent, false);
            viewHolder = new NoPeopleDynamicGridAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NoPeopleDynamicGridAdapter.ViewHolder) convertView.getTag();
        }
        // dataList is read directly because getView is only asked for positions below getCount.
        final AttentionDataBean dataBean = dataList.get(position);
        // Both states set the image, so a recycled row never shows the previous user's check.
        if (dataBean.isCheck) {
            viewHolder.ivNoPeopleDynamicChecked.setImageResource(R.drawable.stock_checked_true);
        } else {
            viewHolder.ivNoPeopleDynamicChecked.setImageResource(R.drawable.stock_checked_false);
        }
        viewHolder.tvNoPeopleDynamicUsernick.setText(dataBean.user_name);
        // For a null or empty avatar the loader is skipped and the gray head is set directly.
        // Otherwise the gray head is configured for both the loading and the failed state.
        if (!TextUtils.isEmpty(dataBean.avatar)) {
            LUtils.getHeadBitmapUtils(context)
                    .configDefaultLoadingImage(R.drawable.ic_gray_head)
                    .configDefaultLoadFailedImage(R.drawable.ic_gray_head)
                    .display(viewHolder.ivNoPeopleDynamicIcon, dataBean.avatar);
        } else {
            viewHolder.ivNoPeopleDynamicIcon.setImageResource(R.drawable.ic_gray_head);
        }
        // viewHolder is assigned in two branches, so it is not final and the click listener cannot
        // capture it. This final copy is captured instead.
        final NoPeopleDynamicGridAdapter.ViewHolder viewHolder2 = viewHolder;
        // The listener is replaced on each bind so it toggles the bean now shown in this row. It
        // changes only this icon and the flag, without notifyDataSetChanged.
        viewHolder.ivNoPeopleDynamicChecked.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataBean.isCheck) {
                        viewHolder2.ivNoPeopleDynamicChecked.setImageResource(R.drawable.stock_checked_false);
                        dataBean.isCheck = false;
                    } else {
                        viewHolder2.ivNoPeopleDynamicChecked.setImageResource(R.drawable.stock_checked_true);
                        dataBean.isCheck = true;
                    }
                }
            }));
        return convertView;
    }

    /**
     * 替换全部数据
     */
    public void setDataList(List<AttentionDataBean> list) {
        // The input is copied into a new list, so the caller's list and the adapter's stay
        // separate. A null input throws from addAll.
        dataList = new ArrayList<>();
        dataList.addAll(list);
        notifyDataSetChanged();
    }
    public List<AttentionDataBean> getDataList(){
        // The list is created lazily so callers get a non-null list. It is the live list whose
        // isCheck flags the rows toggle.
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable when the data is replaced.
        return position;
    }

    /**
     * Its fields are filled through ButterKnife.bind and the matching ViewBinder.
     */
    static class ViewHolder {
        CircleImageView ivNoPeopleDynamicIcon;
        TextView tvNoPeopleDynamicUsernick;
        ImageView ivNoPeopleDynamicChecked;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
