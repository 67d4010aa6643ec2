/*
 * Holds one trading day's record for a stock: closing price, change, market value and a group of
 * further doubles, plus the stock id and an int date. Every field has a plain getter and setter,
 * and no value is checked or derived here.
 */
package com.quanorio.tougu.bean;

public class ZhenguHistoryCapBean {
	
	private double cp;//收盘价格
	/**
	 * Stored as an int, so any date text must be converted before it is set.
	 */
	private int date;//	交易日日期
	private double min;//	最小值
	private double mpit;//	月数据
	private double pit;//	日数据
	private double pl;//	涨跌幅
	private String sid;	//	个股编码
	private double sin;	//	个股市值
	private double spit;	//	周数据
	/**
	 * The following five doubles carry no description and are read and written only through their
	 * getters and setters.
	 */
	private double tin;
	private double tm;
	private double tr;
	private double zin;
	private double zpit;
	
	public double getCp() {
		return cp;
	}
	public void setCp(double cp) {
		this.cp = cp;
	}
	public int getDate() {
		return date;
	}
	public void setDate(int date) {
		this.date = date;
	}
	public double getMin() {
		return min;
	}
	public void setMin(double min) {
		this.min = min;
	}
	public double getMpit() {
		return mpit;
	}
	public void setMpit(double mpit) {
		this.mpit = mpit;
	}
	public double getPit() {
		return pit;
	}
	public void setPit(double pit) {
		this.pit = pit;
	}
	public double getPl() {
		return pl;
	}
	public void setPl(double pl) {
		this.pl = pl;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public double getSin() {
		return sin;
	}
	public void setSin(double sin) {
		this.sin = sin;
	}
	public double getSpit() {
		return spit;
	}
	public void setSpit(double spit) {
		this.spit = spit;
	}
	public double getTin() {
		return tin;
	}
	public void setTin(double tin) {
		this.tin = tin;
	}
	public double getTm() {
		return tm;
	}
	public void setTm(double tm) {
		this.tm = tm;
	}
	public double getTr() {
		return tr;
	}
	public void setTr(double tr) {
		this.tr = tr;
	}
	public double getZin() {
		return zin;
	}
	public void setZin(double zin) {
		this.zin = zin;
	}
	public double getZpit() {
		return zpit;
	}
	public void setZpit(double zpit) {
		this.zpit = zpit;
	}
	
	/**
	 * Prints only cp, date and min.
	 */
	@Override
	public String toString() {
		return "ZhenguHistoryCapBean [cp = " + cp + ", date = " + date + ", min = " + min + "]";
	}	
	
}
