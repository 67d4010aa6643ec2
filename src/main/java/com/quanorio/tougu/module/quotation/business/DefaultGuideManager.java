/*
 * Lazily creates one process-wide manager around a DefaultGuideCache and loads the saved defaults
 * before the instance is published. Callers read the default main and sub styles and record new
 * ones only while viewing a code that starts with "s". They must call saveDefaultRegular to
 * persist those changes.
 */
package com.quanorio.tougu.module.quotation.business;

import com.quanorio.tougu.utils.StringUtils;

import mh.quotationchart.stock.ChartData;

/**
 * 说明：<br/>
 * 缓存报价样式默认打开的样式
 */
public class DefaultGuideManager {
    public static volatile DefaultGuideManager instance;

    DefaultGuideCache defaultGuideCache;



    private  DefaultGuideManager(){
        this.defaultGuideCache = new DefaultGuideCache();
    }

    /**
     * Double-checked locking on a volatile field; init runs on a local before assignment, so no
     * thread sees an instance whose cache is not yet loaded.
     */
    public static DefaultGuideManager getInstance(){
        if(instance==null){
            synchronized (DefaultGuideManager.class){
                if(instance==null){
                    DefaultGuideManager manager = new DefaultGuideManager();
                    manager.init();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public void init(){
        if(defaultGuideCache!=null){
            defaultGuideCache.initDefaultRegular();
        }
    }

    public ChartData.MainDiagramGuide getDefaultMainGuid(){
        if(defaultGuideCache!=null){
            return defaultGuideCache.getMainDiagramGuide();
        }else{
            return DefaultGuideCache.DefaultMainGuidStyle;
        }
    }

    /**
     * The fallback equals DefaultGuideCache.DefaultGuidStyle and applies only when the cache field
     * is null.
     */
    public ChartData.GuideStyle getDefaultGuid(){
        if(defaultGuideCache!=null){
            return defaultGuideCache.getGuideStyle();
        }else{
            return ChartData.GuideStyle.VOLUMN;
        }
    }

    /**
     * Blank codes and codes not starting with "s" are ignored, so viewing other security types
     * never changes the stored default; the change stays in memory until saveDefaultRegular.
     */
    public void setGuideStyle(ChartData.GuideStyle style,String currentStock) {
        if(StringUtils.isBlank(currentStock) || !currentStock.startsWith("s"))
            return;
        if(defaultGuideCache!=null){
            defaultGuideCache.setGuideStyle(style);
        }
    }

    public void setMainDiagramGuide(ChartData.MainDiagramGuide mainDiagramGuide,String currentStock) {
        if(StringUtils.isBlank(currentStock) || !currentStock.startsWith("s"))
            return;
        if(defaultGuideCache!=null){
            defaultGuideCache.setMainDiagramGuide(mainDiagramGuide);
        }

    }

    public void saveDefaultRegular() {
        if(defaultGuideCache!=null){
            defaultGuideCache.saveDefaultRegular();
        }
    }
}
