/*
 * Shows a user's stock positions as rows of a horizontally scrolling list, one row per
 * PositionListBean. dealItemView looks up each row's views once into a ViewHolder, and fillData
 * binds one bean's values, colours, column widths and click handlers. Clicking a row depends on
 * tradeType: 0 toggles a bar of action buttons under the row and keeps at most the clicked row
 * open, 1 passes the bean to a PositionClickCallBack, and any other value opens the quotation
 * screen. The action buttons only act after setCurrentCompetitonData has supplied a non-empty
 * web_id and group_id. onScroll keeps lastIndex current so that opening the last visible row can
 * scroll its bar into view.
 */
package com.tech.galvetec.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PositionListBean;
import com.tech.galvetec.interfaces.PositionClickCallBack;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.MockTradeDetailsActivity;
import com.tech.galvetec.ui.activity.SingleTradeDetailsActivity;
import com.tech.galvetec.ui.view.CompetitionTradeFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.JRJHorizontalListView;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

public class MyPositionStocksAdapter1 extends HorizontalListViewAdapter<PositionListBean> implements CustomListView.Callbacks{

	private Context context;
	private LayoutInflater mInflater = null;

	/**
	 * Competition status; the detail button turns 1 and 3 into a text label and sends an empty
	 * label for any other value.
	 */
	public int status;

	public String name = "";

	/**
	 * Must be non-empty, together with group_id, or checkParam blocks every action button.
	 */
	public String web_id = "";

	public String group_id = "";
	private int tradeType;
	private PositionClickCallBack positionClickCallBack;
	private int childWidth;
	/**
	 * The bean clicked most recently in tradeType 0; the next click on a different row closes this
	 * row's bar first.
	 */
	public PositionListBean currentPosition;
	private CustomListView customListView;
	/**
	 * Data index of the last visible row, written by onScroll and read by the row click listener.
	 */
	private int lastIndex;

	/**
	 * Registers this adapter for scroll callbacks on the inner list, so lastIndex is only updated
	 * when a horizontalListView is passed. childWidth is a quarter of the screen width, for
	 * example 1080 px gives 270 px per column.
	 */
	public MyPositionStocksAdapter1(Context context, int tradeType,JRJHorizontalListView horizontalListView) {
		super(context, horizontalListView);
		if(horizontalListView!=null) {
			customListView = horizontalListView.getListView();
			customListView.setCallbacks(this);
		}
		this.context = context;
		this.tradeType = tradeType;
		this.mInflater = LayoutInflater.from(context);
		childWidth = LUtils.getWidthPixels(context)/4;
	}


	public void setPositionClickCallBack(PositionClickCallBack positionClickCallBack){
		this.positionClickCallBack = positionClickCallBack;
	}

	/**
	 * Supplies the competition identifiers that the action buttons read later; until this is
	 * called web_id and group_id stay empty and checkParam shows a toast instead.
	 */
	public void setCurrentCompetitonData(String componetitonName,
										 String webId, String groupId, int status) {
		name = componetitonName;
		web_id = webId;
		group_id = groupId;
		this.status = status;
	}


	/**
	 * Id of the horizontal scroll view inside each row, passed back to the base adapter.
	 */
	@Override
	protected int getHorizontalScrollViewRes() {
		return R.id.scroll_trade_position_item;
	}


	@Override
	protected int getItemViewRes() {
		return R.layout.item_my_position_stock1;
	}

