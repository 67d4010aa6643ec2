/*
 * Sorts a trade positions table when its six column headers are tapped, and sizes its scrolling
 * title blocks. initHeadSort tags each header TextView with a HeadInfoBean sharing one click
 * listener, then sets block widths from the screen width. Each tap cycles that header through
 * descending, ascending and unsorted, clears any other header's icon and sorts the adapter's list
 * in place. setDefaultDataList keeps a snapshot of the unsorted order for restoring and reapplies
 * the current sort to new data. setShowScrollIcon toggles a "more" icon on the fourth header while
 * it is unsorted.
 */
package com.tech.galvetec.ui.sort;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.PositionListBean;
import com.tech.galvetec.ui.adapter.MyPositionStocksAdapter1;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortTradePositionStock {
	/**
	 * These three arrays are parallel by index. initHeadSort loops over headListFieldName's
	 * length, so the id and sort-type arrays must be at least as long. The header layouts show
	 * 持仓/可卖 on tv_trade_xjcb and 现价/成本 on tv_trade_cckm.
	 */
	private String[] headListFieldName = { "名称/代码", "持仓/可卖", "现价/成本", "浮动盈亏", "当日盈亏", "仓位" };
	private int[] headListFieldId = { R.id.tv_trade_stock_name, R.id.tv_trade_xjcb, R.id.tv_trade_cckm, R.id.tv_trade_fdyk, R.id.tv_trade_dryk, R.id.tv_trade_cw };
	private List<HeadInfoBean> headInfoBeanList = new ArrayList<HeadInfoBean>();
	private HeadInfoBean curSortedHead;
	/**
	 * Keys are matched by index in sortSelfStock's comparator: amount is parsed as an integer, the
	 * rest as doubles, and code ranks by market prefix.
	 */
	private String[] headListFieldSortType = { "code", "amount", "ykcb", "fdyk", "jryk", "cangwei" };
	private static final int SORT_NONE = 0;
	private static final int SORT_DESC = 1;
	private static final int SORT_ASC = 2;
	/**
	 * A separate copy of the caller's rows, so clearing the adapter's list when restoring does not
	 * empty the snapshot.
	 */
	private List<PositionListBean> defaultDataList = new ArrayList<PositionListBean>();
	private Context context;
	private MyPositionStocksAdapter1 stocksAdapter1;

	public interface ClickSortPositionCallBack {
		public void getSortPosition(String sortField, String sort);
	}

	private ClickSortPositionCallBack clickSortPositionCallBack;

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
						// One bean exists per header, so reference comparison identifies a repeat
						// tap. Example: taps on 浮动盈亏 give DESC, ASC, then NONE; tapping 仓位 next
						// makes it DESC and sets 浮动盈亏 back to NONE.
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
							// Unsorted headers show no icon here, so this also removes the "more"
							// icon that setShowScrollIcon may have put on the fourth header; it
							// reappears only when setShowScrollIcon is called again.
							curSortedHead.target.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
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
						curSortedHead.target.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					}
					// 页面排序
					if (stocksAdapter1 != null) {
						// Sorts the adapter's own list, so the displayed rows reorder in place.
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
			target.setTag(bean);
			target.setOnClickListener(DotOnclickListener.getDotOnclickListener(headClickListener));
			bean.target = target;
			headInfoBeanList.add(bean);
		}

		// Runs after context is assigned above, since the width code reads that field.
		initHeadViewWidth(headView);

	}

	@SuppressWarnings("deprecation")
	private void initHeadViewWidth(View headView) {
		LinearLayout scrollTitleName = (LinearLayout) headView.findViewById(R.id.ll_trade_scroll_title_stock);
		LinearLayout scrollTitleNum = (LinearLayout) headView.findViewById(R.id.ll_trade_srcoll_title_num);
		LinearLayout scrollTitlePrice = (LinearLayout) headView.findViewById(R.id.ll_trade_srcoll_title_price);
		LinearLayout scrollTitleFdyk = (LinearLayout) headView.findViewById(R.id.ll_trade_srcoll_title_fdyk);

		// Each block starts from a quarter of the screen width, 270 on a 1080-pixel screen. The
		// count and price blocks are each narrower by LUtils.dip2px(context, 10) and the
		// floating-profit block wider by LUtils.dip2px(context, 20), so together they come to
		// about one screen width.
		int loopWidth = LUtils.getWidthPixels(context) / 4;
		// 股票名称
		scrollTitleName.setLayoutParams(new LayoutParams(loopWidth, LayoutParams.WRAP_CONTENT));
		// 持仓数额
		scrollTitleNum.setLayoutParams(new LayoutParams(loopWidth - LUtils.dip2px(context, 10), LayoutParams.WRAP_CONTENT));
		// 现价成本
		scrollTitlePrice.setLayoutParams(new LayoutParams(loopWidth - LUtils.dip2px(context, 10), LayoutParams.WRAP_CONTENT));
		// 浮动盈利
		scrollTitleFdyk.setLayoutParams(new LayoutParams(loopWidth + LUtils.dip2px(context, 20), LayoutParams.WRAP_CONTENT));
	}

	public void setDefaultDataList(List<PositionListBean> defaultDataList, MyPositionStocksAdapter1 stocksAdapter1) {
		this.stocksAdapter1 = stocksAdapter1;
		this.defaultDataList.clear();
		this.defaultDataList.addAll(defaultDataList);
		// Reapplies the active sort to the new rows; with SORT_NONE it copies the snapshot back
		// instead.
		if (curSortedHead != null) {
			sortSelfStock(this.stocksAdapter1.getDataList(), curSortedHead.sortField, curSortedHead.sort);
		}
	}

	/**
	 * 可滚动title显示右侧的更多图标
	 */
	public void setShowScrollIcon(boolean isShow) {
		// Needs the beans built by initHeadSort; index 3 is the header on tv_trade_fdyk.
		if (headInfoBeanList.size() < 4) {
			return;
		}
		HeadInfoBean bean = headInfoBeanList.get(3);
		// Only an unsorted header gets the icon, so a sort arrow is never replaced.
		if (bean.sort == SORT_NONE) {
			if (isShow) {
				Drawable sortDrawabl = context.getResources().getDrawable(R.drawable.icon_trade_head_more);
				bean.target.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDrawabl, null);
			} else {
				bean.target.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		}
	}

	/** 本页面排序 **/
	@SuppressWarnings("unchecked")
	public void sortSelfStock(List<PositionListBean> dataList, final String sortCol, final int sortType) {
		if (dataList == null) {
			dataList = new ArrayList<PositionListBean>();
			return;
		}
		// The unsorted state ignores dataList and rebuilds the adapter's list from the snapshot.
		if (sortType == SORT_NONE) {
			// 恢复排序
			stocksAdapter1.getDataList().clear();
			stocksAdapter1.getDataList().addAll(defaultDataList);
			stocksAdapter1.notifyDataSetChanged();
			return;
		}
		try {
			Collections.sort(dataList, new Comparator<PositionListBean>() {
				@Override
				public int compare(PositionListBean lhs, PositionListBean rhs) {
					// 仅需以下排序
					double arg1 = 0, arg2 = 0;
					if (sortCol.equals(headListFieldSortType[0])) {
						// "code"
						arg1 = "SH".equals(lhs.stock_type.toUpperCase()) ? 1 : ("SZ".equals(lhs.stock_type.toUpperCase()) ? 2 : 0);
						arg2 = "SH".equals(rhs.stock_type.toUpperCase()) ? 1 : ("SZ".equals(rhs.stock_type.toUpperCase()) ? 2 : 0);
					} else if (sortCol.equals(headListFieldSortType[1])) {
						// "持仓"
						arg1 = Integer.parseInt(lhs.amount);
						arg2 = Integer.parseInt(rhs.amount);
					} else if (sortCol.equals(headListFieldSortType[2])) {
						// "现价/成本"
						arg1 = Double.parseDouble(lhs.ykCB);
						arg2 = Double.parseDouble(rhs.ykCB);
					} else if (sortCol.equals(headListFieldSortType[3])) {
						// "浮动盈亏"
						arg1 = Double.parseDouble(lhs.fdyk);
						arg2 = Double.parseDouble(rhs.fdyk);
					} else if (sortCol.equals(headListFieldSortType[4])) {
						// "当日盈亏"
						arg1 = Double.parseDouble(lhs.jryk);
						arg2 = Double.parseDouble(rhs.jryk);
					} else if (sortCol.equals(headListFieldSortType[5])) {
						// "仓位"
						arg1 = Double.parseDouble(lhs.cangwei.replace("%", ""));
						arg2 = Double.parseDouble(rhs.cangwei.replace("%", ""));
					}
					// Descending swaps the arguments: holdings 100 and 300 compare as
					// doCompare(300, 100) = 1, putting 300 first.
					if (SORT_ASC == sortType) {
						return doCompare(arg1, arg2);
					} else if (SORT_DESC == sortType) {
						return doCompare(arg2, arg1);
					}
					return doCompare(0, 0);
				}
			});
		} catch (Exception e) {
			// Any failure while comparing stops the sort; the trace is printed and the adapter
			// still redraws whatever order the list has.
			e.printStackTrace();
			stocksAdapter1.notifyDataSetChanged();
			return;
		}

		stocksAdapter1.notifyDataSetChanged();
	}

	@SuppressWarnings("unused")
	private HeadInfoBean getCurSortedHead() {
		if (curSortedHead == null) {
			curSortedHead = new HeadInfoBean();
		}
		return curSortedHead;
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

	public void setClickSortPositionCallBack(ClickSortPositionCallBack clickSortPositionCallBack) {
		this.clickSortPositionCallBack = clickSortPositionCallBack;
	}

	/**
	 * Per-header state: the sort key, the header view whose icon changes, and its current sort
	 * state.
	 */
	private static class HeadInfoBean {
		private String sortField;
		private TextView target;
		private int sort;
	}
}
