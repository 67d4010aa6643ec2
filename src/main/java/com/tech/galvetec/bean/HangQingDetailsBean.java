/*
 * Quote-detail payload with stock code and type, a url, an access flag and a watchlist int.
 */
package com.tech.galvetec.bean;

public class HangQingDetailsBean{
    public int level2Status;//(1、2、3)比原列表返回,一级，二级，不是
    public String stock_code;
    public String stock_type;
    public String url;
    public String valid;//(0不可查看、1可查看)比原列表返回
    public int zixuangu;
}
