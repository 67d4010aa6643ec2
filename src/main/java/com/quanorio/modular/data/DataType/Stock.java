/*
 * Holds one security: its StockCode, name, price figures and the number of price decimals. The
 * decimal count is derived from the code and market whenever the code constructor or a parse
 * method sets the code. parse and parseGlobal decode code and name from a byte buffer, and
 * copyBytes writes them back in the same 25-byte layout. equals and hashCode go through StockCode,
 * so stocks compare by code as StockCode.equals defines it.
 */
package com.quanorio.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

import java.io.Serializable;

public class Stock implements Serializable {


	public static final int NAME_LENGTH = 16;
	/**
	 * 8 bytes of StockCode, 16 for the name and one more, 25 in all.
	 */
	public static final int LENGTH = StockCode.LENGTH + NAME_LENGTH + 1;

	public int yesterday;
	public int open;
	public int low;
	public int high;
	public int close;
	public long volume;
	public long value;

	public  StockCode stockCode;
	public String name;
	/**
	 * Defaults to 2; an object built with new Stock() keeps this value until parse or the setter
	 * changes it.
	 */
	public int mDecimalFractionNum = 2;
	
	public Stock(String code, String name, byte market) {
		this.stockCode = new StockCode(code, market);
		mDecimalFractionNum = this.stockCode.getDecimalFractionNumOfStockPrice();
		this.name = name;
	}

	public int getClose() {
		return close;
	}

	public void setClose(int _close) {
		close = _close;
	}

	public int getYesterday() {
		return yesterday;
	}

	public void setYesterday(int _yesterdayClose) {
		yesterday = _yesterdayClose;
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int _open) {
		open = _open;
	}

	public int getLow() {
		return low;
	}

	public void setLow(int _low) {
		low = _low;
	}

	public int getHigh() {
		return high;
	}

	public void setHigh(int _high) {
		high = _high;
	}

	public long getVolume() {
		return volume;
	}

	/**
	 * Takes an int and widens it into the long field; setValue does the same.
	 */
	public void setVolume(int _volume) {
		volume = _volume;
	}
	
	public long getValue() {
		return value;
	}

	public void setValue(int _value) {
		value = _value;
	}
	
	public StockCode getStockCode()
	{
		return stockCode;
	}
	
	public void setStockCode(StockCode stockCode)
	{
		this.stockCode = stockCode;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String _name)
	{
		name = _name;
	}
	
	public int getmDecimalFractionNum(){
		return mDecimalFractionNum;
	}
	public void setmDecimalFractionNum(int mDecimalFractionNum){
		this.mDecimalFractionNum = mDecimalFractionNum;
	}

	public Stock() {
		stockCode = new StockCode();
	}
	
	public boolean parse(byte[] byRet_Data, int nOffset) {
		if (byRet_Data == null)
			return false;

		if (byRet_Data.length - nOffset < LENGTH)
			return false;

		if (stockCode == null) {
			stockCode = new StockCode();
		}

		if (stockCode.parse(byRet_Data, nOffset) != true)
			return false;
		
		nOffset += StockCode.LENGTH;
		
		name = Utility.utilFuncUnicodeByte2String(byRet_Data,nOffset,NAME_LENGTH);
		
		// Recomputed after each parse because the code and market may have changed.
		mDecimalFractionNum = stockCode.getDecimalFractionNumOfStockPrice();

		return true;
	}
	/*
	 * 全球修改
	 */
	public boolean parseGlobal(byte[] byRet_Data, int nOffset) {
		if (byRet_Data == null)
			return false;

		// Needs at least 41 bytes and reads the name with length 32, trimming surrounding
		// whitespace, unlike parse.
		if (byRet_Data.length - nOffset < 41)
			return false;

		if (stockCode == null) {
			stockCode = new StockCode();
		}

		if (stockCode.parse(byRet_Data, nOffset) != true)
			return false;
		
		nOffset += StockCode.LENGTH;
		
		name = Utility.utilFuncUnicodeByte2String(byRet_Data,nOffset,32).trim();



		mDecimalFractionNum = stockCode.getDecimalFractionNumOfStockPrice();

		return true;
	}

	/**
	 * Writes the layout that parse reads: the code through StockCode.copyBytes, then the name into
	 * the 16-byte slot. byData must not be null, and stockCode must hold a non-null code.
	 */
	public boolean copyBytes(byte[] byData, int nOffset) {	
		
		if(byData.length - nOffset < Stock.LENGTH)
			return false;
		
	    stockCode.copyBytes(byData, nOffset);
	    nOffset += StockCode.LENGTH;
	    Utility.utilFuncString2UnicodeByte(byData,nOffset,name,NAME_LENGTH);	

		return true;
	}

