/*
 * Plain data holder for one sector entry in a market list, with code, name and two integer scores.
 */
package com.quanorio.tougu.bean;

/**
 * 行情-板块
 */
public class HotSectionItem {

//  主力净流入

    public int plateIntensity;
    public String cocksStock;

    // 板块code
    public String plateCode;

    // 板块名称
    public String plateName;

    public int plateGrade;

}
