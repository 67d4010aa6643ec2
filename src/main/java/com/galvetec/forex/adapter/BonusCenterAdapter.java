/*
 * Shows a list of bonus packets and lets the user claim one. Data comes in through setDataList or
 * addDataList into a private list that getCount, getItem and getView read. getView reuses rows
 * through a ViewHolder kept in the view's tag and styles each row by the bean's is_receive code. A
 * tap on a row's state label goes to the callback from setCallBack, and updateSingleRow then marks
 * that row received and redraws it in place.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvetec.forex.model.BonusCenterDataBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class BonusCenterAdapter extends BaseAdapter {

	private Context context;
	protected LayoutInflater inflater;
	private List<BonusCenterDataBean.DataBean> dataList;

	/**
	 * Only read inside the state label's click listener, so setCallBack has to run before a label
	 * is tapped.
	 */
	private SetToCallBack bonusCallBack;

	public interface SetToCallBack {
		public void clickGetBonus(BonusCenterDataBean.DataBean bean,int pos);
	}

	public void setCallBack(SetToCallBack callBack) {
		this.bonusCallBack = callBack;
	}

	public  BonusCenterAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	/** 获取条目总数 **/
	@Override
	public int getCount() {
		// The list stays null until data is set, and the adapter reports zero rows until then.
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
		ViewHolder holder;
		// 防止重复加载布局
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.forex_available_packet_iteam, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder); // 为View设置标签
		} else {
			holder = (ViewHolder) convertView.getTag(); // 取出holder
		}
		final BonusCenterDataBean.DataBean dataBean = (BonusCenterDataBean.DataBean) getItem(position);

		holder.textAvailablePacketIteamName.setText(dataBean.name);
		holder.textAvailablePacketIteamMoney.setText("$" + dataBean.amount);
		holder.textAvailablePacketIteamIntrodution.setText(dataBean.pay_condition_desc);
		// Codes 1 to 4 each set the state label's text, color and border plus the time line: 2
		// shows the claim deadline from acquire_end in red, 4 shows acquire_end as a countdown,
		// and 1 and 3 clear the time line.
		if(dataBean.is_receive==1){
			holder.textAvailablePacketIteamState.setText("已领取");
			holder.textAvailablePacketIteamTime.setText("");
			holder.textAvailablePacketIteamState.setTextColor(ContextCompat.getColor(context, R.color.forex_text_color_cccccc));
			holder.textAvailablePacketIteamState.setBackgroundResource(R.drawable.forex_bonus_gray_stroke);
		}else if(dataBean.is_receive==2){
			holder.textAvailablePacketIteamState.setText("可领取");
			holder.textAvailablePacketIteamTime.setText("领取有效期截至"+dataBean.acquire_end);
			holder.textAvailablePacketIteamState.setTextColor(ContextCompat.getColor(context, R.color.forex_up_color_ff4950));
			holder.textAvailablePacketIteamState.setBackgroundResource(R.drawable.forex_bonus_red_stroke);
		}else if(dataBean.is_receive==3){
			holder.textAvailablePacketIteamState.setText("已领完");
			holder.textAvailablePacketIteamTime.setText("");
			holder.textAvailablePacketIteamState.setTextColor(ContextCompat.getColor(context, R.color.forex_text_color_cccccc));
			holder.textAvailablePacketIteamState.setBackgroundResource(R.drawable.forex_bonus_gray_stroke);
		}else if(dataBean.is_receive==4){
			holder.textAvailablePacketIteamState.setText("未到领取时间");
			holder.textAvailablePacketIteamTime.setText("领取倒计时"+dataBean.acquire_end);
			holder.textAvailablePacketIteamState.setTextColor(ContextCompat.getColor(context, R.color.forex_text_color_cccccc));
			holder.textAvailablePacketIteamState.setBackgroundResource(R.drawable.forex_bonus_gray_stroke);
		}

		// Only code 2 gets the dark and red text colors; every other value, including ones outside
		// 1 to 4, grays out all four text views.
		if (dataBean.is_receive == 2) {
			holder.textAvailablePacketIteamName.setTextColor(ContextCompat.getColor(context,R.color.forex_trade_color_323232));
			holder.textAvailablePacketIteamMoney.setTextColor(ContextCompat.getColor(context,R.color.forex_up_color_ff4950));
			holder.textAvailablePacketIteamIntrodution.setTextColor(ContextCompat.getColor(context,R.color.forex_trade_color_989898));
			holder.textAvailablePacketIteamTime.setTextColor(ContextCompat.getColor(context,R.color.forex_trade_color_323232));
		} else {
			holder.textAvailablePacketIteamName.setTextColor(ContextCompat.getColor(context,R.color.forex_text_color_cccccc));
			holder.textAvailablePacketIteamMoney.setTextColor(ContextCompat.getColor(context,R.color.forex_text_color_cfcfcf));
			holder.textAvailablePacketIteamIntrodution.setTextColor(ContextCompat.getColor(context,R.color.forex_text_color_cccccc));
			holder.textAvailablePacketIteamTime.setTextColor(ContextCompat.getColor(context,R.color.forex_text_color_cccccc));
		}

		// The row position rides on the label as its tag, so the listener reports the index the
		// view was last bound to.
		holder.textAvailablePacketIteamState.setTag(position);
		holder.textAvailablePacketIteamState.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bonusCallBack.clickGetBonus(dataBean, (int) v.getTag());
			}
		});

		return convertView;
	}

	class ViewHolder {

		@Bind(R.id.text_available_packet_iteam_name)
		TextView textAvailablePacketIteamName;
		@Bind(R.id.text_available_packet_iteam_money)
		TextView textAvailablePacketIteamMoney;
		@Bind(R.id.text_available_packet_iteam_state)
		TextView textAvailablePacketIteamState;
		@Bind(R.id.text_available_packet_iteam_introdution)
		TextView textAvailablePacketIteamIntrodution;
		@Bind(R.id.text_available_packet_iteam_time)
		TextView textAvailablePacketIteamTime;
		@Bind(R.id.image_available_packet_iteam_icon)
		ImageView iconImageView;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/** 单条刷新
	 * @param listView
	 * @param position */
	public void updateSingleRow(ListView listView, int position) {
		// A position outside the accepted visible range changes nothing, not even its is_receive
		// value.
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();
		if (position >= firstVisiblePosition - 1 && position <= lastVisiblePosition) {
			// The child index is offset by one: with first visible 3, position 5 reuses child 3,
			// and position 2 maps to child 0.
			View view = listView.getChildAt(position - firstVisiblePosition + 1);
			ViewHolder holder = (ViewHolder) view.getTag();
			// Marking the bean received (code 1) before the rebind makes getView draw the gray
			// received style into the existing child.
			getDataList().get(position).is_receive=1;
			getView(position, view, listView);
		}
	}

	public void setDataList(List<BonusCenterDataBean.DataBean> list){
		// Copies the caller's list into a fresh ArrayList, so earlier rows are dropped and later
		// changes to the caller's list do not reach the adapter.
		dataList = new ArrayList<>();
		dataList.addAll(list);
		notifyDataSetChanged();
	}


	public void addDataList(List<BonusCenterDataBean.DataBean> list){
		// Without a list this falls back to setDataList; otherwise the items are appended after
		// the current ones.
		if (dataList == null) {
			setDataList(list);
		} else {
			dataList.addAll(list);
			notifyDataSetChanged();
		}
	}

	public List<BonusCenterDataBean.DataBean> getDataList() {
		// Creates an empty list on first use, so the result is never null and edits to it change
		// the adapter's own rows.
		if (dataList == null) {
			dataList = new ArrayList<BonusCenterDataBean.DataBean>();
		}
		return dataList; }

}
