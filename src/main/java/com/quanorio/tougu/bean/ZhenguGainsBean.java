/*
 * Holds the index that a stock belongs to and a series of dated entries, each pairing the stock's
 * return with the index return for the same day.
 */
package com.quanorio.tougu.bean;

import java.util.List;

public class ZhenguGainsBean {
	
	private String indexcode;	//所在的大盘指数编码
	private String indexname;	//所在的大盘指数名称
	/**
	 * Stays null until setData runs; getData and setData pass the list itself, so changes made
	 * through either side are shared.
	 */
	private List<GainsData> data;	//收益率列表

	/**
	 * 返回某一交易日的个股收益率和大盘收益率
	 */
	public static class GainsData{
	
		/**
		 * Kept as text; no parsing or ordering is done here.
		 */
		private String enddate;	//日期
		private double gains;	//个股收益率
		private double indexGains;	//大盘收益率

		
		public String getEnddate() {
			return enddate;
		}
		public void setEnddate(String enddate) {
			this.enddate = enddate;
		}
		public double getGains() {
			return gains;
		}
		public void setGains(double gains) {
			this.gains = gains;
		}
		public double getIndexGains() {
			return indexGains;
		}
		public void setIndexGains(double indexGains) {
			this.indexGains = indexGains;
		}
	}
	
	public String getIndexcode() {
		return indexcode;
	}

	public void setIndexcode(String indexcode) {
		this.indexcode = indexcode;
	}

	public String getIndexname() {
		return indexname;
	}

	public void setIndexname(String indexname) {
		this.indexname = indexname;
	}

	public List<GainsData> getData() {
		return data;
	}

	public void setData(List<GainsData> data) {
		this.data = data;
	}
	/**
	 * Leaves out the data list.
	 */
	@Override
	public String toString() {
		return "ZhenguGainsBean [indexcode=" + indexcode + ", indexname=" + indexname + "]";
	}
	
}
