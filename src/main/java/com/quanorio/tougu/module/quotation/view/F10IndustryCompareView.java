/*
 * Shows the peer comparison part of the stock F10 page as a chart with three tabs: net profit,
 * operating revenue and earnings per share. initExtView must run before updateF10View or onClick,
 * because it finds the tab labels and the chart, wires a default renderer and a data provider into
 * the chart, and creates the three item lists and the color array. updateF10View rebuilds each
 * tab's list from a PeerComparisonBean through fillList, then points the chart at the net-profit
 * list. onClick only swaps which filled list the shared data provider holds and repaints, so
 * switching tabs converts no data.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.module.quotation.jsonbean.StockF10Result;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 个股详情F10行业对比
 */

public class F10IndustryCompareView extends F10BaseitemView {
    int _talking_data_codeless_plugin_modified;

    /**
     * Renderer and data provider are created once in initExtView and handed to the chart. Later
     * code changes only their colors and their current list, never the objects themselves.
     */
    IndusTryCompareView.IndusTryCompareRender render;
    IndusTryCompareView.RenderDataProvider renderDataProvider;

    TextView jinglirun;    //净利润
    TextView yingyeshouru; //营业收入
    TextView meigushouyi; //每股收益

    /**
     * Chart view that draws whichever list renderDataProvider currently holds. It redraws only
     * when repaint() is called.
     */
    IndusTryCompareView indusTryCompareView;

    public F10IndustryCompareView(Context context) {
        super(context);
    }

    public F10IndustryCompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getIndicatorPointStr() {
        return "click_ggxqy_thbjgd";
    }

    @Override
    protected String getContentPointStr() {
        return "click_ggxqy_thbjnr";
    }

    @Override
    public void initExtView() {
        super.initExtView();
        jinglirun = (TextView) JRJViewUtils.getView(this,R.id.jinglirun);
        // Net profit is the tab shown first, so its label starts selected and the other two start
        // unselected.
        jinglirun.setSelected(true);
        // Each tab label sends its click to this view's onClick, wrapped by the DotOnclickListener
        // helper.
        jinglirun.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        yingyeshouru = (TextView) JRJViewUtils.getView(this,R.id.yingyeshouru);
        yingyeshouru.setSelected(false);
        yingyeshouru.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        meigushouyi = (TextView) JRJViewUtils.getView(this,R.id.meigushouyi);
        meigushouyi.setSelected(false);
        meigushouyi.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        indusTryCompareView = (IndusTryCompareView) JRJViewUtils.getView(this,R.id.compareView);
        // Measures the chart with no size limit in either direction, so it has measured dimensions
        // before the first layout pass.
        indusTryCompareView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        render = IndusTryCompareView.IndusTryCompareRender.defaultRender();
        renderDataProvider = new IndusTryCompareView.RenderDataProvider();
        indusTryCompareView.setIndusTryCompareRender(render);
        indusTryCompareView.setRenderDataProvider(renderDataProvider);
        renderItemDataList = new ArrayList<>();
        renderItemDataList1 = new ArrayList<>();
        renderItemDataList2 = new ArrayList<>();
        // Seven colors: entry 0 is COLOR_1, entry 1 is COLOR_2 and entries 2 to 6 are COLOR_3. The
        // renderer decides which entry each drawn item uses.
        renderColors = new int[7];
        for (int i = 0;i < renderColors.length;i++) {
            if(i == 0) {
                renderColors[i] = COLOR_1;
            } else if(i == 1) {
                renderColors[i] = COLOR_2;
            } else {
                renderColors[i] = COLOR_3;
            }
        }
    }

    int [] renderColors;

    /**
     * One item list per tab: renderItemDataList for net profit, renderItemDataList1 for operating
     * revenue and renderItemDataList2 for earnings per share. The lists are refilled in place, so
     * the provider can be pointed at any of them again later.
     */
    List<IndusTryCompareView.RenderItemData> renderItemDataList,renderItemDataList1,renderItemDataList2;

