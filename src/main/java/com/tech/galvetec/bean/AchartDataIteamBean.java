/*
 * Holds the string values of one point in a chart, all public and unvalidated.
 */
package com.tech.galvetec.bean;

public class AchartDataIteamBean {
public String time;
public String userzdf;
public String sh300zdf;
public String userup;
public String sh300up;
}
