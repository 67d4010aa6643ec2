/*
 * Style rules for types that StySettingBusinessFactory routes here when they start with "i". The
 * HISTORYTENDENCY sub style is skipped, MA is the only accepted main style and MA cannot be
 * adjusted; stored settings come from the shared proxy.
 */
package com.quanorio.tougu.module.quotation.business;

import mh.quotationchart.stock.ChartData;

public class IndexStyleSettingBusiness extends BaseStyleSettingBusiness {

    public static IndexStyleSettingBusiness instance;

    /**
     * initIndex runs once, when the single instance is first created.
     */
    public static IndexStyleSettingBusiness getInstance(){
        if(instance==null){
            synchronized (IndexStyleSettingBusiness.class){
                if(instance==null){
                    instance = new IndexStyleSettingBusiness();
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
