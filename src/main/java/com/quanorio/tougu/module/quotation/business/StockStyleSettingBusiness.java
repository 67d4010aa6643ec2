/*
 * Singleton for types starting with "s" that keeps every base hook unchanged, so all sub and main
 * styles are accepted and MA can be adjusted; initIndex runs on first creation.
 */
package com.quanorio.tougu.module.quotation.business;

public class StockStyleSettingBusiness extends BaseStyleSettingBusiness {

    public static StockStyleSettingBusiness instance;

    public static StockStyleSettingBusiness getInstance(){
        if(instance==null){
            synchronized (StockStyleSettingBusiness.class){
                if(instance==null){
                    instance = new StockStyleSettingBusiness();
                    instance.initIndex();
                }
            }
        }
        return instance;
    }

}
