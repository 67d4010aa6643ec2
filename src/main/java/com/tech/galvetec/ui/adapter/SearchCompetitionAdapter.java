/*
 * Backs a list of competition search results, and tapping a row opens its detail URL when one is
 * set. Each row shows the competition's name, creator, optional school, prize money, category
 * label and status image. Callers load rows with setDataList, append pages with addDataList and
 * empty the list with clear, and these redraw the list when they change the data. Until
 * setDataList or addDataList runs, datas is null and getCount reports zero rows.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.SearchCompetitionDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchCompetitionAdapter extends BaseAdapter{
    public Context context;
    /**
     * Null until the first setDataList or addDataList call. setDataList stores a fresh copy, not
     * the caller's list.
     */
    public List<SearchCompetitionDataBean.DataBean> datas;
    public LayoutInflater mInflater = null;

    public SearchCompetitionAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if(datas != null){
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(datas != null){
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is kept in the tag. Otherwise the holder cached on the recycled row is reused.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_search_competition,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list asks only for positions below getCount, so datas is non-null here once rows
        // exist.
        final SearchCompetitionDataBean.DataBean dataBean = datas.get(position);
        holder.tvCompetitionName.setText(dataBean.name);
        holder.tvCompetitionCreator.setText(dataBean.username);
        // Recycled rows keep earlier values, so both branches set visibility and text. An empty or
        // null school name hides the view instead of leaving the previous item's school visible.
        if(!TextUtils.isEmpty(dataBean.s_name)){
            holder.tvSchoolName.setVisibility(View.VISIBLE);
            holder.tvSchoolName.setText(dataBean.s_name);
        } else {
            holder.tvSchoolName.setVisibility(View.GONE);
            holder.tvSchoolName.setText("");
        }
        if(!TextUtils.isEmpty(dataBean.capital)){
            holder.tvCompetitionMoney.setText(dataBean.capital);
        }else {

            holder.tvCompetitionMoney.setText("");
        }

        // Only types 1 to 4 set a label: official, campus, team and university course. Other
        // values clear the text.
        if(dataBean.g_type == 1){
            holder.tvCompetitionCategory.setText("官方赛");
        }else if(dataBean.g_type == 2){
            holder.tvCompetitionCategory.setText("校园赛");
        }else if(dataBean.g_type == 3){
            holder.tvCompetitionCategory.setText("团体赛");
        }else if(dataBean.g_type == 4){
            holder.tvCompetitionCategory.setText("高校课程");
        }else {
            holder.tvCompetitionCategory.setText("");
        }

        // Status 0, 1 and 2 select the not-started, ongoing and finished image. Other values
        // clear the image.
        if(dataBean.statusX == 0){
            holder.ivCompetitionStatus.setImageResource(R.drawable.competition_no_start_img);
        }else if(dataBean.statusX == 1){
            holder.ivCompetitionStatus.setImageResource(R.drawable.competition_ongoing_img);
        }else if(dataBean.statusX == 2){
            holder.ivCompetitionStatus.setImageResource(R.drawable.competition_finish_img);
        }else {
            holder.ivCompetitionStatus.setImageDrawable(null);
        }

        // A new listener replaces the previous one on every bind. A recycled row therefore opens
        // the URL of the item it now shows, captured through the final dataBean.
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(dataBean.detailUrl)){
                    GalveTecTools.goBrower(context, dataBean.detailUrl);
                }

            }
        }));
        return convertView;
    }

    /**
     * Replaces the contents with a copy of list, so later changes to the caller's list do not
     * reach the adapter. list must be non-null, because ArrayList.addAll throws on null.
     */
    public void setDataList(List<SearchCompetitionDataBean.DataBean> list){
        datas = new ArrayList<>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of results. On the first call it falls back to setDataList so that datas gets
     * created.
     */
    public void addDataList(List<SearchCompetitionDataBean.DataBean> list){
        if(datas==null){
            setDataList(list);
        }else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }



    static class ViewHolder
    {
        TextView tvCompetitionName;
        TextView tvSchoolName;
        TextView tvCompetitionCreator;
        ImageView ivCompetitionStatus;
        TextView tvCompetitionCategory;
        TextView tvCompetitionMoney;
        LinearLayout llContent;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Empties datas but keeps the list object, so a later addDataList appends to it. Does nothing
     * before any data has been set.
     */
    public void clear(){
        if(datas!=null){
            datas.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the live list, or null before any data has been set.
     */
    public List<SearchCompetitionDataBean.DataBean> getdatas(){
        return datas;
    }
}
