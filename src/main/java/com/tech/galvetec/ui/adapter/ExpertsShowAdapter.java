/*
 * A list adapter for TrackerUser rows, showing avatar, name, one to three metric columns or a
 * recommendation reason, and a follow button. The constructor's type selects which metrics and
 * labels appear. When logged out, the follow button opens LoginActivity. When logged in, it posts
 * the row's TrackerUser on the default EventBus and stores the row position in currentPosition.
 * updateSingleRow later uses that stored position to write a new guanzhu value into the bean and
 * rebind only that row's on-screen view. Rows come from setDataList and addDataList, and
 * getDataList never returns null.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.TrackerUser;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExpertsShowAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Stays null until data is set, so getCount is 0. getDataList creates an empty list on demand.
	 */
	public ArrayList<TrackerUser> datas;
	/**
	 * Values 1 to 9 each select a layout in getView, and an unmatched value shows only the name,
	 * avatar and follow button. Because the type is fixed per adapter, every recycled row receives
	 * the same visibility changes.
	 */
	private int type = 1;
	private MyApplication myApp;

	/**
	 * Written by the follow-button click from the button's tag and read by updateSingleRow. The
	 * field is shared by all rows, so only the latest click is remembered.
	 */
	private int currentPosition;// 当前改变行

	private LayoutInflater mInflater = null;

	public ExpertsShowAdapter(Context context, int type) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.type = type;
		myApp = MyApplication.getApplication();
	}

	@Override
	public int getCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Always returns null; rows read datas directly, so callers that need a bean use
		// getDataList.
		return null;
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
                                .inflate(R.layout.lv_item_experts, parent, false);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.txt_experts_name = (TextView) convertView
					.findViewById(R.id.txt_experts_name);
			holder.txt_experts_profit = (TextView) convertView
					.findViewById(R.id.txt_experts_profit);
			holder.txt_income_profit = (TextView) convertView
					.findViewById(R.id.txt_income_profit);
			holder.txt_success_profit = (TextView) convertView
					.findViewById(R.id.txt_success_profit);

			holder.tv_allincome = (TextView) convertView
					.findViewById(R.id.tv_allincome);
			holder.tv_month_profit = (TextView) convertView
					.findViewById(R.id.tv_month_profit);
			holder.tv_success_profit = (TextView) convertView
					.findViewById(R.id.tv_success_profit);
			holder.tv_recommend_reason = (TextView) convertView
                                .findViewById(R.id.tv_recommend_reason);

			holder.btn_concern = (Button) convertView
					.findViewById(R.id.btn_concern);
			// {zongup} {lastmonthup} {successup}
			holder.lin_experts_profit = (LinearLayout) convertView
					.findViewById(R.id.lin_experts_profit);
			holder.lin_income_profit = (LinearLayout) convertView
					.findViewById(R.id.lin_income_profit);
			holder.lin_success_profit = (LinearLayout) convertView
					.findViewById(R.id.lin_success_profit);
                        holder.lin_index_niuren = (LinearLayout) convertView
                                .findViewById(R.id.lin_index_niuren);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// Reads datas directly by position, relying on getCount having returned its size.
		final TrackerUser tu = datas.get(position);
		holder.txt_experts_name.setText(tu.trackName);
		if (type == 1) {// 总收益率
			// Prefixes zongup with the txt_profitrate_s label inside a single text view.
			holder.txt_experts_profit.setText(context.getResources().getString(
					R.string.txt_profitrate_s)
					+ tu.zongup);
		} else if (type == 3 || type == 2) { // 人气
			// In types 2 and 3 the first column is relabelled for renqi, and the other two columns
			// collapse with GONE.
			holder.tv_allincome.setText(context.getResources().getString(
					R.string.input_renqi));
			holder.lin_income_profit.setVisibility(View.GONE);
			holder.lin_success_profit.setVisibility(View.GONE);
			holder.txt_experts_profit.setText(tu.renqi);
		} else if (type == 4) {
                        //总收益，单月收益，胜率
                        holder.txt_experts_profit.setText(tu.zongup);
                        holder.txt_income_profit.setText(tu.lastmonthup);
                        holder.txt_success_profit.setText(tu.successup);
                        // In type 4 each value is colored by its own string, so for example a
                        // negative lastmonthup and a positive successup can show different colors.
                        holder.txt_experts_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.zongup)));

                        holder.txt_income_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.lastmonthup)));
                        holder.txt_success_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.successup)));
                } else if (type == 5) {
                        //胜率,月收益
                        holder.lin_experts_profit.setVisibility(View.GONE);
                        holder.txt_income_profit.setText(tu.lastmonthup);
                        holder.txt_success_profit.setText(tu.successup);
                        holder.txt_success_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.successup)));
                        holder.txt_income_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.lastmonthup)));

                } else if (type == 6) {
                        //胜率,收益率
                        holder.tv_allincome.setText(context.getResources().getText(R.string.input_suss_rate1)); //胜率
                        // In type 6 the columns are reassigned: the first shows successup under
                        // the success-rate label, and the second shows zongup under the
                        // profit-rate label.
                        holder.tv_month_profit.setText(context.getResources().getText(R.string.txt_profitrate_s)); //收益率
                        holder.lin_success_profit.setVisibility(View.GONE);
                        holder.txt_income_profit.setText(tu.zongup);
                        holder.txt_experts_profit.setText(tu.successup);
                        holder.txt_income_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.zongup)));
                        holder.txt_experts_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.successup)));
                } else if (type == 7) {
                        //月收益,月资金增长率
                        holder.tv_allincome.setText(context.getResources().getText(R.string.txt_month_zz));
                        // In type 7 the first column shows monthzzl under txt_month_zz, and the
                        // second shows lastmonthup.
                        holder.lin_success_profit.setVisibility(View.GONE);
                        holder.txt_income_profit.setText(tu.lastmonthup);
                        holder.txt_experts_profit.setText(tu.monthzzl);
                        holder.txt_income_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.lastmonthup)));
                        holder.txt_experts_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.monthzzl)));
                } else if (type == 8) {
                        //收益率,最大回撤率
                        holder.tv_allincome.setText(context.getResources().getText(R.string.txt_max_huiche)); //最大回撤率
                        holder.tv_month_profit.setText(context.getResources().getText(R.string.txt_profitrate_s)); //收益
                        // In type 8 the first column shows huiche under txt_max_huiche, and the
                        // second shows zongup under the profit-rate label.
                        holder.lin_success_profit.setVisibility(View.GONE);
                        holder.txt_income_profit.setText(tu.zongup);
                        holder.txt_experts_profit.setText(tu.huiche);
                        holder.txt_income_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.zongup)));
                        holder.txt_experts_profit.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(tu.huiche)));

                } else if (type == 9) {
                        //推荐理由
                        holder.lin_index_niuren.setVisibility(View.GONE);
                        holder.tv_recommend_reason.setVisibility(View.VISIBLE);
                        holder.tv_recommend_reason.setText(tu.reason);

		}

		// Loads the avatar with the gray head as both the loading and the failure image. A null or
		// empty avatar sets the gray head directly.
		if (!TextUtils.isEmpty(tu.avator) && !tu.avator.equals("")) {
			LUtils.getHeadBitmapUtils(context)
					.configDefaultLoadingImage(R.drawable.ic_gray_head)
					.configDefaultLoadFailedImage(R.drawable.ic_gray_head)
					.display(holder.icon, tu.avator);
		} else {
			holder.icon.setImageResource(R.drawable.ic_gray_head);
		}

		// When logged out, the button shows txt_concern. When logged in, a guanzhu of "ready"
		// shows "+ 关注", and any other value, including null, shows "已关注".
		if (!myApp.isLogin()) {
			holder.btn_concern.setText(R.string.txt_concern);
		} else {
			if ("ready".equals(tu.guanzhu)) {
				holder.btn_concern.setText( "+ 关注");
			} else {
				// 已关注
				holder.btn_concern.setText("已关注");
			}
		}

		// The position goes into the tag because the listener reads it at click time; it is
		// rewritten on every bind, so a recycled button reports its current row.
		holder.btn_concern.setTag(position);
		holder.btn_concern.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!myApp.isLogin()) {
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				} else {
					// Posts the whole bean, and the current login state decides this branch at
					// click time, not at bind time.
					EventBus.getDefault().post(tu);
					currentPosition = (Integer) v.getTag();
				}
			}
		});
		return convertView;
	}

	/**
	 * 重画单行改变
	 * 
	 * @param listView
	 * @param state
	 */
	public void updateSingleRow(ListView listView, String state) {
		/* 获取当前可以看到的ListItem的首位置和末位置 */
		int firstPos = listView.getFirstVisiblePosition();
		// For example, with first visible 10, last visible 15 and currentPosition 12, the redraw
		// goes ahead and uses child index 12 - 10 + 1 = 3. A position past the last visible one
		// skips the redraw.
		int lastPos = listView.getLastVisiblePosition();
		/* 判断刷新的ListItem是否未超出可视区域的末位置 */
		if (currentPosition <= lastPos) {
			/* 通过调用getView刷新指定数据行 */
			View view = listView.getChildAt(currentPosition - firstPos + 1);
			// Writes the new state into the bean first, so the visible rebind and any later
			// getView both show it. No notifyDataSetChanged is issued.
			TrackerUser tu = getDataList().get(currentPosition);
			tu.guanzhu = state;
			// Reuses the child's ViewHolder tag to rebind it in place. If getChildAt returned
			// null, getView inflates a detached view, so nothing visible changes although the bean
			// still holds the new state.
			getView(currentPosition, view, listView);
		}
	}

	/**
	 * Copies the caller's list into a fresh ArrayList; a null argument fails in addAll.
	 */
	public void setDataList(List<TrackerUser> list) {
		datas = new ArrayList<TrackerUser>();
		datas.addAll(list);
		this.notifyDataSetChanged();
	}

	public void addDataList(List<TrackerUser> list) {
		// The first add behaves like setDataList. Later adds append, so 20 rows plus 10 gives
		// getCount 30.
		if (datas == null) {
			setDataList(list);
		} else {
			datas.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Creates an empty list when datas is null, so updateSingleRow and other callers never receive
	 * null.
	 */
	public List<TrackerUser> getDataList() {
		if(datas == null){
			datas = new ArrayList<TrackerUser>();
		}
		return datas;
	}

	/**
	 * Holds every view that any type branch may change, so one layout serves all nine types.
	 */
	static class ViewHolder {
		public ImageView icon;
		public TextView txt_experts_name;
		public TextView txt_experts_profit;
		public TextView txt_income_profit;
		public TextView txt_success_profit;

	        public LinearLayout lin_index_niuren;
		public LinearLayout lin_experts_profit;
		public LinearLayout lin_income_profit;
		public LinearLayout lin_success_profit;
		public TextView tv_allincome;
		public TextView tv_month_profit;
		public TextView tv_success_profit;
		public TextView tv_recommend_reason;//推荐理由

		public Button btn_concern;

	}

}