	/**
	 * Runs once per inflated row; the holder is stored as the view's tag so fillData can reuse the
	 * views without looking them up again.
	 */
	@Override
	protected void dealItemView(View item) {
		super.dealItemView(item);
		ViewHolder holder = new ViewHolder();

		holder.mStockNameTv = ((TextView) item.findViewById(R.id.tv_stock_name));
		holder.mStockCodeTv = ((TextView) item.findViewById(R.id.tv_stock_code));
		//可用数量
		holder.mPositionNumTv = ((TextView) item.findViewById(R.id.tv_position_num));
		//冻结数量
		holder.mSellNumTv = ((TextView) item.findViewById(R.id.tv_sell_num));
		//最新价
		holder.mPriceTv = ((TextView) item.findViewById(R.id.tv_price));
		//成本
		holder.mChengbenTv = ((TextView) item.findViewById(R.id.tv_chengben));
		//浮动盈亏
		holder.mTotalEarningsTv = ((TextView) item.findViewById(R.id.tv_total_earnings));
		//盈亏比例
		holder.mTotalEarningsRateTv = ((TextView) item.findViewById(R.id.tv_total_earnings_rate));

		holder.jrykTv = ((TextView) item.findViewById(R.id.tv_position_stock_item_jryk));
		holder.jrykPercentTv = ((TextView) item.findViewById(R.id.tv_position_stock_item_jryk_percent));
		holder.cwTv = ((TextView) item.findViewById(R.id.tv_position_stock_item_cw));

		holder.topLl = ((LinearLayout) item.findViewById(R.id.ll_trade_position_item_top));

		holder.bottomLl = ((LinearLayout) item.findViewById(R.id.ll_position_stock_item_bottom));
		holder.hqTv = ((TextView) item.findViewById(R.id.tv_position_stock_item_hq));
		holder.buyTv = ((TextView) item.findViewById(R.id.tv_position_stock_item_buy));
		holder.sellTv = ((TextView) item.findViewById(R.id.tv_position_stock_item_sell));
		holder.detailTv = ((TextView) item.findViewById(R.id.tv_position_stock_item_detail));

		holder.contentLl = (LinearLayout)item.findViewById(R.id.ll_trade_position_item_content);

		holder.stockLl = (LinearLayout)item.findViewById(R.id.ll_trade_position_item_stock);
		holder.numLl = (LinearLayout)item.findViewById(R.id.ll_trade_position_item_num);
		holder.priceLl = (LinearLayout)item.findViewById(R.id.ll_trade_position_item_price);
		holder.earningLl = (LinearLayout)item.findViewById(R.id.ll_trade_position_item_earning);

		item.setTag(holder);
	}

