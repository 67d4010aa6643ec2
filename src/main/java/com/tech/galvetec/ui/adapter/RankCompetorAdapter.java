/*
 * Shows a ranking of competition users, one row per CompetitionGroupUserBean, with a rank number,
 * a name, one profit figure and a marker for users whose zt is 0. The caller sets the public
 * fields Index, mUserType and userself_position, and getView reads them. Index picks which profit
 * field is shown and colored; mUserType picks userName or the nickname. setDataList and
 * addDataList load the data, and each redraws the list.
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

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.CompetitionGroupUserBean;
import com.tech.galvetec.tools.GalveTecTools;

import java.util.ArrayList;
import java.util.List;

public class RankCompetorAdapter extends BaseAdapter {
	
	private Context context;
	
	private LayoutInflater mInflater = null;
	
	public ArrayList<CompetitionGroupUserBean> dataList;

	/**
	 * Must be non-null before the list draws, since getView calls Index.equals. Only "zongup",
	 * "lastmonthup" and "lastweekup" select a value; any other value shows an empty string.
	 */
	public String Index;//排名条件
	

	public RankCompetorAdapter(Context context) {
		super();
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * 0 shows userName. Any other value shows getUnick.
	 */
	public int mUserType = 0;

	public int userself_position = -1;

	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no data has been set; getCount is then 0.
		return dataList != null ? dataList.get(position) : null;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_simcompetitor,
					parent, false);
			holder.txt_rankid = (TextView) convertView.findViewById(R.id.txt_rankid);
			holder.txt_competitor_name = (TextView) convertView
					.findViewById(R.id.txt_competitor_name);
			holder.txt_total_profit = (TextView) convertView
					.findViewById(R.id.txt_total_profit);
			holder.logoutImageView = (ImageView) convertView
					.findViewById(R.id.image_competition_granking_logout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CompetitionGroupUserBean cgu = (CompetitionGroupUserBean) getItem(position);
		MyApplication.getApplication();
		
		// Prefers the server rank new_phb. If it is empty, the rank is the 1-based row number, so
		// position 0 shows "1".
		if(!TextUtils.isEmpty(cgu.new_phb)){
			holder.txt_rankid.setText(cgu.new_phb);
		}else{
			holder.txt_rankid.setText((position + 1) +"");
		}
		
		if(mUserType == 0)
		holder.txt_competitor_name.setText(cgu.userName);
		else{
            holder.txt_competitor_name.setText(cgu.getUnick());

            if(userself_position == position )
            {    holder.txt_competitor_name.setText(dataList.get(userself_position).getUnick());
            }
            
		}
		
		String ShowIndex = "";
		if(Index.equals("zongup")){
			ShowIndex = cgu.zongup;
		}else if(Index.equals("lastmonthup")){
			ShowIndex = cgu.lastmonthup;
		}else if(Index.equals("lastweekup")){
			ShowIndex = cgu.lastweekup;
		}
		holder.txt_total_profit.setText(ShowIndex);
		
		// The color resource comes from GalveTecTools.getStockValueColor applied to the same string
		// that is displayed.
		holder.txt_total_profit.setTextColor(this.context.getResources().getColor(GalveTecTools.getStockValueColor(ShowIndex)));

		// INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned whether or not
		// it shows.
		if (cgu.zt==0) {
			holder.logoutImageView.setVisibility(View.VISIBLE);
		} else {
			holder.logoutImageView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	static class ViewHolder {
		public TextView txt_competitor_name,txt_rankid;
		public TextView txt_total_profit;
		private ImageView logoutImageView;
	}

	/*******************
	 * 分割线
	 * 以下是适配器交互
	 ******************/
	public void setDataList(List<CompetitionGroupUserBean> list) {
		// Replaces any earlier list with a fresh copy of the given entries.
		dataList = new ArrayList<CompetitionGroupUserBean>();
		this.dataList.addAll(list);
		notifyDataSetChanged();
	}
    
    public void addDataList(List<CompetitionGroupUserBean> list){
        if(dataList == null){
            setDataList(list);
        }else{
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }
    
    public List<CompetitionGroupUserBean> getDataList(){
        // Creates an empty list on first call, so callers never receive null.
        if(dataList == null)
            dataList = new ArrayList<CompetitionGroupUserBean>();
        
        return dataList; 
    }

}
