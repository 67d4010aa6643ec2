/*
 * Fund variant of the quotation page built on QuotationsBaseFragment. It hides the guide bar, adds
 * a net-value chart tab beside the intraday and day, week and month K-line tabs, fills the fund
 * header from snapshot messages, and offers a single notice sub-tab. Selecting the net-value style
 * swaps netValueView into the chart area and requests the first page of values. onNetValues then
 * draws them and keeps the paging cursor funNetPriceMaxId. The fund reports three decimals, type
 * "fund", and "jj" for alarms.
 */
package com.quanorio.tougu.module.quotation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.module.quotation.activity.QuotationLandActivity;
import com.quanorio.tougu.module.quotation.tabfragment.StockNotice;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.view.FundNetValueView;
import mh.quotationchart.stock.view.StockView;

public class QuotationsFundFragment extends QuotationsBaseFragment {
	private TextView tvOpen, tvHigh, tvLow, tvVolumn, tvAmount;
	private TextView tvZhenFu;	//振幅

	private FundNetValueView netValueView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);

		View guideBarLayout = rootView.findViewById(R.id.layout_guide_bar);
		guideBarLayout.setVisibility(View.GONE);
		return rootView;
	}

	@Override
	protected void createInnerView() {
		super.createInnerView();
		titleRight2.setVisibility(View.GONE);
		minChartView.setDigtNum(getStockDecimalNum());
		minChartView.setShowCPX(true);
		// Built once here and reused each time the net-value tab is selected; tapping it opens the
		// landscape chart with MA, volume and no price adjustment.
		netValueView = new FundNetValueView(getContext(), iStyle);
		netValueView.setClickListener(new StockView.TouchClickListener() {
			@Override
			public void DoClick() {
				QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket,
						m_strStockType, curDiagramStyle, ChartData.MainDiagramGuide.MA, ChartData.GuideStyle.VOLUMN, ChartData.RightStyle.rsNone, getLandClass());
			}
		});
		netValueView.setDigNum(DecimalNum);
		mStockZhan.setVisibility(View.VISIBLE);
		// Level type 2 labels mStock5DangTv with 十档; any other level gets 五档.
		if(UserInfo.getInstance().getLevelType()==2) {
			mStock5DangTv.setText("十档");
		}else {
			mStock5DangTv.setText("五档");
		}
	}

	@Override
	protected void initBottomButton() {
		super.initBottomButton();
	}

	@Override
	protected View generatePopStockView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.jrj_popup_fund, null);//StockView 展开时视图

	}
	@Override
	protected void initStockPopup(View layout) {
		// tvZhenFu stays null when there is no popup view, and fillSnapshotCalc guards with the
		// same check.
		if (mPopStockView != null) {
			tvZhenFu = (TextView) mPopStockView.findViewById(R.id.quotation_tv_zhenfu);
		}
	}

	@Override
	protected int getStockHeadViewResId() {
		return R.layout.jrj_quotation_head_fund;
	}

	/**
	 * 切换样式
	 */
	@Override
	protected void changeDiagramStyle(ChartData.DiagramStyle style) {
		super.changeDiagramStyle(style);
		// Resetting funNetPriceMaxId to 0 before requestNetValue restarts paging instead of
		// continuing from an earlier cursor.
		if(style ==  ChartData.DiagramStyle.FundLine) {//净值线
			funNetPriceMaxId = 0;
			mCharLayout.removeAllViews();
			mCharLayout.addView(netValueView);
			requestNetValue();
		}
	}

	@Override
	protected void initHead(View view)
	{
		tvOpen = (TextView) view.findViewById(R.id.quotation_tv_open);
		tvHigh = (TextView) view.findViewById(R.id.quotation_tv_high);
		tvLow = (TextView) view.findViewById(R.id.quotation_tv_low);
		tvVolumn = (TextView) view.findViewById(R.id.quotation_tv_volumn);
		tvAmount = (TextView) view.findViewById(R.id.quotation_tv_amount);
	}

	/**切换K线/分时*/
	protected ChartData.DiagramStyle[] getChartDiagramStyles()
	{
		// The first five entries line up by index with the labels from getChartTabsStr.
		return new ChartData.DiagramStyle[] {
				ChartData.DiagramStyle.MLine,//分时
				ChartData.DiagramStyle.FundLine,//净值
				ChartData.DiagramStyle.KLine_Day,
				ChartData.DiagramStyle.KLine_Week,
				ChartData.DiagramStyle.KLine_Month,
				ChartData.DiagramStyle.None
		};
	}

	@Override
	protected String[] getChartTabsStr()
	{
		return new String[] {"分时", "净值", "日K", "周K", "月K"};
	}

	@Override
	protected String[] getTitles() {
		return new String[] { "公告" };
	}

	@Override
	protected Fragment getFragItem(int position, Bundle bundle) {
		// Only position 0 has a fragment; any other position returns null.
		switch (position) {
			case 0: // 公告
				return new StockNotice();
		}
		return null;
	}
	 @Override
	 protected boolean showTradeView() {
		 return true;
	 }

	@Override
	protected int getStockDecimalNum() {
		return 3;
	}

	@Override
	protected String getStockType() {
		return "fund";
	}
	@Override
	protected String getAlarmStockType() {
		return "jj";
	}

	/**解析净值并显示*/
	@Override
	public void onNetValues(List<KLineData> list, boolean isLoadNew) {
		super.onNetValues(list, isLoadNew);

		// An incremental load appends through setData_Inc; otherwise the view is cleared and its
		// data fully replaced.
		if(isLoadNew) {
			netValueView.setData_Inc(list);
		}
		else {
			//重置ui
			netValueView.clear();
			netValueView.setData(list);
		}

		//从列表中获取净值最大的id，用于分页
		if (!list.isEmpty()) {
			this.funNetPriceMaxId = list.get(0).getDate();
		}

		handler.sendEmptyMessage(2);
	}

	@Override
	protected void fillSnapshot(SnapshotMessage info) {
		super.fillSnapshot(info);
		// Snapshot prices are integers scaled by 10000: an open of 12345 shows as 1.2345 rounded
		// to DecimalNum places, coloured against the previous close.
		tvOpen.setText(CommonUtils.FormatFloat((float) info.getnOpenPx() / 10000f, DecimalNum));
		tvOpen.setTextColor(CommonUtils.getColor(info.getnOpenPx(), info.getnPreClosePx()));

		tvHigh.setText(CommonUtils.FormatFloat((float) (info.getnHighPx()) / 10000.0f, DecimalNum));
		tvHigh.setTextColor(CommonUtils.getColor(info.getnHighPx(), info.getnPreClosePx()));

		tvLow.setText(CommonUtils.FormatFloat((float) info.getnLowPx() / 10000f, DecimalNum));
		tvLow.setTextColor(CommonUtils.getColor(info.getnLowPx(), info.getnPreClosePx()));

		// Volume is divided by 100 before the 手 unit is appended, and value is divided by 10000
		// before formatting.
		tvVolumn.setText(CommonUtils.doubleToStringVolInteger(info.getLlVolume() / 100) + "手");
		tvAmount.setText(CommonUtils.doubleToStringAmount(info.getLlValue() / 10000));
	}

	@Override
	protected void fillSnapshotCalc(SnapshotCalcMessage calc) {
		super.fillSnapshotCalc(calc);
		if (mPopStockView != null) {
			// Amplitude is also scaled by 10000, so 250 becomes 250*100/10000 = 2.5 before
			// formatting and the % sign.
			tvZhenFu.setText(CommonUtils.FormatFloat((float) (calc.getnPxAmplitude() * 100) / 10000.0f, DecimalNum) + "%");
		}
	}

	private void requestNetValue() {
		// Requests 180 values starting from the current funNetPriceMaxId cursor.
		dataProvider.getNetValue(getMarketType(), getStockType(), m_strStockCode, funNetPriceMaxId, 180); //默认180个
	}

	@Override
	protected void dealPopGuideView(View view) {
		super.dealPopGuideView(view);
		// INVISIBLE rather than GONE keeps the space of the two hidden entries in the popup
		// layout.
		view.findViewById(R.id.tv_qsyp).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.tv_jycz).setVisibility(View.INVISIBLE);
	}
}
