/*
 * Lists fixed option strings for a popup, taken from one of two string-array resources picked by
 * type: 1 selects posting_details_select, any other value topic_type_details_select. The entry
 * equal to typeNameString is drawn in one color and all others in another, which marks the current
 * choice.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;

public class TopicTypePopAdapter extends BaseAdapter {

	private String[] typeStrings;
	private int type;
	private String typeNameString;
	private Context context;
	
	/**
	 * The array is loaded once here, so the options stay fixed for the adapter's lifetime.
	 */
	public TopicTypePopAdapter(Context context,String typeNameString,int type) {
	    this.type=type;
		this.context=context;
		this.typeNameString=typeNameString;
	    if(type==1){
	        typeStrings = context.getResources().getStringArray(R.array.posting_details_select);
        }else{
            typeStrings = context.getResources().getStringArray(R.array.topic_type_details_select);
        }
	}

	@Override
	public int getCount() {
		return typeStrings.length;
	}

	@Override
	public Object getItem(int arg0) {
		return typeStrings[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.popup_topic_type_iteam_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String str = typeStrings[position];
		holder.typeTextView.setText(str);
		// An exact, case-sensitive match; a null typeNameString matches nothing and leaves every
		// row in the plain color.
		if(str.equals(typeNameString)){
			holder.typeTextView.setTextColor(context.getResources().getColor(R.color.text_color_ff2326));
		}else{
			holder.typeTextView.setTextColor(context.getResources().getColor(R.color.public_text_color_999999));
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView typeTextView;

		public ViewHolder(View convertView) {
			typeTextView = (TextView) convertView.findViewById(R.id.topic_type_popupwindow_type);
		}
	}

}
