/*
 * Turns the point list of an AchartDataBean.DataBean into chart input: one time label per point
 * for the x axis, and four parallel Entry series (user, sh300, sh index, sz cyb change) for the y
 * axis. The y series come from YValsEntity, built once per series with selectors 0 to 3. Call
 * initXVals and initYVals with the same bean before reading the getters, so that label i and entry
 * index i describe the same point. Each init replaces its lists only when the bean has points;
 * otherwise the previous results stay. The getters return the held lists themselves.
 */
package com.tech.galvetec.chart.data;

import com.github.mikephil.charting.data.Entry;
import com.tech.galvetec.bean.AchartDataBean;

import java.util.ArrayList;

/**
 * Description: 图表数据初始化
 */

public class DataParse {

    /**
     * X-axis labels; position i matches the x index of entry i in every series.
     */
    private ArrayList<String> xVals = new ArrayList<>();
    private ArrayList<Entry> userzdf = new ArrayList<>();
    private ArrayList<Entry> sh300zdf = new ArrayList<>();
    private ArrayList<Entry> shIndexzdf = new ArrayList<>();
    private ArrayList<Entry> szCybzdf = new ArrayList<>();

    /**
     * 初始换x轴
     *
     * @param achartDataBean 数据源
     */
    public void initXVals(AchartDataBean.DataBean achartDataBean) {
        // Null bean, null list or empty list leaves xVals as it was, so an earlier result
        // survives.
        if (achartDataBean != null && achartDataBean.list != null && achartDataBean.list.size() > 0) {
            xVals = new ArrayList<>();
            for (int i = 0; i < achartDataBean.list.size(); i++) {
                // A null time becomes an empty label, so the label count still equals the point
                // count.
                String str = "";
                if (achartDataBean.list.get(i).time != null) {
                    str = achartDataBean.list.get(i).time;
                }
                xVals.add(str);
            }
        }
    }

    /**
     * 初始换y轴
     *
     * @param achartDataBean 数据源
     */
    public void initYVals(AchartDataBean.DataBean achartDataBean) {
        // The same guard as initXVals, so with matching input both stay the same length.
        if (achartDataBean != null && achartDataBean.list != null && achartDataBean.list.size() > 0) {
            userzdf = new ArrayList<>();
            sh300zdf = new ArrayList<>();
            shIndexzdf = new ArrayList<>();
            szCybzdf = new ArrayList<>();
            // Selectors 0 to 3 pick userzdf, sh300zdf, sh_index_zdf and sz_cyb_zdf in YValsEntity.
            YValsEntity userzdfYVal = new YValsEntity(achartDataBean, 0);
            YValsEntity sh300zdfYVal = new YValsEntity(achartDataBean, 1);
            YValsEntity shIndexzdfYVal = new YValsEntity(achartDataBean, 2);
            YValsEntity szCybzdfYVal = new YValsEntity(achartDataBean, 3);
            for (int i = 0; i < achartDataBean.list.size(); i++) {
                // Entry(value, i) places the value at x index i, the same index as xVals.get(i).
                userzdf.add(new Entry(userzdfYVal.getYVals().get(i), i));
                sh300zdf.add(new Entry(sh300zdfYVal.getYVals().get(i), i));
                shIndexzdf.add(new Entry(shIndexzdfYVal.getYVals().get(i), i));
                szCybzdf.add(new Entry(szCybzdfYVal.getYVals().get(i), i));
            }
        }
    }

    /**
     * 获取X数据
     */
    public ArrayList<String> getXVals() {
        return xVals;
    }

    /**
     * 用户涨跌幅数据
     */
    public ArrayList<Entry> getuserzdf() {
        return userzdf;
    }

    /**
     * 沪深300涨跌幅数据
     */
    public ArrayList<Entry> getsh300zdf() {
        return sh300zdf;
    }

    /**
     * 上证指数涨跌幅数据
     */
    public ArrayList<Entry> getshIndexzdf() {
        return shIndexzdf;
    }

    /**
     * 深证创业板涨跌幅数据
     */
    public ArrayList<Entry> getszCybzdf() {
        return szCybzdf;
    }

}
