/*
 * Feeds a list of either tracker users or fans into lv_item_fans rows, choosing the binding by the
 * runtime class of each element in datas. Tracker rows can show a cancel button. Its click sends a
 * POST through the shared Volley queue. When the reply status is "0", the tracker is dropped from
 * MemoryBuffer and from datas, and the list is redrawn. The caller must set datas, userId and
 * sessionID before rows are bound or clicked, because binding and the request read them at that
 * moment. ChangeColor colours the profit text for both row kinds.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.buffer.MemoryBuffer;
import com.tech.galvetec.model.TrackerUser;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.ui.activity.menu.AttentionFansFragment;
import com.tech.galvetec.utils.CSecurity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家界面的跟踪者，粉丝适配器
 * 
 */
public class AttenFansAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * Set once by the constructor. 1 gives tracker rows the cancel button; any other value hides
	 * it.
	 */
	private int type = 1;
	private CookieStringRequest stringRequest;
	/**
	 * When 2, tracker rows hide the button whatever type is. It is read on each bind, so changing
	 * it needs notifyDataSetChanged to take effect on visible rows.
	 */
	public int m_attenttion;
	/**
	 * Passed to setHeader on every removal request.
	 */
	public String sessionID;
	/**
	 * Sent as the userID parameter and used as the key when the tracker is removed from
	 * MemoryBuffer.
	 */
	public String userId;
	private Context context;
	/**
	 * Mixed list of TrackerUser and UserInfo.CFans. getCount treats null as empty, but getView
	 * indexes it directly. An element of any other class leaves a recycled row showing what it
	 * last held.
	 */
	public ArrayList<?> datas;
	private BitmapUtils bitmapUtils;

	public AttenFansAdapter(Context context,int type, BitmapUtils bitmapUtils) {
		super();
		this.context=context;
        mInflater = LayoutInflater.from(context);
        this.type=type;
        this.bitmapUtils=bitmapUtils;
	}

	public int getCount() {
		return datas != null ?  datas.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	 public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_fans, parent,
					false);

			holder.icon = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.txt_experts_name = (TextView) convertView
					.findViewById(R.id.txt_experts_name);
			holder.txt_experts_profit = (TextView) convertView
					.findViewById(R.id.txt_experts_profit);
			holder.btn_track=(Button)convertView.findViewById(R.id.btn_track);
			convertView.setTag(holder);
		}
		 // Read from the tag in both the freshly inflated and the recycled case, so the lookups
		 // above run once per row view.
		 ViewHolder holder = (ViewHolder) convertView.getTag();
		 Object obj =datas.get(position);
		 if (TrackerUser.class.isInstance(obj)) {
			 final TrackerUser tu = (TrackerUser) obj;
			 holder.txt_experts_name.setText(tu.trackName);
			 ChangeColor(holder.txt_experts_profit, tu.zongup);
			 if(tu.avator!=null){
				 // The tracker avatar is a relative path joined to a fixed site prefix, while the
				 // fan avatar below is passed to BitmapUtils as it stands.
				 bitmapUtils.display(holder.icon, "http://www.stock-site.example/" + tu.avator);
			 }
			 
			 // This check comes first, so m_attenttion == 2 hides the button even when type is 1.
			 if(m_attenttion== 2){
				 holder.btn_track.setVisibility(View.GONE);
			 }else if(type==1){
				 holder.btn_track.setVisibility(View.VISIBLE);
				 holder.btn_track.setText(R.string.btn_cancle_concern);
				 // Captures the row index at bind time. The click later removes that tracker from
				 // datas.
				 final int _pos = position;
				 holder.btn_track.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							removeConcern(tu, _pos);
						}
					});
			 }else{
				 holder.btn_track.setVisibility(View.GONE);
			 }
       } else if (UserInfo.CFans.class.isInstance(obj)) {
			 UserInfo.CFans fans = (UserInfo.CFans) obj;
			 holder.txt_experts_name.setText(fans.user_name);
			 ChangeColor(holder.txt_experts_profit, fans.totalProfit);
			 // Fans never get the button. Hiding it here also clears a button left visible on a
			 // recycled tracker row.
			 holder.btn_track.setVisibility(View.GONE);
			 if(fans.avatar!=null){
				 bitmapUtils.display(holder.icon, fans.avatar);
			 }
       }
		return convertView;
	}
	 /**
	 * 移除对该用户的跟踪，成功后从列表中删除
	 */
	private void removeConcern(final TrackerUser tu,final int position){
		String url ="https://app.stock-site.example/APP/removeConcern";
		 stringRequest = new CookieStringRequest(
				Request.Method.POST, url, new Response.Listener<String>() {
	                    @Override
	                    public void onResponse(String string) {
	                    	// An empty reply does nothing, with no toast and no change to the
	                    	// list.
	                    	if(!TextUtils.isEmpty(string)){
	        					try {
	        						JSONObject obj = new JSONObject(string);
	        						String status = obj.optString("status");
	        						String data=obj.optString("data");
	        						// The server's data text is shown whether or not the status
	        						// means success.
	        						Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
	        						// Only status "0" counts as success. The cache is updated
	        						// first, then the tracker is removed from datas by equals on
	        						// the object itself, then the adapter redraws.
	        						if (status.equals("0")) {
	        						MemoryBuffer.MemBufUserConcernTracker.removeConcern(userId,tu.trackId);
	        			        	datas.remove(tu);
	        						notifyDataSetChanged();
	        						}
	        					} catch (JSONException e) {
	        						e.printStackTrace();
	        						Toast.makeText(context, "移除失败", Toast.LENGTH_SHORT).show();
	        					}
	        				}    	
	                    }

	                },
	                new Response.ErrorListener() {
	                    @Override
	                    public void onErrorResponse(VolleyError volleyError) {
	                       Toast.makeText(context, "移除失败", Toast.LENGTH_SHORT).show();
	                       
	                    }
	                }   ) {

	            @Override
	            protected Map<String, String> getParams() throws AuthFailureError {
	                // LinkedHashMap keeps the order userID, then concern_user_id. CSecurity.md5
	                // receives the map only after both entries are in place.
	                Map<String, String> params = new LinkedHashMap<String, String>();   
	                params.put("userID", userId);
	                params.put("concern_user_id",tu.trackId);
	                CSecurity.md5(params);
	                return params;
	            }


	        };
		 stringRequest.setHeader(sessionID);
		 // Tagging with AttentionFansFragment.TAG lets the queue cancel this request together with
		 // any others carrying the same tag.
		 stringRequest.setTag(AttentionFansFragment.TAG);
		 RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
		
	}
	/**
	 * 功能名称： 根据值的正负，设置显示颜色
	 */
	public void ChangeColor(TextView view,String value) {
		view.setText(value);
		String[] ss = value.split("%");
		if (ss.length >= 1 && !ss[0].equals("")) {
			if (Double.parseDouble(ss[0]) > 0) {
				view.setTextColor(context.getResources().getColor(
						R.color.TextColorRed_FD0000));
			} else {
				view.setTextColor(context.getResources().getColor(
						R.color.txtColorGreen_21d400));
			}
		}

	}
	static class ViewHolder {
		public ImageView icon;
		public TextView txt_experts_name;
		public TextView txt_experts_profit;
		public Button btn_track;

	}
 }
