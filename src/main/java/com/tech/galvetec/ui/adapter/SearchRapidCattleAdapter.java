/*
 * Lists quick-search tags: each row shows a bean's tag text, and tapping a row starts
 * RapidCattleActivity with that bean. Rows are inflated from search_competition_rapid_item and
 * held by SearchRapidCompetitionAdater.ViewHolder, which binds the same
 * tv_search_rapid_competition_content view that this class's own ViewHolder declares. setDataList
 * replaces the data with a copy and redraws the list, and clear empties it.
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
import com.tech.galvetec.bean.SearchCattleRapidBean;
import com.tech.galvetec.ui.activity.RapidCattleActivity;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchRapidCattleAdapter extends BaseAdapter{
    private List<SearchCattleRapidBean.DataBean> dataList;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public SearchRapidCattleAdapter(Context context) {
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
        // SearchRapidCompetitionAdater's holder fits because both adapters inflate the same row
        // layout.
        SearchRapidCompetitionAdater.ViewHolder holder;
        if(view==null){
            view = mLayoutInflater.inflate(R.layout.search_competition_rapid_item,viewGroup,false);
            holder = new SearchRapidCompetitionAdater.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SearchRapidCompetitionAdater.ViewHolder) view.getTag();
        }
        final SearchCattleRapidBean.DataBean rewordParamBean = dataList.get(i);
        holder.tvCompetitionContent.setText(rewordParamBean.tag);
        // Each bind replaces the listener, so the activity receives the bean this row currently
        // shows.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RapidCattleActivity.class);
                // The bean is passed whole as an Intent extra under the key rapid_data.
                intent.putExtra("rapid_data",rewordParamBean);
                context.startActivity(intent);
            }
        }));
        return view;
    }

    public void setDataList(List<SearchCattleRapidBean.DataBean> list){
        dataList = new ArrayList<>();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Never returns null: before any data is set it creates and keeps an empty list. Items added
     * to the returned list go straight into the adapter but do not appear until
     * notifyDataSetChanged is called.
     */
    public List<SearchCattleRapidBean.DataBean> getDataList() {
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
