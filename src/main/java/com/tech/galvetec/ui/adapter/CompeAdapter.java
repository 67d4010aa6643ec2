/*
 * A list adapter for MyCompetitionDataBean rows, showing name, member count, time, founder, cover
 * image, and status, verification, official and award markers. The constructor's type value
 * decides which of these markers appear. The constructor also registers a local broadcast receiver
 * for Const.BROADCAST_COMPETITION, which stays registered until unRegisterReciver is called. When
 * a broadcast arrives, that receiver edits datas in place: type 1 toggles is_join on the matching
 * row, other types drop a row on flag 0, and types 2 and 3 insert an unseen bean at the top on
 * flag 1. The rows come from setDataList, addDataList and clearDataList, each followed by a
 * notify.
 */
package com.tech.galvetec.ui.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.MyCompetitionDataBean;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

public class CompeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Stays null until setDataList or addDataList is called. While it is null, getCount is 0 and
	 * incoming broadcasts are ignored.
	 */
	public List<MyCompetitionDataBean> datas;
	/**
	 * Value 1 shows the status label and the joined marker. Value 2 hides the intro, verification,
	 * bar and status views. The receiver treats 1 differently from 2 and 3.
	 */
	private int type;
        public CompeStatusBroadcastReciver statusBroadcastReciver;

	private LayoutInflater mInflater = null;

	public CompeAdapter(Context context, int type) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.type = type;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Const.BROADCAST_COMPETITION);
                statusBroadcastReciver = new CompeStatusBroadcastReciver();
                // Each adapter instance registers its own receiver here, and the registration
                // holds a reference to this adapter until unRegisterReciver runs.
                LocalBroadcastManager.getInstance(context).registerReceiver(statusBroadcastReciver, intentFilter);
	}

        /**
         * Call this when the owning screen is finished; otherwise the receiver keeps editing and
         * notifying this adapter.
         */
        public void unRegisterReciver() {
                if (statusBroadcastReciver != null) {
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusBroadcastReciver);
                }
        }

	@Override
	public int getCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when datas is null, and getCount is 0 in that case, so the list does
		// not request items.
		return datas != null ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.lv_item_competition, parent, false);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_competition);
			holder.txt_compe_name = (TextView) convertView
					.findViewById(R.id.txt_compe_name);
			holder.txt_compe_participates = (TextView) convertView
					.findViewById(R.id.txt_compe_participates);
			holder.txt_compe_time = (TextView) convertView
					.findViewById(R.id.txt_compe_time);
			holder.txt_compe_founder = (TextView) convertView
					.findViewById(R.id.txt_compe_founder);
			holder.txt_compe_intros = (TextView) convertView
					.findViewById(R.id.txt_compe_intros);
			holder.statusTextView = (TextView) convertView
					.findViewById(R.id.txt_compe_status);
			holder.verifiImageView = (ImageView) convertView
					.findViewById(R.id.imgae_cope_verification);
			holder.verticalBarView = convertView
					.findViewById(R.id.view_compe_vertical_bar);
			holder.officialImageView = (ImageView) convertView
					.findViewById(R.id.image_competition_iteam_official);
			holder.awardImageView = (ImageView) convertView
					.findViewById(R.id.image_competition_iteam_award);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
                // Binding assumes datas is non-null, which holds whenever getCount is above zero.
                MyCompetitionDataBean cg = (MyCompetitionDataBean) getItem(position);

		// An is_red value of 1 draws the name in the title bar color; any other value draws it in
		// black.
		if (cg.is_red == 1) {
			holder.txt_compe_name.setTextColor(context.getResources().getColor(R.color.title_bar_background));
		} else {
			holder.txt_compe_name.setTextColor(context.getResources().getColor(R.color.TextColorBlack));
		}
		holder.txt_compe_name.setText(cg.name);

		// The label is two characters followed by two spaces, and the count starts at index 4. The
		// span covers indexes 0 to 2, the label and the first space, so for a member_quantity of
		// 25 only "25" keeps the default color.
		SpannableStringBuilder style = new SpannableStringBuilder("人数  "
				+ cg.member_quantity);
		style.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.bgBlackColor_63)), 0, 3,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		holder.txt_compe_participates.setText(style);
		holder.txt_compe_time.setText(cg.add_time);
		// The competition_founder_tt resource is a format string that receives user_name.
		holder.txt_compe_founder.setText(String.format(context.getString(R.string.competition_founder_tt), cg.user_name));

		// Only types 1 and 2 change visibility here; other type values leave these views as the
		// layout inflated them. The verification icon's final state is set further down for every
		// type.
		if (type == 2) {
			holder.txt_compe_intros.setVisibility(View.INVISIBLE);
			holder.verifiImageView.setVisibility(View.INVISIBLE);
			holder.verticalBarView.setVisibility(View.INVISIBLE);
			holder.statusTextView.setVisibility(View.GONE);

		} else if (type == 1) {
			holder.statusTextView.setVisibility(View.VISIBLE);
			// In type 1, is_join of 1 shows the "已参加" text and the vertical bar; any other value
			// hides both.
			if (cg.is_join == 1) {
				holder.txt_compe_intros.setVisibility(View.VISIBLE);
				holder.txt_compe_intros.setText("已参加");
				holder.verticalBarView.setVisibility(View.VISIBLE);
			} else {
				holder.txt_compe_intros.setVisibility(View.INVISIBLE);
				holder.verticalBarView.setVisibility(View.INVISIBLE);
			}
		}

		if (cg.zhuangtai != null) {
			holder.statusTextView.setText(cg.zhuangtai);
		}

		// The icon stays hidden only for an open group without question privacy. An is_open of 0
		// shows the closed image, taking precedence over question_privacy. An open group with
		// question_privacy 1 shows the question image.
		if (cg.is_open == 1 && cg.question_privacy == 0) { // 公开且未设置问题隐私
			holder.verifiImageView.setVisibility(View.INVISIBLE);
		} else {
			holder.verifiImageView.setVisibility(View.VISIBLE);
			if (cg.is_open == 0) {// 关闭
				holder.verifiImageView
						.setImageResource(R.drawable.image_cope_verification_close);
			} else if (cg.question_privacy == 1) {
				holder.verifiImageView
						.setImageResource(R.drawable.image_cope_verification_question);
			}
		}

		// The official and award markers use GONE, so the row collapses their space when they are
		// not shown.
		if (cg.is_official == 1) {
			holder.officialImageView.setVisibility(View.VISIBLE);
		} else {
			holder.officialImageView.setVisibility(View.GONE);
		}

		if (cg.is_award == 1) {
			holder.awardImageView.setVisibility(View.VISIBLE);
		} else {
			holder.awardImageView.setVisibility(View.GONE);
		}

		// The cover loads asynchronously, showing the default background while loading and on
		// failure. Any exception is printed and the row is still returned.
		if (cg.cover != null) {
			try {
				LUtils.getBitmapUtils(context)
						.configDefaultLoadingImage(
								R.drawable.invitation_image_default_bg)
						.configDefaultLoadFailedImage(
								R.drawable.invitation_image_default_bg)
						.display(holder.icon, cg.cover);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.icon
					.setImageResource(R.drawable.invitation_image_default_bg);
		}
		return convertView;
	}

	/**
	 * Copies the caller's list into a fresh ArrayList; a null argument fails in addAll.
	 */
	public void setDataList(List<MyCompetitionDataBean> list) {
		datas = new ArrayList<MyCompetitionDataBean>();
		datas.addAll(list);
		this.notifyDataSetChanged();
	}

	public void addDataList(List<MyCompetitionDataBean> list) {
		if (datas == null) {
			setDataList(list);
		} else {
			datas.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	public List<MyCompetitionDataBean> getDataList() {
		return datas;
	}

	/**
	 * Empties the list in place and keeps it non-null. It notifies only when at least one row was
	 * actually removed.
	 */
	public void clearDataList() {
		if (datas != null && datas.size() > 0) {
			datas.clear();
			notifyDataSetChanged();
		}
	}

        /**
         * A broadcast must carry a "cgBean" parcelable whose group_id can be compared, and an int
         * "flag", which defaults to -1 and then changes nothing. Matching uses group_id.equals, so
         * each row's group_id must be non-null.
         */
        class CompeStatusBroadcastReciver extends BroadcastReceiver {
                @Override
                public void onReceive(Context arg0, Intent intent) {
                        if (datas != null) {
                                MyCompetitionDataBean cg = intent.getParcelableExtra("cgBean");
                                int flag = intent.getIntExtra("flag", -1);
                                boolean found = false;
                                for (int i = 0; i < datas.size(); i++) {
                                        MyCompetitionDataBean competitionGroup = datas.get(i);
                                        // Stops at the first matching group. The break right after
                                        // remove(i) keeps the loop from reading past a shifted
                                        // index.
                                        if (competitionGroup.group_id.equals(cg.group_id)) {
                                                found = true;
                                                // For example, in type 1 a flag of 1 sets is_join to
                                                // 1, and the row then shows the joined text. In
                                                // types 2 and 3 a flag of 0 deletes the row, while a
                                                // flag of 1 for a row already present changes
                                                // nothing.
                                                if (type == 1) {
                                                        if (flag == 1) {
                                                                competitionGroup.is_join = 1;
                                                        } else if (flag == 0) {
                                                                competitionGroup.is_join = 0;
                                                        }
                                                } else {
                                                        if (flag == 0) { // flag为0时从列表移除
                                                                datas.remove(i);
                                                        }
                                                }
                                                break;
                                        }
                                }
                                // This runs after the scan, and puts the broadcast's own bean at
                                // the top when no match was found.
                                if (type == 2 || type == 3) {
                                        // Type 1 never inserts, so a group missing from its list
                                        // stays missing. Inserting at index 0 shifts every
                                        // existing row down by one.
                                        if (flag == 1 && !found) { // flag为1时加到列表首位
                                                datas.add(0, cg);
                                        }
                                }
                                // Notifies after every broadcast while datas exists, even when no
                                // row matched or changed.
                                CompeAdapter.this.notifyDataSetChanged();
                        }
                }
        }

	/**
	 * Caches the inflated row's views in its tag, so getView binds without repeated lookups.
	 */
	static class ViewHolder {
		public ImageView icon;
		public TextView txt_compe_name;
		public TextView txt_compe_participates;
		public TextView txt_compe_time;
		public TextView txt_compe_founder;
		public TextView txt_compe_intros;// 已参加
		public TextView statusTextView;// 状态
		public ImageView verifiImageView;// 认证
		private View verticalBarView;

		private ImageView officialImageView;// 是否是官方赛事圈
		private ImageView awardImageView;// 是否有奖

	}

}