	@Override
	protected void fillData(int position, final View itemView) {
		if(itemView == null){
			return;
		}
		final ViewHolder holder = ((ViewHolder) itemView.getTag());
		final PositionListBean positionListBean = getItem(position);
		// Stores the row's data index in the bean so the click listener can compare it with
		// lastIndex.
		positionListBean.customItemIndex = position;
		holder.mStockNameTv.setText(positionListBean.stock_name);

		holder.mStockCodeTv.setText(positionListBean.stock_code);

		holder.mPositionNumTv.setText(positionListBean.amount);
		holder.mSellNumTv.setText(positionListBean.frozen_amount);

		holder.mPriceTv.setText(positionListBean.new_price);

		holder.mChengbenTv.setText(positionListBean.ykCB);

		holder.mTotalEarningsTv.setText(positionListBean.fdyk);
		holder.mTotalEarningsRateTv.setText(positionListBean.ykbl);
		holder.mTotalEarningsTv.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(positionListBean.fdyk)));
		holder.mTotalEarningsRateTv.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(positionListBean.ykbl)));

		holder.jrykTv.setText(positionListBean.jryk);
		holder.jrykPercentTv.setText(positionListBean.jryk_percent);

		holder.cwTv.setText(positionListBean.cangwei);

		holder.jrykTv.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(positionListBean.jryk)));
		holder.jrykPercentTv.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(positionListBean.jryk_percent)));

		// The sell button is enabled and coloured only when frozen_amount is non-empty and parses
		// to a value above 0; otherwise it is greyed and ignores clicks.
		if(!TextUtils.isEmpty(positionListBean.frozen_amount) && CValueConvert.CInt.parseInt(positionListBean.frozen_amount)>0){
			holder.sellTv.setTextColor(ContextCompat.getColor(context,R.color.color_2876dd));
			holder.sellTv.setFocusable(true);
			holder.sellTv.setEnabled(true);
		}else {
			holder.sellTv.setTextColor(ContextCompat.getColor(context,R.color.text_color_a9a9a9));
			holder.sellTv.setFocusable(false);
			holder.sellTv.setEnabled(false);
		}

		// The four column widths add up to 4 × childWidth, because the two 10 dp reductions cancel
		// the 20 dp added to the earnings column. For example, 270 px columns at 3× density give
		// 270, 240, 240 and 330 px, which total 1080 px.
		if(childWidth>0){
			holder.stockLl.setLayoutParams(new LinearLayout.LayoutParams(childWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
			holder.numLl.setLayoutParams(new LinearLayout.LayoutParams(childWidth-LUtils.dip2px(context,10), LinearLayout.LayoutParams.WRAP_CONTENT));
			holder.priceLl.setLayoutParams(new LinearLayout.LayoutParams(childWidth-LUtils.dip2px(context,10), LinearLayout.LayoutParams.WRAP_CONTENT));
			holder.earningLl.setLayoutParams(new LinearLayout.LayoutParams(childWidth+LUtils.dip2px(context,20), LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		// Visibility is set from the bean on every bind because recycled rows would otherwise keep
		// another bean's open bar.
		if(positionListBean.isShowBottom){
			holder.bottomLl.setVisibility(View.VISIBLE);
		}else {
			holder.bottomLl.setVisibility(View.GONE);
		}
		// The bean is stored as the tag so the shared iteamClickListener can find which position
		// was clicked.
		holder.topLl.setTag(positionListBean);
		holder.topLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(iteamClickListener));

		holder.topLl.setOnTouchListener(onTouchListener);
		// Shades the top row while the content area is pressed and restores white on up or cancel.
		// Returning false leaves the event unconsumed so the click listener still fires.
		holder.contentLl.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					holder.topLl.setBackgroundColor(ContextCompat.getColor(context,R.color.background_f0f0f0));
				}else if(event.getAction()==MotionEvent.ACTION_MOVE){

				}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
					holder.topLl.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					holder.topLl.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
				}
				return false;
			}
		});

		holder.contentLl.setTag(positionListBean);
		holder.contentLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(iteamClickListener));

		holder.hqTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!checkParam()){
					return;
				}
				MyApplication.getApplication()
						.goQuotation(context,positionListBean.stock_name,
								positionListBean.stock_code,positionListBean.stock_type,positionListBean.zqlb);
			}
		}));

		holder.buyTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!checkParam()){
					return;
				}
				// context is cast to MockTradeDetailsActivity, so these buttons require that
				// activity as the adapter's context. The trade is also refused when its
				// competition status check fails.
				if((MockTradeDetailsActivity)context!=null && !((MockTradeDetailsActivity)context).checkCompStatus()){
					return;
				}

				if((MockTradeDetailsActivity)context!=null) {
					((MockTradeDetailsActivity) context).goBuyCurrentStock(0, positionListBean.stock_code,
							positionListBean.stock_name, positionListBean.stock_type);
				}
			}
		}));

		holder.sellTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!checkParam()){
					return;
				}

				if((MockTradeDetailsActivity)context!=null && !((MockTradeDetailsActivity)context).checkCompStatus()){
					return;
				}

				if((MockTradeDetailsActivity)context!=null) {
					((MockTradeDetailsActivity) context).goBuyCurrentStock(1, positionListBean.stock_code,
							positionListBean.stock_name, positionListBean.stock_type);
				}
			}
		}));

		holder.detailTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!checkParam()){
					return;
				}
				String competitionStatus = "";
				if(status == 1){
					competitionStatus = "未开赛";
				}else if(status == 3){
					competitionStatus = "已结束";
				}
				Intent intent = new Intent(context, SingleTradeDetailsActivity.class);
				intent.putExtra("web_id",web_id);
				intent.putExtra("user_name",MyApplication.getApplication().getNick_name());
				// Built as group id, "X", then digital id; for example group "12" and id "345"
				// give "12X345".
				intent.putExtra("user_id",group_id + "X" + MyApplication.getApplication().getDigitalid());
				intent.putExtra("stockcode", positionListBean.stock_code);
				intent.putExtra("stockname", positionListBean.stock_name);
				intent.putExtra("competitionStatus", competitionStatus);
				// context is cast to Activity, so the detail button also needs an Activity
				// context.
				LoginActivity.CToLogin.toStartActivity(((Activity) context), intent, null);
			}
		}));
	}

	/**
	 * Returns true only when both web_id and group_id are non-empty; otherwise it shows a toast
	 * asking the user to pull down to refresh.
	 */
	private boolean checkParam(){
		if(!TextUtils.isEmpty(web_id) && !TextUtils.isEmpty(group_id)){
			return true;
		}
		GalveTecTools.showToast(context, "获取数据失败，请下拉刷新");
		return false;
	}


	/**
	 * Shared by every row's top and content layouts; the clicked bean comes from the view tag set
	 * in fillData.
	 */
	View.OnClickListener iteamClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getTag()!=null && v.getTag() instanceof PositionListBean) {
				PositionListBean positionListBean = (PositionListBean) v.getTag();
				if(tradeType==0) {
					// Closes the previously clicked row's bar when a different row is clicked, so
					// that clicking a second row switches the open bar to it.
					if(currentPosition!=null && currentPosition!=positionListBean && currentPosition.isShowBottom){
						currentPosition.isShowBottom = false;
					}
					if (positionListBean.isShowBottom) {
						positionListBean.isShowBottom = false;
					} else {
						positionListBean.isShowBottom = true;
					}
					currentPosition = positionListBean;
					// Clears the bar of the first other bean, by stock_code, that still shows one,
					// then stops looking.
					for(int i=0;i<getDataList().size();i++){
						PositionListBean positionListBean1= getDataList().get(i);
						if(positionListBean1.stock_code!=currentPosition.stock_code && positionListBean1.isShowBottom){
							positionListBean1.isShowBottom =false;
							break;
						}
					}
					// Rebinds the visible rows so the changed isShowBottom flags take effect.
					notifyDataSetChanged();
					try {
						// When the opened row is the last visible one (index above 0), the scroll
						// is posted so it runs after the rebind. For example, lastIndex 7 scrolls
						// to list position 9, which brings the new bar into view.
						if(positionListBean.isShowBottom && positionListBean.customItemIndex>0 && positionListBean.customItemIndex==lastIndex) {
							customListView.post(new Runnable() {
								@Override
								public void run() {
									customListView.smoothScrollToPosition(lastIndex+2);
								}
							});
						}
					}catch (Exception e){

					}
				}else if(tradeType==1){
					if(positionClickCallBack!=null){
						positionClickCallBack.clickPosition(positionListBean);
					}
				}else {
					MyApplication.getApplication()
							.goQuotation(context,positionListBean.stock_name,
									positionListBean.stock_code, positionListBean.stock_type,positionListBean.zqlb);
				}
			}
		}
	};

	public void setCompetitonFragment(CompetitionTradeFragment competitionTradeFragment) {
	}

	/**
	 * Caches one row's views; the four width layouts are resized on every bind, and bottomLl holds
	 * the action buttons.
	 */
	static class ViewHolder {
		public TextView mStockNameTv;
		public TextView mStockCodeTv;
		//数量
		public TextView mPositionNumTv;

		public TextView mSellNumTv;
		public TextView mPriceTv;
		public TextView mChengbenTv;
		public TextView mTotalEarningsTv;
		public TextView mTotalEarningsRateTv;

		private LinearLayout stockLl;
		private LinearLayout numLl;
		private LinearLayout priceLl;
		private LinearLayout earningLl;

		//日盈亏
		public TextView jrykTv;
		//日盈亏比
		public TextView jrykPercentTv;
		//仓位
		public TextView cwTv;

		//行情 买入 卖出 详情
		public LinearLayout topLl;
		public LinearLayout bottomLl;
		public TextView hqTv;
		public TextView buyTv;
		public TextView sellTv;
		public TextView detailTv;

		public LinearLayout contentLl;
	}



	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount) {
		// Stores the data index of the last visible row (list positions count the header), e.g. first
		// visible row 3 with 6 visible rows gives 7; the row click compares this with customItemIndex.
		lastIndex = firstVisibleItem+visibleItemCount-1-customListView.getHeaderViewsCount();

	}
}
