/*
 * Holds one stock list row: its ids and name, the text of each grid column with matching text
 * colors, and an icon id. By default the type is "i", the ids are empty and the name is "--".
 */
package com.quanorio.tougu.bean;

/**
 * 列表item的实体类
 *
 */
public class StockListItemObj implements Comparable<Object>{
    
	public String stid;
	
	public String[] gridColContentStrs;//每个列的字符
	public int[] mColorArray;//字体颜色
	public int mDrawableIdRange;//箭头的图标
	public String mStockType = "i";//资金流向的类型  I（stockid+"_i"）  O(stockid+"_o")
    public String mStockId = "";
	public String mStockCode = "";
	public String mStockName = "--";
	public String mMarketId = "";
	
	int MIN=Integer.MIN_VALUE;
	int MAX=Integer.MAX_VALUE;

	@Override
	public int compareTo(Object obj) {
		return 1;
	}
	
}
