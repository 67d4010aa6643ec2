/*
 * Contract for loading, saving and querying chart indicator settings: enabled checks, the
 * price-adjustment and MA choices, the sub and main indicator lists, position lookups, and cycling
 * to the next indicator.
 */
package com.quanorio.tougu.module.quotation.business;

import java.util.List;

import mh.quotationchart.stock.ChartData;

public interface StyleSettingInterface {
    void initIndex();

    void saveIndex();

    boolean subIndexIsEnable(ChartData.GuideStyle kdj);

    boolean subIndexIsEnable(QuotationSettingItem quotationSettingItem);

    ChartData.RightStyle getRsStyle();

    void setRsStatus(ChartData.RightStyle rsStyle);

    boolean isMaAlwaysEnable();

    void setMAAlwysEnable(boolean b);

    List<QuotationSettingItem> getSubIndexList();

    List<QuotationSettingItem> getMainIndexList();

    int getCurrentStyleIndexInList(ChartData.GuideStyle currentStyle);

    ChartData.GuideStyle getNextGuideStyle(ChartData.GuideStyle currentStyle);

    int getCurrentMainStyleIndexInList(ChartData.MainDiagramGuide style);

    ChartData.MainDiagramGuide getNextMainGuideStyle(ChartData.MainDiagramGuide currentStyle);

    ChartData.GuideStyle getChartStyleByGuideOrdinal(int curGuide);
}
