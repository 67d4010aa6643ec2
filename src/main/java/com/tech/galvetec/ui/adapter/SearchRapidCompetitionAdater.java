/*
 * Lists top-searched competitions as plain text rows, each showing a bean's name and inflated from
 * search_competition_rapid_item. The data starts as null and shows zero rows, and setDataList
 * replaces it with a copy. setDataList and clear redraw the list. Edits made through the list
 * returned by getDataList show only after notifyDataSetChanged is called.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.TopSearchCompetitionBean;

import java.util.ArrayList;
import java.util.List;

public class SearchRapidCompetitionAdater extends BaseAdapter{
    private List<TopSearchCompetitionBean.DataBean> dataList;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public SearchRapidCompetitionAdater(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return dataList==null? 0:dataList.size();
    }

    @Override
    public Object getItem(int i) {
        if(dataList!=null){
            return dataList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates a row only when none is being recycled, and caches its holder in the tag for
        // later reuse.
        if(view==null){
            view = mLayoutInflater.inflate(R.layout.search_competition_rapid_item,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TopSearchCompetitionBean.DataBean rewordParamBean = dataList.get(i);
        // Only the text is rebound, so a recycled row needs nothing else reset.
        holder.tvCompetitionContent.setText(rewordParamBean.name);
        return view;
    }

    public void setDataList(List<TopSearchCompetitionBean.DataBean> list){
        dataList = new ArrayList<>();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Creates and keeps an empty list when none exists, so the result is never null.
     */
    public List<TopSearchCompetitionBean.DataBean> getDataList() {
        if(dataList==null){
            dataList=new ArrayList<>();
        }
        return dataList;
    }

    static class ViewHolder{
        TextView tvCompetitionContent;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    public void clear(){
        if(dataList!=null){
            dataList.clear();
            notifyDataSetChanged();
        }
    }
}