    @Override
    public void updateF10View(Object obj) {
        if (obj != null && obj instanceof StockF10Result.StockF10Bean.PeerComparisonBean) {
            StockF10Result.StockF10Bean.PeerComparisonBean bean = (StockF10Result.StockF10Bean.PeerComparisonBean) obj;
            // A blank URL is passed to the base class as null, not as the blank string.
            if(StringUtils.isBlank(bean.getUrl())) {
                super.updateF10View(null);
            } else {
                super.updateF10View(bean.getUrl());
            }
            // A missing or empty source list skips fillList, so that tab keeps the rows from the
            // previous update.
            if(bean.getNetMarginList() != null && bean.getNetMarginList().size() > 0) {
                fillList(renderItemDataList,TYPE_1,bean.getNetMarginList());
            }
            if(bean.getOperatingReceiptList() != null && bean.getOperatingReceiptList().size() > 0) {
                fillList(renderItemDataList1,TYPE_2,bean.getOperatingReceiptList());
            }
            if(bean.getEarningsPerShareList() != null && bean.getEarningsPerShareList().size() > 0) {
                fillList(renderItemDataList2,TYPE_3,bean.getEarningsPerShareList());
            }
            // After every update the chart shows the net-profit list and gets the color array
            // again. The selected state of the tab labels is not changed here.
            renderDataProvider.setRenderItemDataList(renderItemDataList);
            render.setClolrs(renderColors);
            indusTryCompareView.repaint();
        } else {
            super.updateF10View(obj);
        }
    }

    /**
     * Passed to fillList to choose which bean getter supplies each item's value.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public static final int COLOR_1 = 0xFFFEA650;
    public static final int COLOR_2 = 0xFFFF4040;
    public static final int COLOR_3 = 0xFF58A3FF;

    // type: TYPE_1 net profit, TYPE_2 operating revenue, TYPE_3 earnings per share
    private void fillList(List<IndusTryCompareView.RenderItemData> renderItemDataList,int type, List<StockF10Result.StockF10Bean.IndustryCompareListBean> list) {
        // Clearing the list first makes each update replace the rows instead of adding to them.
        // For example, a source list of 5 peers always leaves exactly 5 items.
        if(renderItemDataList != null) {
            renderItemDataList.clear();
        } else {
            renderItemDataList = new ArrayList<>();
        }
        for (int i = 0;i < list.size();i++) {
            StockF10Result.StockF10Bean.IndustryCompareListBean bean = list.get(i);
            IndusTryCompareView.RenderItemData data = new IndusTryCompareView.RenderItemData();
            // Each item is labeled with the peer's stock name. The value and its text come from
            // the metric chosen below.
            data.renderLineName = bean.getStockName();
            switch (type
            ) {
                case TYPE_1:
                    data.renderLineValue = bean.getP160101();
                    break;
                case TYPE_2:
                    data.renderLineValue = bean.getP110101();
                    break;
                case TYPE_3:
                    data.renderLineValue = bean.getEpsp();
                    break;
                // For any type other than the three constants, renderLineValue keeps its default,
                // and that default is still formatted below.
                default:break;
            }
            // The value is stored twice: as a number for drawing and as formatted text for the
            // label.
            data.renderLineValueStr = getMoneyFormatString(data.renderLineValue);
            renderItemDataList.add(data);
        }
    }

    @Override
    public int getExtResId() {
        return R.layout.jrj_layout_stock_f10_industry_compare;
    }

    @Override
    public CharSequence getTitleText() {
        return "同行比较";
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first. The branches below react only to the three tab
        // ids and ignore any other view.
        super.onClick(v);
        int id = v.getId();
        // Tab selection is exclusive: the clicked label is selected, the other two are cleared,
        // and the chart switches to that tab's list.
        if (id == R.id.jinglirun) {
            jinglirun.setSelected(true);
            yingyeshouru.setSelected(false);
            meigushouyi.setSelected(false);
            renderDataProvider.setRenderItemDataList(renderItemDataList);
            indusTryCompareView.repaint();
        } else if (id == R.id.yingyeshouru) {
            jinglirun.setSelected(false);
            yingyeshouru.setSelected(true);
            meigushouyi.setSelected(false);
            renderDataProvider.setRenderItemDataList(renderItemDataList1);
            indusTryCompareView.repaint();
        } else if (id == R.id.meigushouyi) {
            jinglirun.setSelected(false);
            yingyeshouru.setSelected(false);
            meigushouyi.setSelected(true);
            renderDataProvider.setRenderItemDataList(renderItemDataList2);
            indusTryCompareView.repaint();
        }
    }
}
