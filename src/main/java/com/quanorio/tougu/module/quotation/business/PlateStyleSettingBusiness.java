/*
 * Style rules for types that StySettingBusinessFactory routes here when they contain "plate" and
 * start with none of "i", "f" or "s". The HISTORYTENDENCY sub style is skipped, only MA is
 * accepted as a main style and MA cannot be adjusted.
 */
package com.quanorio.tougu.module.quotation.business;

import mh.quotationchart.stock.ChartData;

/**
 * 说明：<br/>
 * 板块个股样式设置
 */
public class PlateStyleSettingBusiness extends BaseStyleSettingBusiness{

    public static PlateStyleSettingBusiness instance;

    /**
     * initIndex runs once, when the single instance is first created.
     */
    public static PlateStyleSettingBusiness getInstance(){
        if(instance==null){
            synchronized (PlateStyleSettingBusiness.class){
                if(instance==null){
                    instance = new PlateStyleSettingBusiness();
                    instance.initIndex();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean contansStyle(ChartData.GuideStyle chartStyle) {
        return ChartData.GuideStyle.HISTORYTENDENCY != chartStyle;
    }

    @Override
    public boolean contansMainStyle(ChartData.MainDiagramGuide chartStyle) {
        return ChartData.MainDiagramGuide.MA == chartStyle;
    }

    @Override
    public boolean canAdjustMaStyle() {
        return false;
    }

}
