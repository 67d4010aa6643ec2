/*
 * Shows RecommendDataBean entries as grid cells, each with an avatar, a username and a check mark
 * the user can toggle. Data enters through setDataList, which copies the items and refreshes the
 * grid. getView reuses cells through the holder stored in the view tag and redraws every field
 * from the bean. Tapping a check mark flips that bean's isCheck, and getDataList returns the
 * adapter's own list, so the selection is read from those flags.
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
import com.tech.galvetec.bean.RecommendDataBean;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class NoPeopleDynamicGridAdapter extends BaseAdapter {
    int _talking_data_codeless_plugin_modified;
    private Context context;
    private LayoutInflater mLayoutInflater;//用于加载布局
    /**
     * Null until setDataList or getDataList runs; getCount and getItem treat null as empty.
     */
    private List<RecommendDataBean> dataList;

    public NoPeopleDynamicGridAdapter(Context context){
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);//将xml布局文件转为view
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList !=null ? dataList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates only when there is no view to recycle, storing the holder in the tag for later
        // reuse.
        if(view == null){
            view = mLayoutInflater.inflate(R.layout.no_people_dynamic_item,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        //通过索引找到Adapter的对象
        final RecommendDataBean dataBean = dataList.get(i);

        // Recycled cells carry the old item's check image, so it is set from isCheck on every
        // call.
        if (dataBean.isCheck) {
            viewHolder.ivNoPeopleDynamicChecked.setImageResource(R.drawable.stock_checked_true);
        } else {
            viewHolder.ivNoPeopleDynamicChecked.setImageResource(R.drawable.stock_checked_false);
        }
        viewHolder.tvNoPeopleDynamicUsernick.setText(dataBean.username);

        // With no avatar, the gray head is set directly so a reused cell drops the old picture.
        // Otherwise the gray head serves as the loading and failure image.
        if(!TextUtils.isEmpty(dataBean.avatar)){
            LUtils.getHeadBitmapUtils(context)
                    .configDefaultLoadingImage(R.drawable.ic_gray_head)
                    .configDefaultLoadFailedImage(R.drawable.ic_gray_head)
                    .display(viewHolder.ivNoPeopleDynamicIcon, dataBean.avatar);
        } else {
            viewHolder.ivNoPeopleDynamicIcon.setImageResource(R.drawable.ic_gray_head);
        }

        // The copy lets the anonymous listener reach the holder. Replacing the listener on each
        // getView call ties the check mark to the bean now in this cell.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.ivNoPeopleDynamicChecked.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image and the flag flip together, keeping the cell correct without
                // notifyDataSetChanged.
                if (dataBean.isCheck) {
                    finalViewHolder.ivNoPeopleDynamicChecked.setImageResource(R.drawable.stock_checked_false);
                    dataBean.isCheck = false;
                } else {
                    finalViewHolder.ivNoPeopleDynamicChecked.setImageResource(R.drawable.stock_checked_true);
                    dataBean.isCheck = true;
                }
            }
        }));
        return view;
    }

    public void setDataList(List<RecommendDataBean> dataList) {
        // A new list of the caller's references: later changes to the caller's list don't reach
        // the grid, but isCheck edits on the shared beans do.
        this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<RecommendDataBean> getDataList(){
        // Creates the list lazily so the result is never null; it is the live list, not a copy.
        if(dataList == null) dataList = new ArrayList<>();
        return dataList;
    }


    static class ViewHolder {
        CircleImageView ivNoPeopleDynamicIcon;
        TextView tvNoPeopleDynamicUsernick;
        ImageView ivNoPeopleDynamicChecked;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
