/*
 * Identifies a security by a six-character code and a one-byte market, converts it to and from an
 * eight-byte wire form and a short string form, and classifies it. The static getStockSubMarket
 * routes a code by market to the Shanghai or Shenzhen prefix rules, and the decimal-place lookup
 * and the index and A-share tests are all built on that sub-market result. Equality treats
 * MARKET_UNKNOWN as a wildcard, which is why hashCode uses the code alone.
 */
package com.quanorio.tougu.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

import java.io.Serializable;

public class StockCode implements Serializable{ 
	/**
	 * Returned as an int although the setter accepts only a byte; JsonFavoriteBody sends this
	 * value as each stock's AddDeleteFlag.
	 */
	public int getAddDeleteFlag() {
		return AddDeleteFlag;
	}
	public void setAddDeleteFlag(byte addDeleteFlag) {
		AddDeleteFlag = addDeleteFlag;
	}
	@Override
	public String toString() {
		return "StockCode [AddDeleteFlag=" + AddDeleteFlag + ", code=" + code
				+ ", market=" + market + "]";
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
	
	public static final byte MARKET_GLOBAL = 0x00;
	//sh
	public static final byte MARKET_SH  = 0x01;
	/**
	 * Because MARKET_ML shares the Shanghai value, getStockSubMarket applies the Shanghai prefix
	 * rules to it.
	 */
	public static final byte MARKET_ML  = 0x01;  //it is the same as sh.
	//sz
	public static final byte MARKET_SZ  = 0x02;
	//HK
	public static final byte MARKET_UNKNOWN_HK = 0x00;
	/**
	 * MARKET_HK has the same value as MARKET_SZ, and MARKET_UNKNOWN_HK the same as MARKET_GLOBAL,
	 * so any StockCode with market 0x02 is classified by the Shenzhen prefix rules.
	 */
	public static final byte MARKET_HK = 0x02;
	public static final byte MARKET_HK_MAIN_BOARD = 11;
	public static final byte MARKET_HK_CARVE_OUT_BOARD = 12;
	public static final byte MARKET_HK_NASDAQ = 13;
	public static final byte MARKET_HK_ETS = 14;
	
	public static final byte MARKET_ZSH = 0x14; //mean zsh
	
	public static final byte MARKET_UNKNOWN = 99;

	public static final int MARKET_LENGTH = 1;
	public static final int CODE_LENGTH = 6;
	/**
	 * The wire form is 8 bytes: six code bytes, one separator byte, then the market byte.
	 */
	public static final int LENGTH = MARKET_LENGTH + CODE_LENGTH + 1;
	
	public static final byte STOCK_SUB_MARKET_SH_UNKNOWN = 0x00;  //for sh
	public static final byte STOCK_SUB_MARKET_SH_ZS      = 0x01;  //for indexes in sh
	public static final byte STOCK_SUB_MARKET_SH_AG      = 0x02;  //for a-gu in sh
	public static final byte STOCK_SUB_MARKET_SH_BG      = 0x03;  //for b-gu in sh
	public static final byte STOCK_SUB_MARKET_SH_QZ      = 0x04;  //for weiquanzheng in sh
	public static final byte STOCK_SUB_MARKET_SH_JJ      = 0x05;  //for jijin
	public static final byte STOCK_SUB_MARKET_SH_ZQ      = 0x06;  //for zhaiquan
	public final static byte STOCK_SUB_MARKET_SH_ZSHZS   = 0x14;  //for zsh's indexes

	
	/**
	 * Shenzhen sub-market values start at 30, so they never collide with the Shanghai values 0 to
	 * 6 or 0x14 and one byte can carry either exchange.
	 */
	public static final byte STOCK_SUB_MARKET_SZ_UNKNOWN = 0x1e; // 30 for sz
	public static final byte STOCK_SUB_MARKET_SZ_ZS      = 0x1f; // 31 for indexes in sz
	public static final byte STOCK_SUB_MARKET_SZ_AG      = 0x20;  
	public static final byte STOCK_SUB_MARKET_SZ_BG      = 0x21;  
	public static final byte STOCK_SUB_MARKET_SZ_QZ      = 0x22;  
	public static final byte STOCK_SUB_MARKET_SZ_JJ      = 0x23;  
	public static final byte STOCK_SUB_MARKET_SZ_ZQ      = 0x24;  
	public static final byte STOCK_SUB_MARKET_SZ_ZX      = 0x25;  
	public static final byte STOCK_SUB_MARKET_SZ_CYB     = 0x26;  
	
	public static final byte STOCK_SUB_MARKET_UNKNOWN	   = 0x7f;
	
	public int AddDeleteFlag; //add/delete flag of the stock
	public String code = null;
	/**
	 * A StockCode built without a market keeps MARKET_UNKNOWN, so it equals every entry with the
	 * same code.
	 */
	public byte market = MARKET_UNKNOWN;
	
	public StockCode()
	{}
	public StockCode(String sc, byte m)
	{
		code = sc;
		market = m;
	}
	
	@Override
	public boolean equals(Object o)
	{
		boolean b = false;
		// Codes must match, and two nulls count as a match. Markets must also match unless either
		// side is MARKET_UNKNOWN. For example, ("600000", 1) equals ("600000", 99) but not
		// ("600000", 2).
		StockCode scCode = (o instanceof StockCode) ? (StockCode)o : null;
		if(scCode != null)
		{
			if(((code == null ? scCode.code == null : code.equals(scCode.code)) && market == scCode.market))
				b = true;
			else if((market == MARKET_UNKNOWN) ||(scCode.market == MARKET_UNKNOWN))
				b =  (code == null ? scCode.code == null : code.equals(scCode.code));
		}
		return b;
	}

	@Override
	public int hashCode()
	{
		// Two objects that are equal under the wildcard rule can have different markets, so only
		// the code may feed the hash.
		return code == null ? 0 : code.hashCode();
	}
	
	public boolean parse(byte[] bBase, int iOffSet)
	{
		boolean b = false;
		// At least LENGTH (8) bytes must remain after the offset; otherwise the fields are left
		// untouched and false is returned.
		if((bBase != null) && (iOffSet >= 0) && (((bBase.length - iOffSet) >= this.LENGTH)))
		{
			code = new String(bBase, iOffSet, this.CODE_LENGTH);
			iOffSet += this.CODE_LENGTH;
			// The separator byte at offset+6 is skipped, so the market comes from offset+7.
			iOffSet ++; //for one byte for marketid
			market = bBase[iOffSet];
			b = true;
		}
		return b;
	}
	
	public boolean copyBytes(byte[] bBase, int iOffSet)
	{
		boolean b = false;
		if(bBase != null && ((bBase.length - iOffSet) >= this.LENGTH))
		{
			// Passes CODE_LENGTH as the copy count, then writes a zero separator at offset+6 and
			// the market at offset+7, mirroring parse.
			Utility.utilFuncByteCopyByte(bBase, iOffSet, code.getBytes(), 0, this.CODE_LENGTH);
			iOffSet += this.CODE_LENGTH;
			bBase[iOffSet] = 0;
			iOffSet ++; //for one byte for marketid
			bBase[iOffSet] = market;
			b = true;
		}
		return b;
	}
	
	public byte[] getBytes()
	{
		byte[] itemBytes = new byte[this.LENGTH];
		// A code shorter than six bytes leaves zeros after it, because new arrays are zero-filled.
		byte[] nameBytes = code.getBytes();
		
    	for(int i = 0; i < nameBytes.length; i++){
    		itemBytes[i] = nameBytes[i];
    	}
    	itemBytes[CODE_LENGTH] = 0;
    	itemBytes[CODE_LENGTH + 1] = market;

		return itemBytes;
	}
	
	public static byte getShStockSubMarket(String _c)
	{
		byte subMarket = STOCK_SUB_MARKET_SH_UNKNOWN;
		// A code that is not exactly six characters stays STOCK_SUB_MARKET_SH_UNKNOWN. A null code
		// throws.
		if(_c.length() == 6)
		{
			if (_c.startsWith("60"))
			{
				subMarket = STOCK_SUB_MARKET_SH_AG;
			}
			else if (_c.startsWith("900"))
			{
				subMarket = STOCK_SUB_MARKET_SH_BG;
			}
			else if (_c.startsWith("0000") || _c.startsWith("0003") || _c.startsWith("0009"))
			{
				subMarket = STOCK_SUB_MARKET_SH_ZS;
			}
			else if (_c.startsWith("58"))
			{
				subMarket = STOCK_SUB_MARKET_SH_QZ;
			}
			else if (_c.startsWith("500") || _c.startsWith("510"))
			{
				subMarket = STOCK_SUB_MARKET_SH_JJ;
			}
			else if (_c.startsWith("009") || _c.startsWith("010") || _c.startsWith("0006"))
			{
				subMarket = STOCK_SUB_MARKET_SH_ZQ;
			}
		}
		return subMarket;
	}

	public static byte getSzStockSubMarket(String _c)
	{
		byte subMarket = StockCode.STOCK_SUB_MARKET_SZ_UNKNOWN;
		if(_c.length() == 6)
		{
			// The 002 prefix is excluded here so that it reaches the ZX branch below. For example,
			// 000002 is AG and 002415 is ZX.
			if (_c.startsWith("00") && !_c.startsWith("002"))
			{
				subMarket = StockCode.STOCK_SUB_MARKET_SZ_AG;
			}
			else if (_c.startsWith("20"))
			{
				subMarket = StockCode.STOCK_SUB_MARKET_SZ_BG;
			}
			else if (_c.startsWith("399"))
			{
				subMarket = StockCode.STOCK_SUB_MARKET_SZ_ZS;
			}
			else if (_c.startsWith("03"))
			{
				subMarket= StockCode.STOCK_SUB_MARKET_SZ_QZ;
			}
			else if (_c.startsWith("18") || _c.startsWith("17")|| _c.startsWith("16") || _c.startsWith("15"))
			{
				subMarket= StockCode.STOCK_SUB_MARKET_SZ_JJ;
			}
			else if (_c.startsWith("002"))
			{
				subMarket= StockCode.STOCK_SUB_MARKET_SZ_ZX;
			}
			else if (_c.startsWith("10")|| _c.startsWith("11") || _c.startsWith("12") || _c.startsWith("13"))
			{
				subMarket = StockCode.STOCK_SUB_MARKET_SZ_ZQ;
			}
			else if (_c.startsWith("300"))
			{
				subMarket = StockCode.STOCK_SUB_MARKET_SZ_CYB;
			}

		}
		return subMarket;
	}

	public static int getDecimalFractionNumOfStockPrice(byte subMarket)
	{
		int ret;

		// Shanghai B shares, funds and warrants and Shenzhen funds and warrants get three
		// decimals. Every other sub-market, unknown ones included, gets two.
		switch(subMarket){
			case StockCode.STOCK_SUB_MARKET_SH_JJ:
			case StockCode.STOCK_SUB_MARKET_SH_QZ:
			case StockCode.STOCK_SUB_MARKET_SH_BG:
			case StockCode.STOCK_SUB_MARKET_SZ_JJ:
			case StockCode.STOCK_SUB_MARKET_SZ_QZ:
				ret = 3;
				break;

			default:
				ret = 2;
				break;
		}

		return ret;
	}

	public static byte getStockSubMarket(String _c, byte iMarket)
	{
		byte subMarket = STOCK_SUB_MARKET_UNKNOWN;
		
		//judge the sub stock's market   
		if ( iMarket == MARKET_SH)
		{
			subMarket = StockCode.getShStockSubMarket(_c);
		}
		else if ( iMarket == MARKET_SZ)
		{
			subMarket = StockCode.getSzStockSubMarket(_c);
		}
		
		return subMarket;
	}
	
	public int getDecimalFractionNumOfStockPrice()
	{
		int d = 2;
		// Markets accepted by Utility.isHKMarket, and MARKET_GLOBAL, get three decimals without
		// looking at the code. All others go through the sub-market table; for example, 510300 on
		// Shanghai maps to SH_JJ and so to 3.
		if (Utility.isHKMarket(this.market) || this.market == StockCode.MARKET_GLOBAL)
			d = 3;
		else
		{
			byte subMarket = StockCode.getStockSubMarket(this.code, this.market);
			d = StockCode.getDecimalFractionNumOfStockPrice(subMarket);
		}
		return d;
	}

	public static StockCode parseFromString(String str)
	{
		StockCode stock = null;
		try
		{
			stock = new StockCode();
			// Expects two decimal digits for the market followed by the six-character code. For
			// example, 01600000 gives market 1 and code 600000. Characters after the eighth are
			// ignored.
			stock.market = Byte.parseByte(str.substring(0, 2));
			stock.code = str.substring(2, 8);
		}
		catch(Exception e)
		{
			// Null, short or non-numeric input ends here, and the caller gets null instead of an
			// exception.
			stock = null;
		}
		return stock;
	}

	public boolean isZS(){
		byte sub = StockCode.getStockSubMarket(this.code, this.market);
		// A market of MARKET_ZSH counts as an index even though getStockSubMarket returns UNKNOWN
		// for it.
		return sub == StockCode.STOCK_SUB_MARKET_SZ_ZS || sub == StockCode.STOCK_SUB_MARKET_SH_ZS ||
				StockCode.MARKET_ZSH == this.market;
	}

	public boolean isAGu(){
		boolean isIt = false;
		byte sub = StockCode.getStockSubMarket(this.code, this.market);
		// True for Shenzhen CYB, AG, ZX, warrants and indexes, and for Shanghai AG, warrants and
		// indexes. B shares, funds, bonds and unknown sub-markets give false.
		switch (sub){
			case StockCode.STOCK_SUB_MARKET_SZ_CYB:
			case StockCode.STOCK_SUB_MARKET_SZ_AG:
			case StockCode.STOCK_SUB_MARKET_SZ_ZX:
			case StockCode.STOCK_SUB_MARKET_SZ_QZ:
			case StockCode.STOCK_SUB_MARKET_SH_AG:
			case StockCode.STOCK_SUB_MARKET_SH_ZS:
			case StockCode.STOCK_SUB_MARKET_SH_QZ:
			case StockCode.STOCK_SUB_MARKET_SZ_ZS:
				isIt = true;
				break;
			default:
				isIt = false;
				break;
		}
		return isIt;
	}

}
