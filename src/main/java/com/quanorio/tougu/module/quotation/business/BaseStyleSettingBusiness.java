/*
 * Supplies chart style settings for quotation charts. Index lists, enablement, right-style and MA
 * calls go to the shared StyleSettingBusinessProxy singleton, so every subclass reads and writes
 * the same stored state. Subclasses narrow what a chart type may show by overriding three hooks:
 * contansStyle, contansMainStyle and canAdjustMaStyle. The two next-style methods combine the
 * proxy's ordering with these hooks, stepping forward until a style passes the filter.
 */
package com.quanorio.tougu.module.quotation.business;

import java.util.List;

import mh.quotationchart.stock.ChartData;

public class BaseStyleSettingBusiness implements StyleSettingInterface{
    @Override
    public void initIndex() {
        StyleSettingBusinessProxy.getInstance().initIndex();
    }

    @Override
    public void saveIndex() {
        StyleSettingBusinessProxy.getInstance().saveIndex();
    }

    @Override
    public boolean subIndexIsEnable(ChartData.GuideStyle guide) {
        return StyleSettingBusinessProxy.getInstance().subIndexIsEnable(guide);
    }

    @Override
    public boolean subIndexIsEnable(QuotationSettingItem setting) {
        return StyleSettingBusinessProxy.getInstance().subIndexIsEnable(setting);
    }

    @Override
    public ChartData.RightStyle getRsStyle() {
        return StyleSettingBusinessProxy.getInstance().getRsStyle();
    }

    @Override
    public void setRsStatus(ChartData.RightStyle currentStyle) {
        StyleSettingBusinessProxy.getInstance().setRsStatus(currentStyle);
    }

    @Override
    public boolean isMaAlwaysEnable() {
        return StyleSettingBusinessProxy.getInstance().isMaAlwaysEnable();
    }

    @Override
    public void setMAAlwysEnable(boolean isEnabledMA) {
        StyleSettingBusinessProxy.getInstance().setMAAlwysEnable(isEnabledMA);
    }

    /**
     * Returns false only for the VOLUMN and HISTORYTENDENCY sub-chart styles; every other guide
     * style counts as having an operation function.
     */
    public boolean guideStyleHasOpFunction(ChartData.GuideStyle chartStyle) {
        return (ChartData.GuideStyle.VOLUMN != chartStyle) && ChartData.GuideStyle.HISTORYTENDENCY != chartStyle;
    }

    /**
     * This hook and the two after it return true here, so the base type accepts every sub and main
     * style and allows MA adjustment; subclasses override them to restrict a chart type.
     */
    public boolean contansStyle(ChartData.GuideStyle chartStyle) {
        return true;
    }

    public boolean contansMainStyle(ChartData.MainDiagramGuide chartStyle) {
        return true;
    }

    public boolean canAdjustMaStyle() {
        return true;
    }

    @Override
    public List<QuotationSettingItem> getSubIndexList() {
        return StyleSettingBusinessProxy.getInstance().getSubIndexList();
    }

    @Override
    public List<QuotationSettingItem> getMainIndexList() {
        return StyleSettingBusinessProxy.getInstance().getMainIndexList();
    }

    @Override
    public int getCurrentStyleIndexInList(ChartData.GuideStyle currentStyle) {
        return StyleSettingBusinessProxy.getInstance().getCurrentStyleIndexInList(currentStyle);
    }

    @Override
    public ChartData.GuideStyle getChartStyleByGuideOrdinal(int guideOrdinal) {
        return StyleSettingBusinessProxy.getInstance().getChartStyleByGuideOrdinal(guideOrdinal);
    }

    /**
     * Asks the proxy for the next style again and again until one is both accepted by contansStyle
     * and enabled in the proxy. For example, a subclass that rejects HISTORYTENDENCY steps past it
     * to the style after. The do-while always advances at least once, so the passed style comes
     * back only if the proxy's sequence yields it again.
     */
    @Override
    public ChartData.GuideStyle getNextGuideStyle(ChartData.GuideStyle currentStyle) {
        do
            currentStyle = StyleSettingBusinessProxy.getInstance().getNextGuideStyle(currentStyle);
        while ((!contansStyle(currentStyle) || !StyleSettingBusinessProxy.getInstance().subIndexIsEnable(currentStyle)));
        return currentStyle;
    }

    @Override
    public int getCurrentMainStyleIndexInList(ChartData.MainDiagramGuide currentStyle) {
        return StyleSettingBusinessProxy.getInstance().getCurrentMainStyleIndexInList(currentStyle);
    }

    /**
     * Same stepping as getNextGuideStyle, but filtered only by contansMainStyle; for subclasses
     * that accept only MA, this lands on the next MA the proxy yields.
     */
    @Override
    public ChartData.MainDiagramGuide getNextMainGuideStyle(ChartData.MainDiagramGuide currentStyle) {
        do
            currentStyle = StyleSettingBusinessProxy.getInstance().getNextMainGuideStyle(currentStyle);
        while ((!contansMainStyle(currentStyle)));
        return currentStyle;
    }
}
