/*
 * Holds one concept's descriptive strings plus two lists whose element type is
 * ConceptNewListResult.DataBean.StockListBean, reusing that nested type rather than declaring its
 * own. There is no retCode field, and getters return fields as last set with no checks.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import java.util.ArrayList;
import java.util.List;

/**
 * des:概念数据接口
 **/


public class ConceptDetailResult {


    /**
     * Kept as a String and parsed nowhere in this class.
     */
    private String addDate;//爬取数据时间
    private String conceptcode;//概念code
    private String conceptname;//概念名称
    private String define;//概念定义
    private String eventhref;//概念新闻链接
    private String keywords;
    private String title;//概念新闻标题
    /**
     * A single String that is neither split into nor kept in sync with either stock list below.
     */
    private String stockcodes;//相关股票code列表

    /**
     * Not initialized, so getEventStockList() returns null until set, unlike stockBeanList.
     */
    private List<ConceptNewListResult.DataBean.StockListBean> eventStockList;
    /**
     * Starts as an empty ArrayList, so callers can add to getStockBeanList() right away; the
     * getter returns this same list, so those additions stay in the object.
     */
    private List<ConceptNewListResult.DataBean.StockListBean> stockBeanList = new ArrayList<>();


    public List<ConceptNewListResult.DataBean.StockListBean> getStockBeanList() {
        return stockBeanList;
    }

    /**
     * Replaces the reference; passing null makes getStockBeanList() return null afterwards.
     */
    public void setStockBeanList(List<ConceptNewListResult.DataBean.StockListBean> stockBeanList) {
        this.stockBeanList = stockBeanList;
    }


    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getConceptcode() {
        return conceptcode;
    }

    public void setConceptcode(String conceptcode) {
        this.conceptcode = conceptcode;
    }

    public String getConceptname() {
        return conceptname;
    }

    public void setConceptname(String conceptname) {
        this.conceptname = conceptname;
    }

    public String getDefine() {
        return define;
    }

    public void setDefine(String define) {
        this.define = define;
    }

    public String getEventhref() {
        return eventhref;
    }

    public void setEventhref(String eventhref) {
        this.eventhref = eventhref;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStockcodes() {
        return stockcodes;
    }

    public void setStockcodes(String stockcodes) {
        this.stockcodes = stockcodes;
    }

    public List<ConceptNewListResult.DataBean.StockListBean> getEventStockList() {
        return eventStockList;
    }

    public void setEventStockList(List<ConceptNewListResult.DataBean.StockListBean> eventStockList) {
        this.eventStockList = eventStockList;
    }
}