	/**
	 * Copies only identity: the name, a new StockCode with the same code and market, and the
	 * decimal count. Prices, volume, value and AddDeleteFlag stay at 0 in the copy.
	 */
	@Override
	public Stock clone() {
		
		Stock stockClone = new Stock();
		stockClone.name = this.name;
		stockClone.stockCode = new StockCode();
		stockClone.stockCode.code = this.stockCode.code;
		stockClone.stockCode.market = this.stockCode.market;
		stockClone.mDecimalFractionNum = this.mDecimalFractionNum;
		return stockClone;
	}
	
	/**
	 * Built through new Stock(), so mDecimalFractionNum keeps its default 2. For code "000001" in
	 * MARKET_SH, getShStockSubMarket gives the index sub-market, which also yields 2.
	 */
	public static Stock getStockDefault(){
		Stock stock = new Stock();
		stock.stockCode = new StockCode();
		stock.stockCode.market = StockCode.MARKET_SH;
		stock.stockCode.code = "000001";
		stock.name = "上证指数";
		return stock;
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Stock))
			return false;
		Stock other = (Stock) o;
		
		// Rests only on StockCode.equals, so the same code with MARKET_UNKNOWN on either side
		// matches; hashCode uses StockCode's code-only hash to stay consistent.
		return stockCode.equals(other.stockCode);
	}
	
	@Override
	public int hashCode() {
		return stockCode == null ? 0 : stockCode.hashCode();
	}
	
	/**
	 * Copies yesterday, open, low, high, volume and value, but not close, name or code.
	 */
	public void copyValue(Stock other){
		this.yesterday = other.yesterday;
		this.open = other.open;
		this.low = other.low;
		this.high = other.high;
		this.volume= other.volume;
		this.value = other.value;		
	}
	
	public void copyValue(JsonStock other) {
		this.yesterday = other.yesterday;
		this.open = other.open;
		this.low = other.low;
		this.high = other.high;
		this.volume = other.volume;
		this.value = other.value;
		// Also carries the JsonStock status into the code's AddDeleteFlag.
		this.stockCode.AddDeleteFlag = other.status;
	}
	
	/**
	 * For example, code "600000" in market 1 gives "(600000.SH)". Market 2 always prints "SZ", HK
	 * included, since MARKET_HK shares that value; any other market prints "UN".
	 */
	public String getCodeAndMarket() {
		StringBuffer mBuffer = new StringBuffer();
		mBuffer.append('(').append(stockCode.code).append('.');
		switch (stockCode.market) {
		case StockCode.MARKET_SH:
			mBuffer.append("SH");
			break;
		case StockCode.MARKET_SZ:
			mBuffer.append("SZ");
			break;
	
		default:
			mBuffer.append("UN");
			break;
		}

		mBuffer.append(')');

		return mBuffer.toString();
	}
	
	public String getCodeAndMarket2() {
		StringBuffer mBuffer = new StringBuffer();
		mBuffer.append(stockCode.code).append('.');
		switch (stockCode.market) {
		case StockCode.MARKET_SH:
			mBuffer.append("SH");
			break;
		case StockCode.MARKET_SZ:
			mBuffer.append("SZ");
			break;

		default:
			mBuffer.append("UN");
			break;
		}
		return mBuffer.toString();
	}
	
	public static String getCodeAndMarket(String pStockCode, Byte pMarket) {
		StringBuffer mBuffer = new StringBuffer();
		mBuffer.append(pStockCode).append('.');
		// The switch unboxes the Byte, so a null pMarket throws NullPointerException.
		switch (pMarket) {
		case StockCode.MARKET_SH:
			mBuffer.append("SH");
			break;
		case StockCode.MARKET_SZ:
			mBuffer.append("SZ");
			break;

		default:
			mBuffer.append("UN");
			break;
		}
		return mBuffer.toString();
	}

	@Override
	public String toString() {
		return "ChartData [close=" + close + ", high=" + high + ", low=" + low
				+ ", mDecimalFractionNum=" + mDecimalFractionNum + ", name="
				+ name + ", open=" + open + ", stockCode=" + stockCode
				+ ", value=" + value + ", volume=" + volume + ", yesterday="
				+ yesterday + "]";
	}

}
