/*
 * Supplies rows of competition entries, each showing a name, a status text coloured according to
 * statusInt, and a reward icon when is_award is "1". Rows are recycled through a tagged
 * ViewHolder. The backing list is replaced with a copy by setDataList or extended by addDataList,
 * and each call is followed by notifyDataSetChanged.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.TradeMyCompetitionDataBean;

import java.util.ArrayList;
import java.util.List;

public class TradeCompetitionSelectAdater extends BaseAdapter {

	public ArrayList<TradeMyCompetitionDataBean.DataBean> datas;
	private Context m_context = null;
	private LayoutInflater mInflater = null;

	public TradeCompetitionSelectAdater(Context _context) {
		this.m_context = _context;
		mInflater = LayoutInflater.from(this.m_context);
	}

	@Override
	public int getCount() {
		if (datas != null) {
			return datas.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions outside the list return null instead of throwing. For example, position 3 on a
		// three-item list returns null.
		if (datas.size() == 0)
			return null;
		else if (position < 0 || datas.size() <= position)
			return null;
		return datas.get(position);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable across data changes.
		return i;
	}

	static class ViewHolder {
		TextView tvTradeCompeSelectItemName;
		TextView tvTradeCompeSelectItemState;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup groupView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.trade_competition_select_item, groupView, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TradeMyCompetitionDataBean.DataBean bean = datas.get(position);

		holder.tvTradeCompeSelectItemName.setText(bean.name);
		holder.tvTradeCompeSelectItemState.setText(bean.zhuangtai);
		
		// Status values 1 and 2 use the red colour, and every other value uses grey. Both branches
		// set the colour so that a recycled row does not keep the colour from its previous entry.
		if (bean.statusInt == 1 || bean.statusInt == 2) {
			holder.tvTradeCompeSelectItemState.setTextColor(ContextCompat.getColor(m_context, R.color.text_color_ff2326));
		} else {
			holder.tvTradeCompeSelectItemState.setTextColor(ContextCompat.getColor(m_context, R.color.public_text_color_999999));
		}
		// The constant is compared first, so a null is_award counts as not awarded. The else
		// branch clears the drawables so the icon does not carry over to a recycled row.
		if ("1".equals(bean.is_award)) {
			holder.tvTradeCompeSelectItemName.setCompoundDrawablesWithIntrinsicBounds(null, null, m_context.getResources().getDrawable(R.drawable.icon_competition_reward), null);
		} else {
			holder.tvTradeCompeSelectItemName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		return convertView;
	}

	public void setDataList(List<TradeMyCompetitionDataBean.DataBean> _datas) {
		// Copies the incoming list rather than keeping the caller's list.
		datas = new ArrayList<TradeMyCompetitionDataBean.DataBean>();
		datas.addAll(_datas);
		notifyDataSetChanged();
	}

	public void addDataList(List<TradeMyCompetitionDataBean.DataBean> _datas) {
		if (datas == null) {
			setDataList(_datas);
		} else {
			datas.addAll(_datas);
			notifyDataSetChanged();
		}
	}

	public List<TradeMyCompetitionDataBean.DataBean> getdatas() {
		if (datas == null)
			datas = new ArrayList<TradeMyCompetitionDataBean.DataBean>();
		return datas;
	}

}
