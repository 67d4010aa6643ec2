/*
 * Shows topic types with a title, an introduction and a check image that is visible only when the
 * item's selectFlag is set. setDataList replaces the data with a copy and addDataList appends.
 * returnDataList hands out the live list so callers can change selectFlag. After such a change,
 * updateView reapplies just the check image on one existing row, while getView binds a whole row.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.TopicTypeDataBean;

import java.util.ArrayList;
import java.util.List;

public class TopicTypeSelectAapter extends BaseAdapter {

	

	/**
	 * Null until setDataList or addDataList runs; getCount reports 0 meanwhile.
	 */
	private List<TopicTypeDataBean> dataList;
	private Context context;
	protected LayoutInflater inflater;

	public TopicTypeSelectAapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		if (dataList != null) {
			return dataList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (dataList != null) {
			return dataList.get(arg0);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public class ViewHolder {
		private ImageView rightImageView;
		private TextView titleTextView;
		private TextView introdutionTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.topic_type_slect_iteam_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.rightImageView = (ImageView) convertView
					.findViewById(R.id.image_topic_type_select_right);
			viewHolder.titleTextView = (TextView) convertView
					.findViewById(R.id.image_topic_type_select_title);
			viewHolder.introdutionTextView = (TextView) convertView
					.findViewById(R.id.image_topic_type_select_introdution);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TopicTypeDataBean item=(TopicTypeDataBean) getItem(position);
		// Only the title is trimmed; the introduction is shown as given.
		viewHolder.titleTextView.setText(item.name.trim());
	    viewHolder.introdutionTextView.setText(item.introduction);
		setSelect(viewHolder, position);
		return convertView;
	}
	/**
	 * Reads selectFlag from the current item, so that position must exist in dataList; getView and
	 * updateView both use this.
	 */
	private void setSelect(ViewHolder viewHolder,int postion){
	    TopicTypeDataBean item=(TopicTypeDataBean) getItem(postion);
	    if(item.selectFlag){
	        viewHolder.rightImageView.setVisibility(View.VISIBLE);
	    }else{
	        viewHolder.rightImageView.setVisibility(View.GONE);
	    }
	}
	 /** 更新可见的ListView
     * @param view
     * @param position
     */
    public void updateView(View view,int position) {
        // Returns at once for a null view; any other view must be a row built by getView, since
        // its tag is cast to ViewHolder.
        if(view==null){
            return;
        }
           ViewHolder  viewHolder = (ViewHolder) view.getTag();
          // The check image is looked up again and stored in the holder before setSelect uses it.
          viewHolder.rightImageView = (ImageView) view
                  .findViewById(R.id.image_topic_type_select_right);
          setSelect(viewHolder, position);
    }

	public void setDataList(List<TopicTypeDataBean> datas) {
		dataList = new ArrayList<TopicTypeDataBean>();
		dataList.addAll(datas);
		notifyDataSetChanged();
	}

	public void addDataList(List<TopicTypeDataBean> datas) {
		if (dataList == null) {
			setDataList(datas);
		} else {
			dataList.addAll(datas);
			notifyDataSetChanged();
		}
	}
	/**
	 * Returns the adapter's own list, not a copy, so a caller's edits appear on the next redraw.
	 */
	public List<TopicTypeDataBean> returnDataList(){
	    return dataList;	    
	}
}
