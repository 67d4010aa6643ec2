/*
 * Copies one float field from each point of an AchartDataBean.DataBean list into an ordered list,
 * keeping list order. The selector num picks the field: 0 userzdf, 1 sh300zdf, 2 sh_index_zdf, 3
 * sz_cyb_zdf.
 */
package com.tech.galvetec.chart.data;

import com.tech.galvetec.bean.AchartDataBean;

import java.util.ArrayList;

public class YValsEntity {
    private ArrayList<Float> YVals = new ArrayList<>();

    public YValsEntity(AchartDataBean.DataBean achartDataBean, int num) {

        // No null check here, so the bean and its list must be non-null; an empty list leaves
        // YVals empty.
        if (achartDataBean.list.size() > 0) {
            float fLast = 0.0f;
            for (int i = 0; i < achartDataBean.list.size(); i++) {
                // For a num outside 0 to 3, fLast keeps its start value of 0.0, so the result is
                // all zeros with one per point.
                if (num == 0) {
                    fLast = achartDataBean.list.get(i).userzdf;
                } else if (num == 1) {
                    fLast = achartDataBean.list.get(i).sh300zdf;
                } else if (num == 2) {
                    fLast = achartDataBean.list.get(i).sh_index_zdf;
                } else if (num == 3) {
                    fLast = achartDataBean.list.get(i).sz_cyb_zdf;
                }
                YVals.add(fLast);
            }
        }
    }

    public ArrayList<Float> getYVals() {
        return YVals;
    }

}
