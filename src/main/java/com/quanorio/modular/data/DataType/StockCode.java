/*
 * Identifies a security by a six-character code and a one-byte market, and sorts codes into
 * sub-markets by prefix. parse, copyBytes and getBytes share one 8-byte layout: six code bytes, a
 * zero byte, then the market byte. The sub-market lookup drives getDecimalFractionNumOfStockPrice,
 * isZS and isAGu. equals treats MARKET_UNKNOWN as matching any market, which is why hashCode
 * ignores the market.
 */
package com.quanorio.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

import java.io.Serializable;

public class StockCode implements Serializable{


	public static final byte MARKET_GLOBAL = 0;
	public static final byte MARKET_ML = 1;
	/**
	 * Several constants share values: MARKET_SH and MARKET_ML are both 1, MARKET_SZ and MARKET_HK
	 * are both 2, and MARKET_GLOBAL and MARKET_UNKNOWN_HK are both 0. No comparison or switch can
	 * tell the two members of a pair apart.
	 */
	public static final byte MARKET_SH = MARKET_ML; 
	public static final byte MARKET_SZ = 2;
	public static final byte MARKET_HK = 2; // 港股
	public static final byte MARKET_HK_MAIN_BOARD = 11; // 港股主板
	public static final byte MARKET_HK_CARVE_OUT_BOARD = 12; // 港股分拆板
	public static final byte MARKET_HK_NASDAQ = 13; // 港股纳斯达克
	public static final byte MARKET_HK_ETS = 14;//港股ETS
	public static final byte MARKET_ZSH = 20;//中华指数
	/**港股不分板块时为0 */
	public static final byte MARKET_UNKNOWN_HK = 0; //港股
	public static final byte MARKET_UNKNOWN = 99;

	public static final int CODE_LENGTH = 6;
	public static final int MARKET_LENGTH = 1;

	/**
	 * 6 + 1 + 1 = 8 bytes.
	 */
	public static final int LENGTH = CODE_LENGTH + MARKET_LENGTH + 1;
	
	/**
	 * Shanghai sub-markets use 0 to 6 and 20, Shenzhen ones use 30 to 38, and 127 is returned for
	 * any other market.
	 */
	public static final byte STOCK_SUB_MARKET_SH_UNKNOWN = 0;
	public static final byte STOCK_SUB_MARKET_SH_ZS = 1; 
	public static final byte STOCK_SUB_MARKET_SH_AG = 2; 
	public static final byte STOCK_SUB_MARKET_SH_BG = 3;
	public static final byte STOCK_SUB_MARKET_SH_QZ = 4; 
	public static final byte STOCK_SUB_MARKET_SH_JJ = 5; 
	public static final byte STOCK_SUB_MARKET_SH_ZQ = 6; 
	public static final byte STOCK_SUB_MARKET_SH_ZSHZS = 20; 
	public static final byte STOCK_SUB_MARKET_SZ_UNKNOWN = 30;
	public static final byte STOCK_SUB_MARKET_SZ_ZS = 31;
	/**A股股票*/
	public static final byte STOCK_SUB_MARKET_SZ_AG = 32; 
	/**B股股票*/
	public static final byte STOCK_SUB_MARKET_SZ_BG = 33; 
	/**权证*/
	public static final byte STOCK_SUB_MARKET_SZ_QZ = 34; 
	/**基金*/
	public static final byte STOCK_SUB_MARKET_SZ_JJ = 35; 
	/**债券*/
	public static final byte STOCK_SUB_MARKET_SZ_ZQ = 36; 
	/**中小板*/
	public static final byte STOCK_SUB_MARKET_SZ_ZX = 37;
	/**创业板*/
	public static final byte STOCK_SUB_MARKET_SZ_CYB = 38;
	public static final byte STOCK_SUB_MARKET_UNKNOWN = 127;

	
	
	public String code = null;
	/**
	 * Starts as MARKET_UNKNOWN (99), which equals treats as a wildcard.
	 */
	public byte market = MARKET_UNKNOWN;
	public int AddDeleteFlag;
	
	@Override
	public String toString() {
		return "StockCode [AddDeleteFlag=" + AddDeleteFlag + ", code=" + code
				+ ", market=" + market + "]";
	}
	public int getAddDeleteFlag() {
		return AddDeleteFlag;
	}

