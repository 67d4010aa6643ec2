/*
 * Lists the user's competitions as rows whose name color marks the newest one. Rows come from a
 * map through setData, called either by a caller or by the m_requestloadCompetitionList callback.
 * That callback re-reads the per-user competition buffer when a response arrives and then posts
 * MSG_MYCOMPETITOR_REFRESH to m_handler. getView reads rows in the order setData copied them,
 * which is the map's iteration order.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.buffer.MemoryBuffer;
import com.tech.galvetec.utils.CHttpRequestUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 我的比赛列表Adapter
 */
public class MyCompetitionAdapter extends BaseAdapter {
	BitmapUtils bitmapUtils;
	
	private Context context;
	private LayoutInflater mInflater = null;
	private int type;
	
	public static final int MSG_MYCOMPETITOR_REFRESH	= 0xc9;
	
	public Map<String,MemoryBuffer.MemMyGroup> m_mapCompetitioninfo;
	
	/**
	 * Flat copy of the map values that backs getCount, getItem and getView; only setData replaces
	 * its contents.
	 */
	public List<MemoryBuffer.MemMyGroup> datas = new ArrayList<MemoryBuffer.MemMyGroup>();
	
	public Handler m_handler = null;
	
	public MyCompetitionAdapter(Context context, BitmapUtils bitmapUtils, int type) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.bitmapUtils = bitmapUtils;
		this.type = type;
	}
	
	/**
	 * A null or empty map returns before clearing, so the previous rows stay. Otherwise the list
	 * is rebuilt from the non-null MemMyGroup values, and the keys are ignored.
	 */
	public void setData(Map<String,MemoryBuffer.MemMyGroup> mapgroup)
	{
		if (mapgroup == null || mapgroup.size() == 0)
			return;
		
		datas.clear();
	    Set<Map.Entry<String,MemoryBuffer.MemMyGroup>> set = mapgroup.entrySet();
	    
	    Iterator<?> i = set.iterator();
	    while (i.hasNext()) {
	    	Map.Entry me = (Map.Entry) i.next();
	    	if (me == null)
	    		continue;
	    	
	    	Object ovalue = me.getValue();
	    	if (ovalue == null || !(ovalue instanceof MemoryBuffer.MemMyGroup))
	    		continue;
	    	
	    	MemoryBuffer.MemMyGroup value = (MemoryBuffer.MemMyGroup) ovalue;
	    	datas.add(value);
	    }
	}
	
	public int getCount() {
		return datas.size();
	}

	/**
	 * position must lie in 0..getCount()-1, because the ArrayList lookup throws outside that
	 * range.
	 */
	public MemoryBuffer.MemMyGroup getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled through the ViewHolder tag. Only the name view is written on each bind,
	 * and its color is set in both branches, so a recycled row never keeps the highlight.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_competition_change, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_competition);
			holder.txt_compe_name = (TextView) convertView.findViewById(R.id.txt_compe_name);
			holder.txt_compe_participates = (TextView) convertView.findViewById(R.id.txt_compe_participates);
			holder.txt_compe_time = (TextView) convertView.findViewById(R.id.txt_compe_time);
			holder.txt_compe_founder = (TextView) convertView.findViewById(R.id.txt_compe_founder);
			holder.txt_compe_intros = (TextView) convertView.findViewById(R.id.txt_compe_intros);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		MemoryBuffer.MemMyGroup cg=getItem(position);
		
		// 最新比赛高亮显示
		if(new StringBuilder(String.valueOf(MyApplication.s_newest_competition_id)).toString().equals(cg.groupId)){
			holder.txt_compe_name.setTextColor(context.getResources().getColor(R.color.title_bar_background));	
		}else{
			holder.txt_compe_name.setTextColor(context.getResources().getColor(R.color.TextColorBlack));
		}
		holder.txt_compe_name.setText(cg.name);
		
		return convertView;
	}
	
	/**
	 * 我的比赛列表回调接口
	 */
    public transient CHttpRequestUtils.CRequestCallback m_requestloadCompetitionList = new CHttpRequestUtils.CRequestCallback() {
		
		@Override
		public void OnProcess(int process) {
			
		}
		
		@Override
		public void OnError(String err) {
			
		}
		
		@Override
		public void OnDataRecieved(JSONObject result) {
			// The JSON result is not read here; the rows come from the buffer instance kept for
			// the current user's digitalid.
			MemoryBuffer.MemBufMyCompetitor memCompetitor = MemoryBuffer.MemBufMyCompetitor.getInstance(MyApplication.getApplication().digitalid);
			MyCompetitionAdapter.this.setData(memCompetitor.m_mapCompetitioninfo);
			
			// The refresh message is sent only once a handler has been assigned, and setData
			// itself does not notify the list of the change.
			if (m_handler != null)
			{
				m_handler.obtainMessage(MSG_MYCOMPETITOR_REFRESH).sendToTarget();
			}
		}
	};
	
	static class ViewHolder {
		public ImageView icon;
		public TextView txt_compe_name;
		public TextView txt_compe_participates;
		public TextView txt_compe_founder;
		public TextView txt_compe_time;
		public TextView txt_compe_intros;
	}
}
