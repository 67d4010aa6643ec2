/*
 * Landscape fund detail screen that adds a net-value chart to the shared landscape quotation
 * screen. Choosing the net-value tab (FundLine) puts netValueView into the chart container, resets
 * the paging cursor and asks dataProvider for the first 180 points. The results come back through
 * onNetValues, which fills or extends the view and stores the last point's date as the cursor for
 * the next request. When the chart is scrolled to its end, another page is requested unless the
 * last page came back short. Selection changes in the chart feed setTitleData, which fills the
 * header views bound in initTitleControls.
 */
package com.quanorio.tougu.module.quotation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.EventArgs;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.view.FundNetValueView;

/**
 * 基金详情(横向)
 */
public class QuotationsFundLandFragment extends QuotationsLandBaseFragment {
    /**
     * Built in onCreateView but shown only once changeDiagramStyle selects FundLine and adds it to
     * hWholeChartLayout.
     */
    private FundNetValueView netValueView;
    private TextView tvDate;
    private TextView tvDiff;
    private TextView tvDiffRate;
    private TextView tvNetValue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        this.netValueView = new FundNetValueView(getContext(), this.iStyle);
        this.netValueView.setLandscap(true); // 是否是横屏
        this.netValueView.setSelectedIndexChangedListening(new CustomListening.ISelectedIndexChangedListening() {
            @Override
            public void OnSelectedIndexChanged(EventArgs.SelectedChangedEventArgs e) {
                setTitleData(e.getSelectedIndex(), e.getSelectedItem(), e.getStartIndex(), e.getStartItem());
            }
        });
        // This is the paging trigger. Reaching the end requests the next page from
        // funNetPriceMaxId, unless onNetValues has marked the history as fully loaded.
        this.netValueView.setEndIndexListener(new CustomListening.IOnEndIndexListener() {
            @Override
            public void OnEndIndex() {
                if (netValueView.isAllLoaded())
                    return;
                requestNetValue();
            }
        });
        // The net-value view uses the inherited DecimalNum, while the minute chart uses
        // getStockDecimalNum, which is 3 for funds.
        this.netValueView.setDigNum(DecimalNum);
        this.minChartView.setDigtNum(getStockDecimalNum());  // 设置小数位数
        this.minChartView.setShowCPX(true);
        return result;
    }

    /**
     * The net-value tab sits at index 1, matching its position in getChartDiagramStyles and
     * getChartTabsStr.
     */
    protected void setChartTabSelectedByDiagramStyle(ChartData.DiagramStyle curStyle) {
        if (curStyle == ChartData.DiagramStyle.FundLine) {
            this.mKLineIndicator.setCurrentItem(1);
            return;
        }
        super.setChartTabSelectedByDiagramStyle(curStyle);
    }

    @Override
    protected void initTitleControls(View view, int CtrlType) {
        super.initTitleControls(view, CtrlType);
        // The net-value header views are looked up only for title control type 1003. For any other
        // type these fields stay unset.
        if (CtrlType == 1003) {
            this.tvNetValue = (TextView) view.findViewById(R.id.tv_h_netvalue);
            this.tvDiff = (TextView) view.findViewById(R.id.tv_h_diff);
            this.tvDiffRate = (TextView) view.findViewById(R.id.tv_h_diffrate);
            this.tvDate = (TextView) view.findViewById(R.id.tv_h_date); // 时间
        }
    }

    protected void setHViewData() {
        super.setHViewData();
        // The five-price panel is hidden only on the net-value chart, but the guide layout is
        // hidden for every style.
        if (this.curDiagramStyle == ChartData.DiagramStyle.FundLine)
            this.rootView.findViewById(R.id.VStockFivePricetLayout).setVisibility(View.GONE);

        this.rootView.findViewById(R.id.VStockGuideLayout).setVisibility(View.GONE);  // 隐藏 VStockGuideLayout

    }

    @Override
    protected boolean setTitleData(int selectedIndex, Object selectedItem, int startIndex, Object startItem) {
        // If the base class declines the update, the fund-specific fields are left unchanged too.
        if (!super.setTitleData(selectedIndex, selectedItem, startIndex, startItem))
            return false;
        if (curDiagramStyle == ChartData.DiagramStyle.FundLine) {
            // On the net-value chart the selected item is a KLineData whose close is the net
            // value. All three fields take the color given by the sign of its diff, and the rate
            // always uses two decimals followed by "%".
            KLineData item = ((KLineData) selectedItem);
            this.tvDate.setText(Function.convertDateExceptYear(item.getDate()));
            int color = AppInfo.getUpDownColor(item.getDiff());
            this.tvNetValue.setText(Function.FormatFloat(item.getClose(), this.DecimalNum));
            this.tvNetValue.setTextColor(color);
            this.tvDiff.setText(Function.FormatFloat(item.getDiff(), this.DecimalNum));
            this.tvDiff.setTextColor(color);
            this.tvDiffRate.setText(Function.FormatFloat(item.getDiffrate(), 2) + "%");
            this.tvDiffRate.setTextColor(color);
        }
        return true;
    }

    /**
     * The two caption labels are renamed to change amount and change ratio. stockVolTv is then
     * reused for the price change and stockTimeTv for the percentage.
     */
    protected void fillSnapShot(QuotationSnapshot quotationSnapshot) {
        super.fillSnapShot(quotationSnapshot);
        ((TextView) this.mHLayout.findViewById(R.id.textView1)).setText("涨跌额：");
        ((TextView) this.mHLayout.findViewById(R.id.textView2)).setText("涨跌幅：");

        this.stockPriceTv.setText(AppInfo.PriceDoubleToString(quotationSnapshot.getLastPx(), this.DecimalNum));
        this.stockVolTv.setText(Function.FormatFloat(quotationSnapshot.getPxChg(), this.DecimalNum));
        // A last price of 0 forces the flag to 0 rather than a negative gap. For example, lastPx 0
        // with preClose 1.2 gives 0, not -1.2, so the price is not colored as a fall.
        float flag = quotationSnapshot.getLastPx() == 0 ? 0 : (quotationSnapshot.getLastPx() - quotationSnapshot.getPreClosePx());
        this.stockPriceTv.setTextColor(AppInfo.getUpDownColor(flag));
        // The ratio is a fraction, so it is scaled to percent first. For example, 0.0153 becomes
        // 1.53 before the "%" is added.
        this.stockTimeTv.setText(Function.FormatFloat(quotationSnapshot.getPxChgRatio() * 100, 2) + "%");
    }

    protected void changeDiagramStyle(ChartData.DiagramStyle style) {
        super.changeDiagramStyle(style);
        if (style == ChartData.DiagramStyle.FundLine) {
            // The cursor is reset to 0 so that the first request starts afresh, and the
            // container's previous chart is replaced by the net-value view.
            funNetPriceMaxId = 0;
            this.hWholeChartLayout.removeAllViews();
            this.hWholeChartLayout.addView(this.netValueView);
            requestNetValue();
        }
    }

    /**
     * The order must line up with getChartTabsStr, since the tab index selects the style. There
     * are five labels for the first five entries, and None is last.
     */
    protected ChartData.DiagramStyle[] getChartDiagramStyles() {

        return new ChartData.DiagramStyle[]
                {ChartData.DiagramStyle.MLine, ChartData.DiagramStyle.FundLine,
                        ChartData.DiagramStyle.KLine_Day, ChartData.DiagramStyle.KLine_Week, ChartData.DiagramStyle.KLine_Month,
                        ChartData.DiagramStyle.None};
    }

    /**
     * isAppend chooses between extending the existing series and clearing it and replacing it with
     * the new list.
     */
    public void onNetValues(List<KLineData> netValues, boolean isAppend) {
        super.onNetValues(netValues, isAppend);
        if (isAppend)
            this.netValueView.setData_Inc(netValues);
        else {
            this.netValueView.clear();
            this.netValueView.setData(netValues);
        }
        // 180 is the page size sent by requestNetValue. A page of exactly 180 leaves paging on,
        // and only a later page with fewer points, even an empty one, marks the history as
        // complete.
        if (netValues.size() < 180) {  //当前历史数据已加载完
            netValueView.setAllLoaded(true);
        } else {
            netValueView.setAllLoaded(false);
        }
        // An empty page leaves the cursor unchanged, so the date from the previous page is kept.
        if (!netValues.isEmpty()) {
            funNetPriceMaxId = netValues.get(netValues.size() - 1).getDate();
        }
        this.handler.sendEmptyMessage(2);
    }

    private void requestNetValue() {
        // Requests 180 points from the cursor date, which is 0 on the first call. This page size
        // must stay in step with the threshold in onNetValues.
        this.dataProvider.getNetValue(getMarketType(), getStockType(), this.m_strStockCode, funNetPriceMaxId, 180);
    }

    @Override
    protected String[] getChartTabsStr() {
        return new String[]{"分时", "净值", "日K", "周K", "月K"};
    }

    @Override
    protected String getStockType() {
        return "fund";
    }

    @Override
    protected int getStockDecimalNum() {
        return 3;
    }

    @Override
    protected String getStockPriceType() {
        return "f";
    }
}
