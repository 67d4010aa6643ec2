/*
 * Lists collected posts, each with the author's avatar, name and time, a title, an emoji-handled
 * message, view, reply and like counts, and a follow button. The follow button's look comes from
 * the item's isconcer field. A tap on it only reports the item to the SetToCallBack given to
 * setCallBack. updateSingleRow flips isconcer for one item and rebinds just that row if it is on
 * screen, instead of refreshing the whole list.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.MyCollectListBean;
import com.tech.galvetec.ui.emoji.EmojiUtils;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectListAdapter extends BaseAdapter {
	private Context m_context = null;
	private LayoutInflater mInflater;
	class ViewHolder {
		public ImageView iv_mycollect_head;
		public TextView tv_collected_username;
		public TextView tv_collected_time;
		public TextView tv_collected_title;
		public TextView contentTextView;
		public TextView attentionTextView;
		public TextView tv_looked_num;
		public TextView tv_answered_num;
		public TextView agreeTextView;
		public TextView shareTextView;
	}

	public ArrayList<MyCollectListBean.DataBean> datas;
	/**
	 * Optional: taps on the follow button are ignored while it is null.
	 */
	private SetToCallBack callBack;

	public MyCollectListAdapter(Context context) {
		this.m_context = context;
		mInflater=LayoutInflater.from(m_context);
	}

	@Override
	public int getCount() {
		if(datas != null){
			return datas.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for any position outside 0..size-1. For example, position 5 with 5 items
		// gives null.
		if(datas.size() == 0){
			return null;
		}
		if (arg0 < 0 || datas.size() <= arg0) {
			return null;
		}
		return datas.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The row is kept in a separate local, and a reused view's holder comes from its tag.
		// updateSingleRow passes an on-screen child here as convertView to rebind it in place.
		ViewHolder	holder = null;
		View view = null;

		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_my_collect, parent,
					false);
			holder.iv_mycollect_head = (ImageView) view.findViewById(R.id.iv_mycollect_head);	// 头像
			holder.tv_collected_username = (TextView) view.findViewById(R.id.tv_collected_username);
			holder.tv_collected_time = (TextView) view.findViewById(R.id.tv_collected_time);
			holder.tv_collected_title = (TextView) view.findViewById(R.id.tv_collected_title);
			holder.contentTextView = (TextView) view.findViewById(R.id.tv_collected_content);
			holder.attentionTextView = (TextView) view.findViewById(R.id.tv_collected_attention);
			holder.tv_looked_num = (TextView) view.findViewById(R.id.tv_looked_num);
			holder.tv_answered_num = (TextView) view.findViewById(R.id.tv_answered_num);
			holder.agreeTextView = (TextView) view.findViewById(R.id.tv_collected_agree_quantity);
			holder.shareTextView = (TextView) view.findViewById(R.id.tv_collected_share);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		final MyCollectListBean.DataBean bean = datas.get(position);
		holder.tv_collected_username.setText(bean.user_name);	// 用户的昵称
		holder.tv_collected_time.setText(bean.add_time);	// 添加时间
		holder.tv_collected_title.setText(bean.title);		// 标题
		EmojiUtils.handlerEmojiText(holder.contentTextView, bean.message, m_context);
		holder.tv_looked_num.setText(bean.view_quantity);	// 查看人数
		holder.tv_answered_num.setText(bean.reply_quantity);	// 回复人数
		holder.agreeTextView.setText(bean.agree_quantity);	//点赞数量

		// With no avatar, ic_gray_head is set directly and nothing is loaded. Otherwise the same
		// image stands in while loading and if loading fails.
		if (!TextUtils.isEmpty(bean.avatar) && !bean.avatar.equals("")) {
			LUtils.getHeadBitmapUtils(m_context)
					.configDefaultLoadingImage(R.drawable.ic_gray_head)
					.configDefaultLoadFailedImage(R.drawable.ic_gray_head)
					.display(holder.iv_mycollect_head, bean.avatar);
		} else {
			holder.iv_mycollect_head.setImageResource(R.drawable.ic_gray_head);
		}

		// 关注
		if (bean.isconcer == 0) {
			// isconcer 0 shows the +关注 style. Any other value shows the grey 已关注 style.
			holder.attentionTextView.setBackgroundResource(R.drawable.button_style);
			holder.attentionTextView.setText("+关注");
			holder.attentionTextView.setTextColor(m_context.getResources().getColor(R.color.title_bar_background));
		} else {
			holder.attentionTextView.setBackgroundResource(R.drawable.button_color_aaaaaa_style);
			holder.attentionTextView.setText("已关注");
			holder.attentionTextView.setTextColor(m_context.getResources().getColor(R.color.public_color_aaaaaa));
		}
		// The listener captures this bean and position and is replaced on every bind. The click
		// does not change isconcer itself, so the callback owner has to update the item, for
		// example through updateSingleRow.
		holder.attentionTextView
				.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(callBack != null){
							callBack.toRequest(bean,position);
						}
					}
				}));

		return view;
	}

	/**
	 * Copies into a fresh list and refreshes. A null argument throws.
	 */
	public void setDataList(List<MyCollectListBean.DataBean> datas){
		this.datas = new ArrayList<>();
		this.datas.addAll(datas);
		// 刷新数据
		this.notifyDataSetChanged();
	}

	public void addDataList(List<MyCollectListBean.DataBean> datas){
		if (this.datas == null) {
			setDataList(datas);
		}else{
			this.datas.addAll(datas);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Never returns null: on the first call it creates and keeps an empty list.
	 */
	public List<MyCollectListBean.DataBean> getdatas(){
		if(this.datas == null){
			this.datas = new ArrayList<>();
		}
		return this.datas;
	}

//	限定一个方法来更新listview中的数据，传入view，和需要更新的position，这里只更新单条数据
	public void updateSingleRow(ListView listView, int position) {
		// Flips isconcer for one item and rebinds only that row when it is visible. Child index is
		// position + header count - first, e.g. one header, first visible 10 and position 12 give child 3.
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		// getdatas never returns null, but get still throws for a position outside the list.
		MyCollectListBean.DataBean bean = getdatas().get(position);
		if (bean.isconcer == 0) {
			bean.isconcer = 1;
		} else {
			bean.isconcer = 0;
		}
		int childIndex = position + listView.getHeaderViewsCount() - firstVisiblePosition;
		//需要更新的项的位置在显示的区域内时，需要调用getview方法进行更新
		if (childIndex >= 0 && childIndex < listView.getChildCount()) {
			// get the item's view for it to be updated
			// 得到要更新的文章view，因为可拉动的view总比所有显示的数量少，所以将所需更新的view的i减去一开始看见的第一个view的i，得到的view就是当前需要更新的view
			View view = listView.getChildAt(childIndex);
			//再调用地getView方法进行局部刷新
			getView(position, view, listView);
		}
	}


	/**
	 * Replaces any earlier callback. Passing null turns follow taps into no-ops.
	 */
	public void setCallBack(SetToCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Receives the tapped row's bean and its adapter position.
	 */
	public interface SetToCallBack{
		void toRequest(MyCollectListBean.DataBean bean, int position);
	}
}
