/*
 * Turns a PkResultBean.DataBean.ZstBean into chart input for a two-line comparison: time labels
 * for the x axis and two Entry series, "my" and "other". PkYValsEntity supplies the values, with
 * selector 0 for the my field and 1 for the pk field. initXVals and initYVals should get the same
 * bean so labels and entries line up by index. Input without points leaves the earlier lists in
 * place.
 */
package com.tech.galvetec.chart.data;

import com.github.mikephil.charting.data.Entry;
import com.tech.galvetec.model.PkResultBean;

import java.util.ArrayList;

public class PkDataParse {

    public PkDataParse() {
    }

    private ArrayList<String> xVals = new ArrayList<>();
    private ArrayList<Entry> myzdf = new ArrayList<>();
    private ArrayList<Entry> otherzdf = new ArrayList<>();

    /**
     * One label per point; a null time is stored as an empty string so the count still matches the
     * points.
     */
    public void initXVals(PkResultBean.DataBean.ZstBean achartDataBean) {
        if (achartDataBean != null && achartDataBean.list != null && achartDataBean.list.size() > 0) {
            xVals = new ArrayList<>();
            for (int i = 0; i < achartDataBean.list.size(); i++) {
                String str = "";
                if (achartDataBean.list.get(i).time != null) {
                    str = achartDataBean.list.get(i).time;
                }
                xVals.add( str);
            }
        }
    }

    /**
     * Rebuilds both series only for a non-empty list; each point i becomes an Entry at x index i.
     */
    public void initYVals(PkResultBean.DataBean.ZstBean achartDataBean) {
        if (achartDataBean != null && achartDataBean.list != null && achartDataBean.list.size() > 0) {
            myzdf = new ArrayList<>();
            otherzdf = new ArrayList<>();
            // Selector 0 reads each point's my value, selector 1 its pk value.
            PkYValsEntity myYVal = new PkYValsEntity(achartDataBean, 0);
            PkYValsEntity otherYVal = new PkYValsEntity(achartDataBean, 1);
            for (int i = 0; i < achartDataBean.list.size(); i++) {
                myzdf.add(new Entry(myYVal.getYVals().get(i), i));
                otherzdf.add(new Entry(otherYVal.getYVals().get(i), i));
            }
        }
    }

    public ArrayList<String> getXVals() {
        return xVals;
    }

    public ArrayList<Entry> getMyZdf() {
        return myzdf;
    }

    public ArrayList<Entry> getOtherZdf() {
        return otherzdf;
    }

}
