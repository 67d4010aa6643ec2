/*
 * Feeds a fixed three-row list, each row a titled section whose body is a nested grid or list
 * filled from one HomeMiddleDataBean.DataBean. setData stores the bean and asks for a redraw.
 * getView then picks the section by position, builds a fresh nested adapter from the matching list
 * in the bean, and sets the header title, hint and click target. Rows reuse their inflated views
 * through the ViewHolder kept in each view's tag.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.MainActivity;
import com.tech.galvetec.R;
import com.tech.galvetec.cattle.activity.CattlePeopleAndBuyStockActivity;
import com.tech.galvetec.model.HomeMiddleDataBean;
import com.tech.galvetec.ui.view.custom.ScrollListview;
import com.tech.galvetec.ui.widiget.MyGridView;
import com.tendcloud.dot.DotOnclickListener;

public class HomeMiddleListAdater extends BaseAdapter {

	int _talking_data_codeless_plugin_modified;
	public LayoutInflater mInflater = null;
	public Context context;
	/**
	 * Null until setData is called. getView checks it before each use, so rows still render their
	 * headers with no data.
	 */
	public HomeMiddleDataBean.DataBean datas;

	/**
	 * Keeps a row's views so a recycled row skips the ID lookups; ButterKnife.bind fills the
	 * fields from the view given to the constructor.
	 */
	static class ViewHolder {
		@Bind(R.id.tv_home_middle_item_title)
        TextView tvHomeMiddleItemTitle;
		@Bind(R.id.tv_home_middle_item_top_hint)
        TextView tvHomeMiddleItemTopHint;
		@Bind(R.id.ll_home_middle_item_top)
        LinearLayout llHomeMiddleItemTop;
		@Bind(R.id.listview_home_middle_item)
        ScrollListview listviewHomeMiddleItem;
		@Bind(R.id.mygridview_home_middle_item)
        MyGridView gridviewHomeMiddleItem;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public HomeMiddleListAdater(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count does not depend on datas: positions 0, 1 and 2 always exist, even before
		// setData.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not an element of datas.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeMiddleListAdater.ViewHolder holder = null;
		if (convertView == null) {
			// Inflates with attachToRoot false so that the parent, not the inflater, adds the row.
			convertView = mInflater.inflate(R.layout.home_middle_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HomeMiddleListAdater.ViewHolder) convertView.getTag();
		}
		// Visibility is set on every call because a recycled row may come from another position.
		// Position 0 shows only the grid; positions 1 and 2 show only the list.
		if (position == 0) {
			holder.gridviewHomeMiddleItem.setVisibility(View.VISIBLE);
			holder.listviewHomeMiddleItem.setVisibility(View.GONE);
		}else {
			holder.gridviewHomeMiddleItem.setVisibility(View.GONE);
			holder.listviewHomeMiddleItem.setVisibility(View.VISIBLE);
		}
		if (position == 0){
			// A new HomeTrainingAdater is built from datas.xly on each bind, and only when that
			// list has items.
			if (datas !=null && datas.xly !=null && datas.xly.size()>0){
				HomeTrainingAdater homeTrainingAdater = new HomeTrainingAdater(context);
				homeTrainingAdater.setDataList(datas.xly);
				holder.gridviewHomeMiddleItem.setAdapter(homeTrainingAdater);
			}
			holder.tvHomeMiddleItemTopHint.setText("");
			holder.tvHomeMiddleItemTitle.setText("训练营");
			// A header tap opens MainActivity with the extra go_home_show set to 5.
			holder.llHomeMiddleItemTop.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, MainActivity.class);
					intent.putExtra("go_home_show", 5);
					context.startActivity(intent);
				}
			}));

		}else if (position == 1){
			if (datas !=null && datas.niuren != null && datas.niuren.size() > 0){
				HomeMiddleCattleAdater homeMiddleCattleAdater = new HomeMiddleCattleAdater(context);
				homeMiddleCattleAdater.setDataList(datas.niuren);
				holder.listviewHomeMiddleItem.setAdapter(homeMiddleCattleAdater);
			} else {
				// Clearing the adapter keeps a recycled row from showing another section's entries
				// when niuren is missing or empty.
				holder.listviewHomeMiddleItem.setAdapter(null);
			}
			holder.tvHomeMiddleItemTitle.setText("牛人");
			holder.tvHomeMiddleItemTopHint.setText("更多牛人");
			holder.llHomeMiddleItemTop.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rows 1 and 2 open the same activity and differ only in the type extra: 0
					// here, 1 for row 2.
					Intent intent = new Intent(context, CattlePeopleAndBuyStockActivity.class);
					intent.putExtra("type", 0);
					context.startActivity(intent);
				}
			}));

		}else if (position == 2){
			if (datas !=null && datas.niugu != null && datas.niugu.size() > 0){
				HomeHotStockAdater1 homeHotStockAdater1 = new HomeHotStockAdater1(context);
				homeHotStockAdater1.setDataList(datas.niugu);
				holder.listviewHomeMiddleItem.setAdapter(homeHotStockAdater1);
			} else {
				holder.listviewHomeMiddleItem.setAdapter(null);
			}
			holder.tvHomeMiddleItemTitle.setText("牛股");
			holder.tvHomeMiddleItemTopHint.setText("更多牛股");
			holder.llHomeMiddleItemTop.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, CattlePeopleAndBuyStockActivity.class);
					intent.putExtra("type", 1);
					context.startActivity(intent);
				}
			}));
		}

		return convertView;
	}

	/**
	 * Replaces the whole bean and rebinds all three rows. With a null bean, rows 1 and 2 get no
	 * list adapter.
	 */
	public void setData(HomeMiddleDataBean.DataBean datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}
}
