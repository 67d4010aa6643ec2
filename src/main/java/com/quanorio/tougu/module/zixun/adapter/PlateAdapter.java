/*
 * Shows exclusive news items as a list of labels, each reading type description, a colon and the
 * title, with background and text color cycling through four styles. setData replaces the contents
 * and refreshes, and onBindViewHolder tags each label with its item so the click handler can hand
 * the item, the label and its current position to the listener from setOnItemClickListener.
 * selectedPos is stored and exposed, and setting it refreshes every row.
 */
package com.quanorio.tougu.module.zixun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.module.zixun.jsonbean.InformationHomeResult.ExclusiveNews;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class PlateAdapter extends RecyclerView.Adapter<PlateAdapter.PlatViewHolder> {


    private Context mContext;
    private List<ExclusiveNews> mIndexList;
    private int[] ids = {R.drawable.jrj_bg_yuan_chuang_1, R.drawable.jrj_bg_yuan_chuang_2, R.drawable
            .jrj_bg_yuan_chuang_3, R.drawable.jrj_bg_yuan_chuang_4};
    private int[] colors = {R.color.jrj_color_C27952, R.color.jrj_color_4F6DB1, R.color.jrj_color_C28D49, R.color
            .jrj_color_78669B};

    private int selectedPos = 0;

    public PlateAdapter(Context context) {
        this.mContext = context;
        mIndexList = new ArrayList<>();
    }


    public PlateAdapter(Context context, List<ExclusiveNews> mIndexList) {
        this.mContext = context;
        // Keeps the caller's list itself, so setData's clear and addAll change that list too.
        this.mIndexList = mIndexList;

    }


    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    public void setData(List<ExclusiveNews> list) {
        // A null list is ignored and keeps the current rows; an empty list clears them.
        if (list != null) {
            mIndexList.clear();
            mIndexList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public interface PlateItemClickListener {
        void onPlateItemClick(View view, ExclusiveNews bean, int position);
    }

    /**
     * Null until set; clicks are dropped while it is null.
     */
    PlateItemClickListener mItemClickListener;

    public void setOnItemClickListener(PlateItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public PlatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.jrj_item_smart_plate, parent, false);
        return new PlatViewHolder(view);
    }

    static class PlatViewHolder extends RecyclerView.ViewHolder {

        TextView indexName;

        public PlatViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder; onBindViewHolder only changes its text, tag, style and
            // listener.
            indexName = (TextView) itemView.findViewById(R.id.plateTv);
        }
    }

    @Override
    public void onBindViewHolder(final PlatViewHolder holder, int position) {
        ExclusiveNews plate = mIndexList.get(position);
        holder.indexName.setText(plate.getTypeDesc() + ":" + plate.getTitle());
        holder.indexName.setTag(plate);
        // Styles repeat every four rows: position 5 gives 5 % 4 = 1 and so uses ids[1] with
        // colors[1]. A fifth style needs an entry in both arrays and a new case here.
        switch (position % 4) {
            case 0:
                holder.indexName.setBackgroundResource(ids[0]);
                holder.indexName.setTextColor(mContext.getResources().getColor(colors[0]));
                break;
            case 1:
                holder.indexName.setBackgroundResource(ids[1]);
                holder.indexName.setTextColor(mContext.getResources().getColor(colors[1]));
                break;
            case 2:
                holder.indexName.setBackgroundResource(ids[2]);
                holder.indexName.setTextColor(mContext.getResources().getColor(colors[2]));
                break;
            case 3:
                holder.indexName.setBackgroundResource(ids[3]);
                holder.indexName.setTextColor(mContext.getResources().getColor(colors[3]));
                break;
        }

        holder.indexName.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so it
                // follows rows that moved since binding; the item comes from the label's tag.
                int position = holder.getLayoutPosition();
                if (mItemClickListener != null) {
                    mItemClickListener.onPlateItemClick(v, (ExclusiveNews) v.getTag(), position);
                }
            }
        }));
    }


    @Override
    public int getItemCount() {
        return mIndexList.size();
    }
}
