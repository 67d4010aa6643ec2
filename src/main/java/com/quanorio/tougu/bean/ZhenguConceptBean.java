/*
 * Carries one concept linked to a stock. ZhenguConceptAdapter shows its name, its rank out of the
 * total count and both monthly changes, plus a band picked from related.
 */
package com.quanorio.tougu.bean;

public class ZhenguConceptBean {
	
	private String code;//	概念编码
	private String name;//	概念名称
	/**
	 * ZhenguConceptAdapter compares this with 0.25, 0.5 and 0.75 to pick one of four buttons;
	 * anything at or below 0.25 counts as the lowest band.
	 */
	private double related;//	相关度
	private int stockindex;//	排名
	private int stockcount;//	总个股数量
	/**
	 * Both changes are printed with two decimals and a "%" appended, with no scaling, so 5.126
	 * shows as 5.13%.
	 */
	private double stock_monthpl;//	个股一个月涨跌幅
	private double plate_monthpl;//	概念一个月涨跌幅
	private String update_time;//更新时间
	
	public double getRelated() {
		return related;
	}
	public void setRelated(double related) {
		this.related = related;
	}
	public int getStockindex() {
		return stockindex;
	}
	public void setStockindex(int stockindex) {
		this.stockindex = stockindex;
	}
	public int getStockcount() {
		return stockcount;
	}
	public void setStockcount(int stockcount) {
		this.stockcount = stockcount;
	}
	public double getStock_monthpl() {
		return stock_monthpl;
	}
	public void setStock_monthpl(double stock_monthpl) {
		this.stock_monthpl = stock_monthpl;
	}
	public double getPlate_monthpl() {
		return plate_monthpl;
	}
	public void setPlate_monthpl(double plate_monthpl) {
		this.plate_monthpl = plate_monthpl;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	/**
	 * Prints only code, name and related.
	 */
	@Override
	public String toString() {
		return "ZhenguConceptBean [code = " + code + ", name = " + name + ", related = "
				+ related + "]";
	}
	
	
}
