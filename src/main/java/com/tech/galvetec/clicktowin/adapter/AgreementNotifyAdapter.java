/*
 * Lists notification entries, showing each DataBean's title and add_time in a recycled row. datas
 * stays null until setDataList or addDataList supplies data, and getCount reports 0 until then.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.AgreementBean.DataBean;

import java.util.ArrayList;
import java.util.List;

public class AgreementNotifyAdapter extends BaseAdapter{

	
	public List<DataBean> datas;
	private LayoutInflater m_Inflater = null;
	private Context m_context;
	
	public class ViewHolder {
		
		public TextView tv_stockname;

		public TextView tv_stockcode;

		public TextView tv_newprice;

		public TextView tv_upanddown;
		
		public ImageView img_rm_choose;
	}
	
	public AgreementNotifyAdapter(Context context){
		m_context = context;
		m_Inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return datas != null && !datas.isEmpty() ? datas.size() : 0;
	}

	@Override
	public DataBean getItem(int position) {
		// Positions outside the list give null rather than throwing. This needs datas to have been
		// set.
		return position >= 0 && position < datas.size() ? datas.get(position) : null;		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = m_Inflater.inflate(R.layout.item_clickwin_notification, parent, false);
			// The stock-named holder fields are bound to the title and time views of the
			// notification layout.
			holder.tv_stockname = (TextView)convertView.findViewById(R.id.tv_title);
			holder.tv_stockcode = (TextView)convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		DataBean note = datas.get(position);
		// A null entry skips binding for that row.
		if(note != null){
			holder.tv_stockname.setText(note.title);
			holder.tv_stockcode.setText(note.add_time);
		}			
		return convertView;
	}
	
	public void setDataList(List<DataBean> list){
		datas = new ArrayList<DataBean>();
		datas.addAll(list);
		notifyDataSetChanged();
	}
	public void addDataList(List<DataBean> list){
		// Either loader can be called first, because appending onto a null list is routed to
		// setDataList.
		if(datas == null){
			setDataList(list);
		}
		else{
			datas.addAll(list);
			notifyDataSetChanged();
		}
	}
	public List<DataBean>getData()
	{
		return datas;
	}


}
