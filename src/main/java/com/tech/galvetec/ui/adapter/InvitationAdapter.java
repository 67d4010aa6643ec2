/*
 * Builds rows for an invitation list from lv_item_invitation. The first time a row view is needed,
 * its text views, image views and linear-layout sections are looked up once and kept in a
 * ViewHolder set as the view's tag, and recycled views reuse that holder. getCount reports zero
 * and getItem returns null, so a list bound to this adapter requests no rows.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;

/**
 * 该类 邀请界面列表适配器
 */
public class InvitationAdapter extends BaseAdapter  {
	private LayoutInflater mInflater = null;
	private Context context;

	public InvitationAdapter(Context context) {
		super();
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created only for a newly inflated view. A recycled convertView already
		// carries its holder in the tag.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_invitation, parent,
					false);

			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.tv_invitationmsg = (TextView) convertView
					.findViewById(R.id.tv_invitationmsg);
			holder.tv_invitation_remark = (TextView) convertView
					.findViewById(R.id.tv_invitation_remark);
			holder.tv_publish_time = (TextView) convertView
					.findViewById(R.id.tv_publish_time);
			holder.tv_praise_sum = (TextView) convertView
					.findViewById(R.id.tv_praise_sum);
			holder.tv_user_position = (TextView) convertView
					.findViewById(R.id.tv_user_position);
			
			holder.iv_userphoto = (ImageView) convertView  
					.findViewById(R.id.iv_userphoto);
			holder.iv_praise = (ImageView) convertView
					.findViewById(R.id.iv_userphoto);
			holder.iv_comment = (ImageView) convertView
					.findViewById(R.id.iv_userphoto);
			
			holder.lin_invitation_other = (LinearLayout) convertView
					.findViewById(R.id.lin_invitation_other);
			holder.lin_usermsg = (LinearLayout) convertView
					.findViewById(R.id.lin_usermsg);
			holder.lin_invitationmsg = (LinearLayout) convertView
					.findViewById(R.id.lin_invitationmsg);
			
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		return convertView;
	}
	
	 /**
	  * The fields are private, but Java lets the enclosing adapter read and write private members
	  * of its nested class, so getView can fill them directly.
	  */
	 class ViewHolder {
		private TextView tv_username;
		private TextView tv_invitationmsg;
		private TextView tv_invitation_remark;
		private TextView tv_publish_time;
		private TextView tv_praise_sum;
		private TextView tv_user_position;
		
		private ImageView iv_userphoto;
		private ImageView iv_praise;
		private ImageView iv_comment;
		
		private LinearLayout lin_invitation_other;
		private LinearLayout lin_usermsg;
		private LinearLayout lin_invitationmsg;
	}

}
