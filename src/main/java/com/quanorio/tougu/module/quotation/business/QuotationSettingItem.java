/*
 * Serializable bean describing one chart indicator in the settings lists the style-setting
 * business returns: its id, name, linked sub or main style, an enable flag and a VIP marker. The
 * meaning of indexValue depends on the list. For sub indicators it holds SUBINDEX_VALUE_ENABLE or
 * SUBINDEX_VALUE_DISABLE; for main indicators it holds MAINDEX_ALWAYS_SHOW or MAINDEX_ALWAYS_GONE.
 */
package com.quanorio.tougu.module.quotation.business;

import java.io.Serializable;

import mh.quotationchart.stock.ChartData;

public class QuotationSettingItem implements Serializable {

    public static final int SUBINDEX_VALUE_ENABLE = 1;
    public static final int SUBINDEX_VALUE_DISABLE = 0;

    /**
     * Value 1 is shared by SUBINDEX_VALUE_ENABLE and MAINDEX_ALWAYS_SHOW, so the same number reads
     * differently depending on whether the item is a sub or main indicator.
     */
    public static final int MAINDEX_ALWAYS_SHOW = 1;
    //主图指标的按钮一直是灰色，点不了
    public static final int MAINDEX_ALWAYS_GONE = 2;
    /**
     * 指标id
     */
    private int indexId;

    /**
     * 指标名称
     */
    private String indexName;
    //默认不开启
    private int curGuide = -1;

    private ChartData.GuideStyle guideStyle;

    private ChartData.MainDiagramGuide mainDiagramGuide;
    /**
     * 主题指标值,副图指标是否开启1开启，0未开启；主图指标是1固定显示ma，2一直是灰色
     */
    private int indexValue;

    private boolean isVip;

    public QuotationSettingItem() {
    }


    public int getIndexId() {
        return indexId;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    /**
     * Starts at -1, which the field comment marks as not enabled by default.
     */
    public int getCurGuide() {
        return curGuide;
    }

    public void setCurGuide(int curGuide) {
        this.curGuide = curGuide;
    }

    public ChartData.GuideStyle getGuideStyle() {
        return guideStyle;
    }

    public void setGuideStyle(ChartData.GuideStyle guideStyle) {
        this.guideStyle = guideStyle;
    }

    public ChartData.MainDiagramGuide getMainDiagramGuide() {
        return mainDiagramGuide;
    }

    public void setMainDiagramGuide(ChartData.MainDiagramGuide mainDiagramGuide) {
        this.mainDiagramGuide = mainDiagramGuide;
    }


    public int getIndexValue() {
        return indexValue;
    }

    public void setIndexValue(int indexValue) {
        this.indexValue = indexValue;
    }

    public boolean isVip(){
        return isVip;
    }

    public void setVip(boolean isVip){
        this.isVip = isVip;
    }

    /**
     * Prints guideStyle but not mainDiagramGuide, so main-chart items show only the shared fields.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("QuotationSettingItem{");
        builder.append("indexId=").append(indexId);
        builder.append(", indexName='").append(indexName).append('\'');
        builder.append(", curGuide=").append(curGuide);
        builder.append(", guideStyle=").append(guideStyle);
        builder.append(", indexValue=").append(indexValue);
        builder.append(", isVip=").append(isVip);
        builder.append("\n}");
        return builder.toString();
    }
}
