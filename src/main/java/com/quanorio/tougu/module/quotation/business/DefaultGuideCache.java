/*
 * Holds the default sub-chart and main-chart styles and persists them by serializing this whole
 * object through FileUtil to a file in the application cache directory. initDefaultRegular must
 * run before the getters return anything but null. It loads the file once and falls back to VOLUMN
 * and JYCZ when nothing is read; saveDefaultRegular writes the current values back.
 */
package com.quanorio.tougu.module.quotation.business;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.utils.next.FileUtil;

import java.io.File;
import java.io.Serializable;

import mh.quotationchart.stock.ChartData;

/**
 * 说明：<br/>
 * 设置当前的默认样式。
 */
public class DefaultGuideCache implements Serializable{

    public static final String TAG = "DefaultGuideCache";

    /**
     * 默认样式底部指标的样式
     */
    public static final ChartData.GuideStyle DefaultGuidStyle = ChartData.GuideStyle.VOLUMN;
    /**
     * 默认样式主题的样式
     */
    public static final ChartData.MainDiagramGuide DefaultMainGuidStyle = ChartData.MainDiagramGuide.JYCZ;

    /**
     * 记录默认样式底部指标
     */
    private ChartData.GuideStyle guideStyle;

    /**
     * 记录主界面的默认样式
     */
    private ChartData.MainDiagramGuide mainDiagramGuide;
    /**
     * 记录对象是否已经被初始化
     */
    private boolean isInit;




    private File getCacheDirFile(){
        return JrjMyApplication.getInstance().getCacheDir();
    }

    public void saveDefaultRegular() {
        FileUtil.saveDataToSDCard(JrjMyApplication.getInstance(), this, getCacheDirFile().getAbsolutePath(), getCacheName());
    }

    /**
     * Guarded by isInit, so repeated calls keep in-memory changes instead of reloading. Only the
     * two style fields are copied from the loaded object, and a null load applies defaultValues
     * instead.
     */
    public void initDefaultRegular(){
        if(!isInit){
            DefaultGuideCache temp = (DefaultGuideCache) FileUtil.loadDataFromSDCard(JrjMyApplication.getInstance(), getCacheDirFile().getAbsolutePath(),  getCacheName());
            if(temp !=null){
                this.guideStyle = temp.guideStyle;
                this.mainDiagramGuide = temp.mainDiagramGuide;
            }else{
                defaultValues();
            }
            isInit = true;
        }
    }

    public void defaultValues(){
        guideStyle = DefaultGuidStyle;
        mainDiagramGuide = DefaultMainGuidStyle;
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

    /**
     * Fixed file name, so every instance reads and writes the same cache file.
     */
    private String getCacheName(){
        return "quotationdefaultregular.cache";
    }
}
