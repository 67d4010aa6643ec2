/*
 * Copies one float field from each point of a ZstBean list into an ordered list, my when num is 0
 * and pk when num is 1.
 */
package com.tech.galvetec.chart.data;

import com.tech.galvetec.model.PkResultBean;

import java.util.ArrayList;

public class PkYValsEntity {

    private ArrayList<Float> YVals = new ArrayList<>();

    public PkYValsEntity(PkResultBean.DataBean.ZstBean achartDataBean, int num) {

        // The bean and its list are read with no null check, so both must be non-null; an empty
        // list gives an empty result.
        if (achartDataBean.list.size() > 0) {
            float fLast = 0.0f;
            for (int i = 0; i < achartDataBean.list.size(); i++) {
                // For any num other than 0 or 1, fLast stays 0.0, so every point yields 0.
                if (num == 0) {
                    fLast = achartDataBean.list.get(i).my;
                } else if (num == 1) {
                    fLast = achartDataBean.list.get(i).pk;
                }
                YVals.add(fLast);
            }
        }
    }

    public ArrayList<Float> getYVals() {
        return YVals;
    }
}
