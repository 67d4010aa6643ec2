/*
 * Decodes one record that starts with a Stock header and is followed by daily price figures and a
 * contribution value. parse delegates the first part to Stock.parse and then reads the numbers in
 * a fixed order, so the order of reads must match the byte layout; volume comes before value.
 */
package com.quanorio.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

public class CompositionStockData {

	public Stock stock ;
	public long value;
	public long volume;
	public int yesterdayClose;
	public int open;
	public int high;
	public int low;
	public int close;
	public int contribution;
	
	/**
	 * That is 25 bytes of Stock plus 40: five 4-byte ints, two 8-byte longs and one final int, 65
	 * bytes in all.
	 */
	public static final int LENGTH = Stock.LENGTH + 10 * 4;
	public boolean parse(byte[] byRet_Data,int nOffset)
	{			
		if (byRet_Data == null || byRet_Data.length - nOffset < LENGTH)
			return false;
		
		stock = new Stock();
		if(stock.parse(byRet_Data, nOffset) != true)
			return false;
		nOffset += Stock.LENGTH;
		
		yesterdayClose = Utility.utilFuncByte2int(byRet_Data,nOffset);
		nOffset += 4;//4 byte data
		open = Utility.utilFuncByte2int(byRet_Data,nOffset );
		nOffset += 4;
		
		high = Utility.utilFuncByte2int(byRet_Data,nOffset );
		nOffset += 4;
		low = Utility.utilFuncByte2int(byRet_Data,nOffset );
		nOffset += 4;
		
		
		close = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;
		volume = Utility.utilFuncByte2long(byRet_Data, nOffset);
		nOffset += 8;
		value = Utility.utilFuncByte2long(byRet_Data, nOffset);
		nOffset += 8;
		
		
		contribution = Utility.utilFuncByte2int(byRet_Data,nOffset);
		
		return true;
	}
	
	
}
