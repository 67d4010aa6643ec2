/*
 * Holds string max and min bounds together with a list of chart points.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class AchartDataListBean {
public String user_max;
public String user_min;
public String hs300_max;
public String hs300_min;
public List<AchartDataIteamBean> list;
}
