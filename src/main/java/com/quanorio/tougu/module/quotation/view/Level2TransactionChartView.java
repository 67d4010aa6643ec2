/*
 * Shows a Level-2 trade breakdown in four size tiers for buying and selling. Both constructors run
 * getView, which binds the text views and builds the doughnut chart once inside layoutChart.
 * fillLevel2TransactionChart takes one TradeScaleStatMessage, writes each tier's value per unit of
 * volume and the buy and sell shares as text, then rebuilds the chart's eight slices, labelled
 * with their percentages, and repaints.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.net.socket.messagebean.TradeScaleStatMessage;
import com.renroren.jrjsdkdemo.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * 交易分布饼图
 * 
 *
 */
public class Level2TransactionChartView extends BaseSelfView {
	private TextView tvSBigBuy; // 特大买单额
	private TextView tvSBigSell; // 特大卖单额
	private TextView tvBigBuy; // 大买单额
	private TextView tvBigSell; // 大卖单额
	private TextView tvMBuy; // 中买单额
	private TextView tvMSell; // 中卖单额
	private TextView tvSBuy; // 小买单额
	private TextView tvSSell; // 小卖单额
	private TextView tvBuyPer, tvSellPer;

	private RelativeLayout layoutChart; // 图形面板
	/**
	 * Holds one SimpleSeriesRenderer per slice; removed and rebuilt on each fill.
	 */
	private DefaultRenderer mRenderer = new DefaultRenderer(); // 饼状图渲染器
	private GraphicalView mChartView; // 用于创建图形的部件
	private MultipleCategorySeries mSeries = new MultipleCategorySeries(""); // 数据序列

	/**
	 * Indexes 0 to 3 are buys and 4 to 7 sells, matching the values list and COLORS; a fill with
	 * any non-zero value overwrites these names with percentage strings.
	 */
	private String[] labels = { "特大买单", "大买单", "中买单", "小买单", "特大卖单", "大卖单", "中卖单", "小卖单" };
	/**
	 * One colour per slice, in the same order as labels.
	 */
	private static int[] COLORS = { 0xFFE63939, 0xFFFF5C5C, 0xFFFF9191, 0xFFFFC3C3, 0xFF0F994D, 0xFF26BE6A, 0xFF45E68D,
			0xFFAAF2CA };

	public Level2TransactionChartView(Context context) {
		super(context);
		getView();
	}

