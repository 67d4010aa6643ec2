/*
 * Decodes one candlestick record: date, open, high, low and close as 4-byte ints, then an 8-byte
 * volume and three 4-byte ma values, read in that order from nOffset.
 */
package com.quanorio.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

public class KLineData  {

    public int date;
	public int open;
	public int high;
	public int low;
	public int close;
	public long volume;
	public int ma1;	
	public int ma2;	
	public int ma3;	
	
    /**
     * Five ints (20 bytes) plus the long (8) plus three ints (12) make 40. parse checks only for
     * null, so the caller must make sure LENGTH bytes remain past nOffset.
     */
    public static final int LENGTH = 10 * 4;
    public boolean parse(byte[] byRet_Data,int nOffset)
	{			
		if (byRet_Data == null)
			return false;
		date = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;//4 byte data
		open = Utility.utilFuncByte2int(byRet_Data,nOffset );
		nOffset += 4;
		high = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;
		low = Utility.utilFuncByte2int(byRet_Data,nOffset );
		nOffset += 4;
		close = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;
		volume = Utility.utilFuncByte2long(byRet_Data,nOffset);
		nOffset += 8;
		
		ma1 = Utility.utilFuncByte2int(byRet_Data,nOffset );
		nOffset += 4;//4 byte data
		ma2 = Utility.utilFuncByte2int(byRet_Data,nOffset );
		nOffset += 4;//4 byte data
		ma3 = Utility.utilFuncByte2int(byRet_Data,nOffset );
				
		return true;
	}
}
