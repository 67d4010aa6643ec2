/*
 * Decodes a Stock header followed by two 4-byte ints, impact and upDownRatio. parse returns false
 * when fewer than LENGTH bytes remain or when the Stock part fails.
 */
package com.quanorio.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

public class DriverData {

	public Stock stock;
	public int impact;
	public int upDownRatio;
	
	/**
	 * 8 + 25 = 33 bytes.
	 */
	public static final int LENGTH = 4 * 2 +Stock.LENGTH;
	public boolean parse(byte[] byRet_Data,int nOffset)
	{			
		if (byRet_Data == null || byRet_Data.length - nOffset < LENGTH)
			return false;
		//取两个数据
		
		stock = new Stock();
		if(stock.parse(byRet_Data, nOffset) != true)
			return false;		
		nOffset += Stock.LENGTH;
		
		impact = Utility.utilFuncByte2int(byRet_Data,nOffset);
		nOffset += 4;//4 byte data
		upDownRatio = Utility.utilFuncByte2int(byRet_Data,nOffset );
		
		
		return true;
	}	
	
}