	public Level2TransactionChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView();
	}

	protected void getView() {

		layoutChart = (RelativeLayout) JRJViewUtils.getView(this, R.id.layout_chart);

		tvSBigBuy = (TextView) JRJViewUtils.getView(this, R.id.tv_s_big_buy);
		tvSBigSell = (TextView) JRJViewUtils.getView(this, R.id.tv_s_big_sell);

		tvBigBuy = (TextView) JRJViewUtils.getView(this, R.id.tv_big_buy);
		tvBigSell = (TextView) JRJViewUtils.getView(this, R.id.tv_big_sell);

		tvMBuy = (TextView) JRJViewUtils.getView(this, R.id.tv_m_buy);
		tvMSell = (TextView) JRJViewUtils.getView(this, R.id.tv_m_sell);

		tvSBuy = (TextView) JRJViewUtils.getView(this, R.id.tv_s_buy);
		tvSSell = (TextView) JRJViewUtils.getView(this, R.id.tv_s_sell);

		tvBuyPer = (TextView) JRJViewUtils.getView(this, R.id.tv_buy_per);
		tvBuyPer.getPaint().setFakeBoldText(true);
		tvSellPer = (TextView) JRJViewUtils.getView(this, R.id.tv_sell_per);
		tvSellPer.getPaint().setFakeBoldText(true);

		mRenderer.setZoomButtonsVisible(false);
		mRenderer.setStartAngle(270);
		// Slice values are hidden; the percentages appear through the category labels instead.
		mRenderer.setDisplayValues(false);
		mRenderer.setLabelsTextSize(getContext().getResources().getDimension(R.dimen.text_size_14));
		mRenderer.setFitLegend(true);
		mRenderer.setLabelsColor(0xFF333333);
		mRenderer.setShowLegend(false);

		// Created only once; index 0 draws the chart beneath layoutChart's other children.
		if (mChartView == null) {
			mChartView = ChartFactory.getDoughnutChartView(getContext(), mSeries, mRenderer);
			mRenderer.setClickEnabled(true);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);

			layoutChart.addView(mChartView, 0, params);
		}
	}

	@Override
	public int attachLayoutResId() {
		return R.layout.jrj_layout_level2_transaction_view;
	}

	/**
	 * 填充Level2交易分布数据
	 * 
	 * @param data
	 */
	public void fillLevel2TransactionChart(TradeScaleStatMessage data) {
		if (data == null)
			return;

		long llHugeBuyValue = data.getLlHugeBuyValue(); // 特大买额
		long llBigBuyValue = data.getLlBigBuyValue(); // 大买额
		long llMiddleBuyValue = data.getLlMiddleBuyValue(); // 中买额
		long llSmallBuyValue = data.getLlSmallBuyValue(); // 小买额
		long llHugeSellValue = data.getLlHugeSellValue(); // 特大卖额
		long llBigSellValue = data.getLlBigSellValue(); // 大卖额
		long llMiddleSellValue = data.getLlMiddleSellValue(); // 中卖额
		long llSmallSellValue = data.getLlSmallSellValue(); // 小卖额

		float sBig_buy = (llHugeBuyValue + llBigBuyValue) / 10000.0f; // 买方特大笔+大笔
		float sBig_sell = (llHugeSellValue + llBigSellValue) / 10000f; // 卖方特大笔+大笔
		float M_buy = (llMiddleBuyValue + llSmallBuyValue) / 10000f; // 买方中笔+小笔
		float M_sell = (llMiddleSellValue + llSmallSellValue) / 10000f; // 卖方中笔+小笔
		float bigMax = 0.00f;
		float smallMax = 0.00f;
		bigMax = sBig_buy > sBig_sell ? sBig_buy : sBig_sell; // 特大+大取最大值
		smallMax = M_buy > M_sell ? M_buy : M_sell; // 中小取最大值
		boolean isAddAll = false;
		if (bigMax > smallMax)
			isAddAll = true; // 买方多或者相等 笔量+
		else if (bigMax == smallMax)
			isAddAll = true;
		else
			isAddAll = false;

		// 获得买卖总金额
		double allValue = (llHugeBuyValue + llBigBuyValue + llMiddleBuyValue + llSmallBuyValue + llHugeSellValue
				+ llBigSellValue + llMiddleSellValue + llSmallSellValue);
		double buyAllValue = llHugeBuyValue + llBigBuyValue + llMiddleBuyValue + llSmallBuyValue;
		double sellAllValue = llHugeSellValue + llBigSellValue + llMiddleSellValue + llSmallSellValue;

		// Shown wherever a divisor is zero.
		String nullTxt = getContext().getResources().getString(R.string.txt_null_num);
		// Value over 10000, then over volume: value 50,000,000 with volume 2,000 shows 5000 / 2000
		// = 2.50. Zero volume shows nullTxt instead of dividing.
		tvSBigBuy.setText(data.getLlHugeBuyVolume() == 0 ? nullTxt : String.format("%.2f", (data.getLlHugeBuyValue()
				/ 10000.0f / data.getLlHugeBuyVolume())));
		tvSBigSell.setText(data.getLlHugeSellVolume() == 0 ? nullTxt : String.format("%.2f", (data.getLlHugeSellValue()
				/ 10000.0f / data.getLlHugeSellVolume())));
		tvBigBuy.setText(data.getLlBigBuyVolume() == 0 ? nullTxt : String.format("%.2f",
				(data.getLlBigBuyValue() / 10000.0f / data.getLlBigBuyVolume())));
		tvBigSell.setText(data.getLlBigSellVolume() == 0 ? nullTxt : String.format("%.2f",
				(data.getLlBigSellValue() / 10000.0f / data.getLlBigSellVolume())));
		tvMBuy.setText(data.getLlMiddleBuyVolume() == 0 ? nullTxt : String.format("%.2f",
				(data.getLlMiddleBuyValue() / 10000.0f / data.getLlMiddleBuyVolume())));
		tvMSell.setText(data.getLlMiddleSellVolume() == 0 ? nullTxt : String.format("%.2f",
				(data.getLlMiddleSellValue() / 10000.0f / data.getLlMiddleSellVolume())));
		tvSBuy.setText(data.getLlSmallBuyVolume() == 0 ? nullTxt : String.format("%.2f",
				(data.getLlSmallBuyValue() / 10000.0f / data.getLlSmallBuyVolume())));
		tvSSell.setText(data.getLlSmallSellVolume() == 0 ? nullTxt : String.format("%.2f",
				(data.getLlSmallSellValue() / 10000.0f / data.getLlSmallSellVolume())));

		// Each side's share of all eight values, e.g. buys 300 and sells 100 give 75.00% and
		// 25.00%.
		tvBuyPer.setText(allValue == 0 ? nullTxt : String.format("%.2f%%", (buyAllValue * 100f / allValue)));
		tvSellPer.setText(allValue == 0 ? nullTxt : String.format("%.2f%%", (sellAllValue * 100f / allValue)));

		List<Float> values = new ArrayList<Float>();
		values.add(data.getLlHugeBuyValue() / 10000.0f);
		values.add(data.getLlBigBuyValue() / 10000.0f);
		values.add(data.getLlMiddleBuyValue() / 10000.0f);
		values.add(data.getLlSmallBuyValue() / 10000.0f);
		values.add(data.getLlHugeSellValue() / 10000.0f);
		values.add(data.getLlBigSellValue() / 10000.0f);
		values.add(data.getLlMiddleSellValue() / 10000.0f);
		values.add(data.getLlSmallSellValue() / 10000.0f);

		// Clearing both first keeps repeated fills from stacking slices or renderers.
		mRenderer.removeAllRenderers();
		mSeries.clear();
		double[] v = new double[values.size()];
		// Sum of the scaled values: the test for an empty message and the percentage base.
		float allPercent = 0f;
		for (int i = 0; i < values.size(); i++) {
			allPercent += values.get(i);
			v[i] = values.get(i);
		}

		// All values zero: the series stays empty and one renderer in the first colour is added.
		if (allPercent == 0) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(COLORS[0]);
			r.setChartValuesFormat(NumberFormat.getPercentInstance());
			mRenderer.addSeriesRenderer(r);
		} else {
			for (int i = 0; i < values.size(); i++) {
				// A zero slice is labelled 0.00% directly; others get their share of the sum, e.g.
				// 2 of 8 gives 25.00%.
				if (values.get(i) == 0)
					labels[i] = String.format("%.2f%%", 0.00f);// 0% 不要截取
				else
					labels[i] = String.format("%.2f%%", values.get(i) * 100f / allPercent);
			}
			mSeries.add(labels, v);
			// One renderer per slice, indexed to match the series categories.
			for (int i = 0; i < values.size(); i++) {
				SimpleSeriesRenderer r = new SimpleSeriesRenderer();
				r.setColor(COLORS[i]);
				r.setChartValuesFormat(NumberFormat.getPercentInstance());
				mRenderer.addSeriesRenderer(r);
			}
		}
		// Repainted in both branches.
		mChartView.repaint();
	}
}
