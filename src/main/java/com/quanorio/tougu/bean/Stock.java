/*
 * Holds one row of the stock dictionary as plain mutable fields, with a getter and a setter for
 * each. Nothing is computed, checked or converted, so whatever a caller stores is read back
 * unchanged. Text fields read null and int fields read 0 until they are set.
 */
package com.quanorio.tougu.bean;

/**
 * One row of the local stock dictionary table dicTab.
 */
public class Stock {

	private String marketID;	// 市场
	private String stockCode;	// 代码
	private String stockName;	// 名字
	private String stockPinyin;	// 拼音
	/**
	 * stid is stored apart from marketID and stockCode, and nothing here derives any one of them
	 * from the others.
	 */
	private String stid;	// ID
	private String type;	// 类型 (sttype)
	/**
	 * Subtype and status are raw ints with no range check; 0 is also what an unset row reads.
	 */
	private int stockSubType;	// 子类型
	private int stockStatus;	// 状态
	/**
	 * These four flags are ints, not booleans, and an unset flag reads 0, which is not the yes
	 * value.
	 */
	private int hkconnect;	// 港股通, 1 = yes
	private int margin;	// 融资融券, 1 = yes
	private int newstock;	// 新股, 1 = yes
	private int subnewstock;	// 次新股, 1 = yes
	private int st;
	private String su;
	private String si;
	private int sg;

	public String getMarketID() {
		return marketID;
	}

	public void setMarketID(String marketID) {
		this.marketID = marketID;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockPinyin() {
		return stockPinyin;
	}

	public void setStockPinyin(String stockPinyin) {
		this.stockPinyin = stockPinyin;
	}

	public String getStid() {
		return stid;
	}

	public void setStid(String stid) {
		this.stid = stid;
	}

	public String getType() {
		return type;
	}

	/**
	 * type is text while stockSubType is an int, and neither setter parses its value.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public int getStockSubType() {
		return stockSubType;
	}

	public void setStockSubType(int stockSubType) {
		this.stockSubType = stockSubType;
	}

	public int getStockStatus() {
		return stockStatus;
	}

	public void setStockStatus(int stockStatus) {
		this.stockStatus = stockStatus;
	}

	public int getHkconnect() {
		return hkconnect;
	}

	public void setHkconnect(int hkconnect) {
		this.hkconnect = hkconnect;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public int getNewstock() {
		return newstock;
	}

	public void setNewstock(int newstock) {
		this.newstock = newstock;
	}

	public int getSubnewstock() {
		return subnewstock;
	}

	public void setSubnewstock(int subnewstock) {
		this.subnewstock = subnewstock;
	}

	public int getSt() {
		return st;
	}

	public void setSt(int st) {
		this.st = st;
	}

	public String getSu() {
		return su;
	}

	public void setSu(String su) {
		this.su = su;
	}

	public String getSi() {
		return si;
	}

	public void setSi(String si) {
		this.si = si;
	}

	public int getSg() {
		return sg;
	}

	public void setSg(int sg) {
		this.sg = sg;
	}
}
