/*
 * Sorts a stock watchlist table when its column headers are tapped. initHeadSort tags each of the
 * four header TextViews with a HeadInfoBean and gives them one shared click listener. Each tap
 * moves that header through descending, ascending and unsorted, resets any other header, swaps the
 * arrow icon and sorts the adapter's list in place. setDefaultDataList keeps a snapshot of the
 * unsorted order, which the unsorted state copies back. initHeadSort must run before any tap,
 * because the listener reads the context it stores.
 */
package com.tech.galvetec.ui.sort;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.ui.adapter.MyChooseStockAdapter;
import com.tech.galvetec.utils.CValueConvert;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortMyChooseStock {
	/**
	 * Parallel by index with headListFieldId and headListFieldSortType; initHeadSort loops over
	 * this array's length, and the names serve no other purpose.
	 */
	private String[] headListFieldName = { "名称/代码", "最新价", "涨跌幅", "自选盈亏" };
	private int[] headListFieldId = { R.id.tv_my_choose_top_name, R.id.tv_my_choose_top_price, R.id.tv_my_choose_top_zdf, R.id.tv_my_choose_top_add_zdf };
	private List<HeadInfoBean> headInfoBeanList = new ArrayList<SortMyChooseStock.HeadInfoBean>();
	private HeadInfoBean curSortedHead;
	/**
	 * The comparator in sortSelfStock picks its branch by matching the header's key against these
	 * same entries, so a key's position decides how that column is compared.
	 */
	private String[] headListFieldSortType = { "code", "price", "zdf", "add_zdf" };
	private static final int SORT_NONE = 0;
	private static final int SORT_DESC = 1;
	private static final int SORT_ASC = 2;
	/**
	 * A separate copy of the caller's rows, so clearing the adapter's list in sortSelfStock does
	 * not also empty the snapshot it restores from.
	 */
	private List<ChooseStock> defaultDataList = new ArrayList<ChooseStock>();
	private Context context;
	private MyChooseStockAdapter stocksAdapter1;

	OnClickListener headClickListener;

	{
		headClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTag() != null && v.getTag() instanceof HeadInfoBean) {
					HeadInfoBean bean = (HeadInfoBean) v.getTag();
					if (curSortedHead == null) {
						bean.sort = SORT_DESC;
					} else {
						// Reference comparison works because initHeadSort creates exactly one bean
						// per header view. Example: taps on the price header give DESC, then ASC,
						// then NONE; tapping the change header next sets it to DESC and resets
						// price to NONE with the default icon.
						if (curSortedHead == bean) {
							if (curSortedHead.sort == SORT_NONE) {
								curSortedHead.sort = SORT_DESC;
							} else if (curSortedHead.sort == SORT_DESC) {
								curSortedHead.sort = SORT_ASC;
							} else {
								curSortedHead.sort = SORT_NONE;
							}
						} else {
							bean.sort = SORT_DESC;
							curSortedHead.sort = SORT_NONE;
							Drawable sortDrawabl = context.getResources().getDrawable(R.drawable.icon_sort_default);
							curSortedHead.target.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDrawabl, null);
						}
					}
					curSortedHead = bean;
					if (curSortedHead.sort == SORT_ASC) {
						Drawable sortDrawabl = context.getResources().getDrawable(R.drawable.icon_sort_asc);
						curSortedHead.target.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDrawabl, null);
					} else if (curSortedHead.sort == SORT_DESC) {
						Drawable sortDrawabl = context.getResources().getDrawable(R.drawable.icon_sort_desc);
						curSortedHead.target.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDrawabl, null);
					} else {
						Drawable sortDrawabl = context.getResources().getDrawable(R.drawable.icon_sort_default);
						curSortedHead.target.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDrawabl, null);
					}
					// 页面排序
					if (stocksAdapter1 != null) {
						// Passes the adapter's own list, so the sort reorders the displayed rows
						// in place.
						sortSelfStock(stocksAdapter1.getDataList(), curSortedHead.sortField, curSortedHead.sort);
					}
				}
			}
		};
	}

	public void initHeadSort(Context context, View headView) {
		this.context = context;
		curSortedHead = null;
		headInfoBeanList.clear();

		for (int i = 0; i < headListFieldName.length; i++) {
			HeadInfoBean bean = new HeadInfoBean();
			bean.sort = SORT_NONE;
			bean.sortField = headListFieldSortType[i];
			TextView target = (TextView) headView.findViewById(headListFieldId[i]);
			target.setTag(bean); // 设置bean对象
			target.setOnClickListener(DotOnclickListener.getDotOnclickListener(headClickListener)); // 设置点击事件
			bean.target = target;
			headInfoBeanList.add(bean);
		}
	}

	public void setDefaultDataList(List<ChooseStock> defaultDataList, MyChooseStockAdapter stocksAdapter1) {
		this.stocksAdapter1 = stocksAdapter1;
		this.defaultDataList.clear();
		this.defaultDataList.addAll(defaultDataList);
		// Reapplies the active sort to the new rows; with SORT_NONE it instead replaces the
		// adapter's rows with the snapshot.
		if (curSortedHead != null) {
			sortSelfStock(this.stocksAdapter1.getDataList(), curSortedHead.sortField, curSortedHead.sort);
		}
	}

	/** 页面排序 **/
	@SuppressWarnings("unchecked")
	public void sortSelfStock(List<ChooseStock> dataList, final String sortCol, final int sortType) {
		if (dataList == null) {
			dataList = new ArrayList<ChooseStock>();
			return;
		}
		if (sortType == SORT_NONE) {
			// 恢复排序
			stocksAdapter1.getDataList().clear();
			stocksAdapter1.getDataList().addAll(defaultDataList);
			stocksAdapter1.notifyDataSetChanged();
			return;
		}
		try {
			Collections.sort(dataList, new Comparator<ChooseStock>() {
				@Override
				public int compare(ChooseStock lhs, ChooseStock rhs) {
					// 仅需以下排序
					double arg1 = 0, arg2 = 0;
					// Ranks only by market: SH is 1, SZ is 2, anything else 0, case-insensitive.
					// Equal ranks keep their current order because Collections.sort is stable.
					if (sortCol.equals(headListFieldSortType[0])) {
						// "code"
						arg1 = "SH".equals(lhs.stock_type.toUpperCase()) ? 1 : ("SZ".equals(lhs.stock_type.toUpperCase()) ? 2 : 0);
						arg2 = "SH".equals(rhs.stock_type.toUpperCase()) ? 1 : ("SZ".equals(rhs.stock_type.toUpperCase()) ? 2 : 0);
					} else if (sortCol.equals(headListFieldSortType[1])) {
						// "price"
						arg1 = CValueConvert.CDouble.parseDouble(lhs.new_price);
						arg2 = CValueConvert.CDouble.parseDouble(rhs.new_price);
					} else if (sortCol.equals(headListFieldSortType[2])) {
						// "zdf"
						arg1 = CValueConvert.CDouble.parseDouble(lhs.zdf.replace("%", ""), 0);
						arg2 = CValueConvert.CDouble.parseDouble(rhs.zdf.replace("%", ""), 0);
					} else if (sortCol.equals(headListFieldSortType[3])) {
						// "add_zdf" 自选盈亏
						arg1 = CValueConvert.CDouble.parseDouble(lhs.my_zdf.replace("%", ""), 0);
						arg2 = CValueConvert.CDouble.parseDouble(rhs.my_zdf.replace("%", ""), 0);
					}
					// Descending swaps the arguments: prices 10 and 12 give doCompare(12, 10) = 1,
					// so 12 comes first.
					if (SORT_ASC == sortType) {
						return doCompare(arg1, arg2);
					} else if (SORT_DESC == sortType) {
						return doCompare(arg2, arg1);
					}
					return doCompare(0, 0);
				}
			});
		} catch (Exception e) {
			// Any exception thrown while comparing, such as from a null stock_type, ends the sort;
			// the adapter is still told to redraw whatever order the list now has.
			stocksAdapter1.notifyDataSetChanged();
			return;
		}

		stocksAdapter1.notifyDataSetChanged();
	}

	private int doCompare(double arg1, double arg2) {
		if (arg1 > arg2) {
			return 1;
		}
		if (arg1 < arg2) {
			return -1;
		}
		return 0;
	}

	/**
	 * Per-header state: the sort key from headListFieldSortType, the header view whose icon
	 * changes, and its current sort state.
	 */
	private static class HeadInfoBean {
		private String sortField;
		private TextView target;
		private int sort;
	}
}
