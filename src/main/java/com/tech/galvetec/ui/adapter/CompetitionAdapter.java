/*
 * Shows competitions as list rows built from MyCompetitionDataBean objects. These come from
 * setDataList or addDataList, or from the public datas list of CompetitionGroup, which
 * notifyDataSetChanged turns into beans. getView inflates item_competition_layout only when no
 * view is recycled and keeps a ButterKnife-bound ViewHolder in the view tag. It then maps each
 * bean field to text, visibility and badge images, and loads the avatar and cover through LUtils.
 * Tapping the username opens UserDetailActivity1 with userid and username extras; tapping the row
 * opens the bean's detailUrl unless the adapter was built with type 1.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.CompetitionGroup;
import com.tech.galvetec.model.MyCompetitionDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的竞赛的adapter
 * 
 */
public class CompetitionAdapter extends BaseAdapter {
	int _talking_data_codeless_plugin_modified;

	private Context context;
	private List<MyCompetitionDataBean> dataList;
	protected LayoutInflater inflater;
	/**
	 * Stays 0 with the one-argument constructor, so row clicks remain enabled there; only the
	 * value 1 disables them.
	 */
	private int type;

	public CompetitionAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public CompetitionAdapter(Context context, int type) {
		super();
		this.type = type;// 1: item click does not open the detail page
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 比赛组列表（CompetitionGroup）：调用方改动该列表后 notifyDataSetChanged 即按它重建行
	 */
	public List<CompetitionGroup> datas;

	/**
	 * While datas is non-null, each call replaces dataList with beans rebuilt from the groups.
	 * setDataList, addDataList and clear all end here, so their changes are overwritten in that
	 * case. Only the copied fields are set; introduction, startTime, avatar, detailUrl and the
	 * rest keep the value a new MyCompetitionDataBean starts with. With datas null, dataList is
	 * left as it is.
	 */
	@Override
	public void notifyDataSetChanged() {
		if (datas != null) {
			dataList = new ArrayList<MyCompetitionDataBean>();
			for (CompetitionGroup group : datas) {
				MyCompetitionDataBean bean = new MyCompetitionDataBean();
				bean.group_id = group.groupId;
				bean.web_id = String.valueOf(group.web_id);
				bean.name = group.name;
				bean.member_quantity = group.memberQuantity;
				bean.cover = group.cover;
				bean.add_time = group.addTime;
				bean.user_name = group.userName;
				bean.isMember = group.isMember;
				bean.is_join = group.is_join;
				bean.is_open = group.is_open;
				bean.question_privacy = group.question_privacy;
				bean.zhuangtai = group.zhuangtai;
				dataList.add(bean);
			}
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Reports 0 rows while dataList is null, so the list never asks getView for a row before
		// data exists.
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList != null ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) { // if it's not recycled, initialize some
									// attributes
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_competition_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads dataList directly; positions below getCount are the only ones requested, so this
		// is reached only once the list exists.
		final MyCompetitionDataBean dataBean = dataList.get(position);
		holder.tvCompetitionName.setText(dataBean.name);
		holder.tvCompetitionIntroduce.setText(dataBean.introduction);
		holder.tvUsername.setText(dataBean.user_name);
		// Joins start and end with a tilde, so "A" and "B" show as "A~B"; a null part shows as the
		// text null.
		holder.tvTime.setText(dataBean.startTime + "~" + dataBean.endTime);
		holder.tvCapital.setText(dataBean.capital);
		holder.tvCompetitionIntroduce.setEllipsize(TextUtils.TruncateAt.END);
		// The introduction gets one line when a school name shows and two lines otherwise. Both
		// branches set it because a recycled row keeps the last value.
		if (!TextUtils.isEmpty(dataBean.s_name)) {
			holder.tvSchoolName.setVisibility(View.VISIBLE);
			holder.tvSchoolName.setText(dataBean.s_name);
			holder.tvCompetitionIntroduce.setLines(1);
		} else {
			holder.tvSchoolName.setVisibility(View.GONE);
			holder.tvCompetitionIntroduce.setLines(2);
		}
		if (dataBean.is_award == 1) {
			holder.ivRewardCompetitionFlag.setVisibility(View.VISIBLE);
			holder.ivRewardCompetitionFlag
					.setImageResource(R.drawable.reward_img);
		} else {
			holder.ivRewardCompetitionFlag.setVisibility(View.GONE);
		}
		// is_official picks the badge: 1 shows icon_guan, 2 shows icon_group and 3 shows
		// icon_school. 4 shows icon_school and also makes the reward flag visible with icon_class,
		// overriding the is_award result above, so this block must run after that one.
		if (dataBean.is_official == 1) {
			holder.ivMyCompetitionFlag.setVisibility(View.VISIBLE);
			holder.ivMyCompetitionFlag.setImageResource(R.drawable.icon_guan);
		} else if (dataBean.is_official == 2) {
			holder.ivMyCompetitionFlag.setVisibility(View.VISIBLE);
			holder.ivMyCompetitionFlag.setImageResource(R.drawable.icon_group);
		} else if (dataBean.is_official == 3) {
			holder.ivMyCompetitionFlag.setVisibility(View.VISIBLE);
			holder.ivMyCompetitionFlag.setImageResource(R.drawable.icon_school);
		}else if (dataBean.is_official == 4) {
			holder.ivRewardCompetitionFlag.setVisibility(View.VISIBLE);
			holder.ivRewardCompetitionFlag.setImageResource(R.drawable.icon_class);
			holder.ivMyCompetitionFlag.setVisibility(View.VISIBLE);
			holder.ivMyCompetitionFlag.setImageResource(R.drawable.icon_school);
		} else {
			holder.ivMyCompetitionFlag.setVisibility(View.GONE);
		}
		// statusInt is text: "1", "2" and "3" pick the not-started, ongoing and finished images.
		// INVISIBLE keeps the badge's space in the row, unlike GONE.
		if (!TextUtils.isEmpty(dataBean.statusInt)) {
			if ("2".equals(dataBean.statusInt)) {
				holder.ivCompetitionStatus
						.setImageResource(R.drawable.competition_ongoing_img);
				holder.ivCompetitionStatus.setVisibility(View.VISIBLE);
			} else if ("3".equals(dataBean.statusInt)) {
				holder.ivCompetitionStatus
						.setImageResource(R.drawable.competition_finish_img);
				holder.ivCompetitionStatus.setVisibility(View.VISIBLE);
			} else if ("1".equals(dataBean.statusInt)) {
				holder.ivCompetitionStatus
						.setImageResource(R.drawable.competition_no_start_img);
				holder.ivCompetitionStatus.setVisibility(View.VISIBLE);
			} else {
				holder.ivCompetitionStatus.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.ivCompetitionStatus.setVisibility(View.INVISIBLE);
		}
		// An exception while starting the load is printed and ignored, so one row cannot stop the
		// list from drawing. An empty avatar sets the placeholder directly so a recycled row does
		// not keep the previous picture.
		if (!TextUtils.isEmpty(dataBean.avatar)) {
			try {
				LUtils.getHeadBitmapUtils(context)
						.configDefaultLoadingImage(R.drawable.photo)
						.configDefaultLoadFailedImage(R.drawable.photo)
						.display(holder.ivIcon, dataBean.avatar);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.ivIcon.setImageResource(R.drawable.photo);
		}
		if (!TextUtils.isEmpty(dataBean.cover)) {
			try {
				LUtils.getBitmapUtils(context)
						.configDefaultLoadingImage(
								R.drawable.invitation_image_default_bg)
						.configDefaultLoadFailedImage(
								R.drawable.invitation_image_default_bg)
						.display(holder.ivCompetition, dataBean.cover);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.ivCompetition
					.setImageResource(R.drawable.invitation_image_default_bg);
		}

		// Listeners are set again on every bind so a recycled row captures the current dataBean,
		// not the one it showed before.
		holder.tvUsername.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								UserDetailActivity1.class);
						intent.putExtra("userid", dataBean.user_id);
						intent.putExtra("username", dataBean.user_name);
						context.startActivity(intent);
					}
				}));
		
			// With type 1 no row listener is ever set, and type is fixed per adapter, so rows of
			// such an adapter never carry one. When detailUrl is empty the row tap does nothing.
			if(type != 1){
				convertView.setOnClickListener(DotOnclickListener
						.getDotOnclickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (!TextUtils.isEmpty(dataBean.detailUrl)) {
									GalveTecTools.goBrower(context, dataBean.detailUrl);
								}
							}
						}));
			}
			
		return convertView;
	}

	static class ViewHolder {
		TextView tvCompetitionName;
		ImageView ivMyCompetitionFlag;
		ImageView ivRewardCompetitionFlag;
		TextView tvCompetitionIntroduce;
		ImageView ivCompetition;
		CircleImageView ivIcon;
		TextView tvUsername;
		ImageView ivCompetitionStatus;
		TextView tvTime;
		TextView tvCapital;
		TextView tvSchoolName;

		/**
		 * Fills the fields through CompetitionAdapter$ViewHolder$$ViewBinder.bind, which throws if
		 * the layout lacks any required id.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Copies the given list, so later changes to the caller's list do not reach the adapter;
	 * ArrayList.addAll throws on a null argument.
	 */
	public void setDataList(List<MyCompetitionDataBean> dataList) {
		this.dataList = new ArrayList<MyCompetitionDataBean>();
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current list, or starts a new one through setDataList when none exists yet.
	 */
	public void addDataList(List<MyCompetitionDataBean> dataList) {
		if (this.dataList == null) {
			setDataList(dataList);
		} else {
			this.dataList.addAll(dataList);
			notifyDataSetChanged();
		}
	}

	public void clear() {
		if (dataList != null) {
			dataList.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live list and creates an empty one if needed. Changes made through it show only
	 * after notifyDataSetChanged, which rebuilds from datas if datas is set.
	 */
	public List<MyCompetitionDataBean> getDataList() {
		if (dataList == null) {
			dataList = new ArrayList<MyCompetitionDataBean>();
		}
		return dataList;
	}
}