	public void setAddDeleteFlag(byte addDeleteFlag) {
		AddDeleteFlag = addDeleteFlag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public byte getMarket() {
		return market;
	}

	public void setMarket(byte market) {
		this.market = market;
	}

	public StockCode() {

	}

	public StockCode(String code, byte market) {
		this.code = code;
		this.market = market;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof StockCode))
			return false;
		StockCode other = (StockCode) o;
		// The same code matches when the markets are equal, or when either market is
		// MARKET_UNKNOWN; e.g. ("600000",1) equals ("600000",99).
		boolean sameCode = code == null ? other.code == null : code.equals(other.code);
		if(sameCode && this.market == other.market)
			return true;
		
		if(this.market != MARKET_UNKNOWN && other.market != MARKET_UNKNOWN)return false;
		return sameCode;
	}

	@Override
	public int hashCode() {
		// Based on code only, since equal objects may differ in market (MARKET_UNKNOWN).
		return code == null ? 0 : code.hashCode();
	}
	
	public boolean parse(byte[] byData, int nOffset) {
		if (byData == null || nOffset < 0)
			return false;

		if (byData.length - nOffset < LENGTH)
			return false;

		// Builds the code from exactly 6 bytes using the platform default charset. The next byte
		// is skipped, and the market comes from the eighth byte (nOffset + 7).
		code = new String(byData, nOffset, CODE_LENGTH);
		nOffset += CODE_LENGTH + 1;

		market = byData[nOffset];

		return true;
	}
	public boolean copyBytes(byte[] byData, int nOffset) {
		
		if(byData == null)
		return false;
		
		if(byData.length - nOffset < LENGTH)
			return false;

		// Copies 6 bytes of code.getBytes(), so code must not be null, then writes the zero
		// separator and the market, mirroring parse.
		Utility.utilFuncByteCopyByte(byData,nOffset,code.getBytes(),0,CODE_LENGTH);
		nOffset += CODE_LENGTH;
		byData[nOffset] = 0;
		byData[nOffset+1] = market;// 市场id
		return true;
	}

	public byte[] getBytes() {
		byte[] bytes = new byte[CODE_LENGTH + 1 + 1];

		byte[] codeBytes = code.getBytes();
		
		// 画线现在的股票代码都是6位
		for (int i = 0; i < codeBytes.length; i++) {
			bytes[i] = codeBytes[i];
		}
		// Unlike copyBytes, the loop above copies every byte of the code, so a code shorter than 6
		// leaves zeros before the separator.
		bytes[CODE_LENGTH] = 0;
		bytes[CODE_LENGTH + 1] = market;
		return bytes;
	}
	
	/**
	 * 描述: 获取股票属于哪个子市场且属于什么类别
	 * @param codeString
	 * @return
	 */
	public static byte getShStockSubMarket(String codeString){
		// A code that is not exactly 6 characters long is unknown, and a null code throws here.
		// The tests then run in order and the first matching prefix wins: "600000" gives the
		// A-share value and "510050" the fund value.
		if(codeString.length() != CODE_LENGTH){
			return STOCK_SUB_MARKET_SH_UNKNOWN;
		}
		//A股
		if(codeString.startsWith("60")){
			return STOCK_SUB_MARKET_SH_AG;
		}	
		//B股
		if(codeString.startsWith("900")){
			return STOCK_SUB_MARKET_SH_BG;
		}	
		//上证指数
		if(codeString.startsWith("0000") || codeString.startsWith("0003") || codeString.startsWith("0009")){
			return STOCK_SUB_MARKET_SH_ZS;
		}	
		//权证
		if (codeString.startsWith("58")) {
			return STOCK_SUB_MARKET_SH_QZ;
		}
		//基金
		if (codeString.startsWith("500") || codeString.startsWith("510")) {
			return STOCK_SUB_MARKET_SH_JJ;
		}
		//债券
		if (codeString.startsWith("009") || codeString.startsWith("010")
		|| codeString.startsWith("0006")) {
			return STOCK_SUB_MARKET_SH_ZQ;
		
		}
		return STOCK_SUB_MARKET_SH_UNKNOWN;
	}
	
	/**
	 * 描述: 获取股票属于哪个子市场且属于什么类别
	 * @param codeString
	 * @return
	 */
	public static byte getSzStockSubMarket(String codeString){
		if(codeString.length() != CODE_LENGTH){
			return STOCK_SUB_MARKET_SZ_UNKNOWN;
		}
		//A股
		if(codeString.startsWith("00") && !codeString.startsWith("002")){
			return STOCK_SUB_MARKET_SZ_AG;
		}	
		//B股
		if(codeString.startsWith("20")){
				return STOCK_SUB_MARKET_SZ_BG;
		}
		//综指
		if(codeString.startsWith("399")){
				return STOCK_SUB_MARKET_SZ_ZS;
		}
		//维权仓单
		if (codeString.startsWith("03")) {
			return STOCK_SUB_MARKET_SZ_QZ;
		}
		//基金
		if (codeString.startsWith("18") || codeString.startsWith("17")
		|| codeString.startsWith("16") || codeString.startsWith("15")) {
			return STOCK_SUB_MARKET_SZ_JJ;
		}
		if (codeString.startsWith("002")) {
			return STOCK_SUB_MARKET_SZ_ZX;
		}
		//债券
		if (codeString.startsWith("10") || codeString.startsWith("11")
		|| codeString.startsWith("12") || codeString.startsWith("13")) {
			return STOCK_SUB_MARKET_SZ_ZQ;
		}
		//创业板
		if (codeString.startsWith("300")) {
			return STOCK_SUB_MARKET_SZ_CYB;
		}
		return STOCK_SUB_MARKET_SZ_UNKNOWN;
	}
	/**
	 * 获取股票所属市场的子市场
	 * @param codeString 
	 * @param market
	 * @return
	 */
	public static byte getStockSubMarket(String codeString, byte market){
		if(market == MARKET_SH){
			return getShStockSubMarket(codeString);
		}
		if(market == MARKET_SZ){
			return getSzStockSubMarket(codeString);
		}
		// Any market other than 1 or 2 gives 127 without looking at the code.
		return STOCK_SUB_MARKET_UNKNOWN;
	}
	public int getDecimalFractionNumOfStockPrice(){
		// Checked before any sub-market lookup, so HK codes are never classified; market 0
		// likewise gives 3.
		if(Utility.isHKMarket(market)){
			return 3;
		}
		//全球市场是小数点后三位
		if(market == MARKET_GLOBAL){
			return 3;
		}
		// For example, market 1 with "510050" gives the SH fund sub-market and so 3 decimals,
		// while "600000" gives A-share and 2.
		byte subMarket = getStockSubMarket(code, market);
		return getDecimalFractionNumOfStockPrice(subMarket);
	}
	/**
	 * 描述: 获取股票价格小数点后的位数
	 * @return
	 */
	public static int getDecimalFractionNumOfStockPrice(byte subMarket) {
		// Only the funds and warrants of both exchanges and Shanghai B-shares get 3; every other
		// value gets 2, including Shenzhen B-shares and 127.
		int result = 2;
		if(subMarket == STOCK_SUB_MARKET_SH_JJ || subMarket == STOCK_SUB_MARKET_SH_QZ || subMarket == STOCK_SUB_MARKET_SH_BG
				|| subMarket == STOCK_SUB_MARKET_SZ_JJ || subMarket == STOCK_SUB_MARKET_SZ_QZ){
			result = 3;
		}
		return result;
	}
	
	/* 
	 * 前两位为市场id，之后六位为股票代码
	 */
	public static StockCode parseFromString(String strHquiteIdentify){
		// "01600000" gives market 1 and code "600000". A null or short string, or a non-numeric
		// prefix, throws inside the try and makes the method return null.
		try{
			StockCode iStockIdentify = new StockCode();
			iStockIdentify.market = Byte.parseByte(strHquiteIdentify.substring(0,2));
			iStockIdentify.code = strHquiteIdentify.substring(2,8);
			return iStockIdentify;
		}catch(Exception e){
			return null;
		}
		
	}
	
	public boolean isZS(){
		byte subMarket = getStockSubMarket(code, market);
		// The third test compares the market byte itself, not the sub-market, with 20, which is
		// also the value of MARKET_ZSH.
		if(subMarket == STOCK_SUB_MARKET_SZ_ZS || subMarket == STOCK_SUB_MARKET_SH_ZS || market == STOCK_SUB_MARKET_SH_ZSHZS){
			return true;
		}
		return false;
	}
	/** 
	* 描述:是否是A股
	* @return
	*/
	public boolean isAGu(){
		byte subMarket = getStockSubMarket(code, market);
		// Counts indexes, A-shares and warrants of both exchanges, plus the Shenzhen ZX and CYB
		// boards. B-shares, funds, bonds and unknown codes give false.
		if(subMarket == STOCK_SUB_MARKET_SH_ZS
				|| subMarket == STOCK_SUB_MARKET_SH_AG 
				|| subMarket == STOCK_SUB_MARKET_SH_QZ
				|| subMarket == STOCK_SUB_MARKET_SZ_QZ
				|| subMarket == STOCK_SUB_MARKET_SZ_ZS
				|| subMarket == STOCK_SUB_MARKET_SZ_AG
				|| subMarket == STOCK_SUB_MARKET_SZ_ZX
				|| subMarket == STOCK_SUB_MARKET_SZ_CYB){
			return true;
		}
		return false;
	}
	
	

	
	
}
