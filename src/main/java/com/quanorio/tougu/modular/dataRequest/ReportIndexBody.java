/*
 * Requests quote data for one stock code and parses a reply whose layout depends on isHK. The
 * request is only the 8-byte code. The reply holds a 25-byte stock record, a date and time,
 * open/high/low/close/previous close as 4-byte ints, volume and value as 8-byte longs, then
 * up/equal/down counts. For HK, the date and time come before the stock record, two extra ints
 * follow the longs, and the counts are 4 bytes each in a different order.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.modular.data.DataType.Stock;
import com.quanorio.tougu.modular.data.DataType.StockCode;

public class ReportIndexBody extends CommonBody
{
	static int		REQ_LENGTH	= 8;
	public StockCode	reqStockCode	= null;
	public Stock		retStock		= null;
	public short	sh_retUpNum;
	public short	sh_retEqualNum;
	public short	sh_retDownNum;
	
	public int i_retOpen, i_retHigh, i_retLow, i_retClose, i_retDate, i_retTime, i_retYesterdayClose;
	public long		l_retValue;
	public long		l_retVolume;
	public int		updown_HK;
	public int		percentChanged_HK;
	public int		retUpNum_HK;
	public int		retDownNum_HK;
	public int		retEqualNum_HK;
	
	/**
	 * Must be set before parsing, for example through the one-argument constructor, because it
	 * chooses the reply layout.
	 */
	public boolean	isHK			= false;
	
	public ReportIndexBody()
	{
		super();
		reqBodyLength = REQ_LENGTH;
	}
	
	public ReportIndexBody(boolean isHK)
	{
		this();
		this.isHK = isHK;
	}
	
	public boolean parseRetBody(byte[] bBase, int offset)
	{
		if (bBase == null)
			return false;
		if (isHK)
		{
			// HK replies put the date and time ahead of the stock record; the non-HK branch below
			// reads them after it, so both layouts fill the same fields.
			i_retDate = Utility.utilFuncByte2int(bBase, offset);
			offset += 4;
			i_retTime = Utility.utilFuncByte2int(bBase, offset);
			offset += 4;
		}
		if (retStock == null)
			retStock = new Stock();
		if (retStock.parse(bBase, offset) == false)
			return false;
		// skip the parsed stock record
		offset += 25;
		
		if (!isHK)
		{
			i_retDate = Utility.utilFuncByte2int(bBase, offset);
			offset += 4;
			i_retTime = Utility.utilFuncByte2int(bBase, offset);
			offset += 4;
		}
		i_retOpen = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		i_retHigh = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		i_retLow = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		i_retClose = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		i_retYesterdayClose = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		// Volume comes before value in the reply, even though value is declared first.
		l_retVolume = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		l_retValue = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		
		if (isHK)
		{
			updown_HK = Utility.utilFuncByte2int(bBase, offset);
			offset += 4;
			percentChanged_HK = Utility.utilFuncByte2int(bBase, offset);
			offset += 4;
			// HK counts are 4-byte ints cast to short, so values above 32767 wrap. Their order is
			// up, down, equal, unlike the non-HK order of up, equal, down.
			sh_retUpNum = (short) Utility.utilFuncByte2int(bBase, offset);
			offset += 4;
			sh_retDownNum = (short) Utility.utilFuncByte2int(bBase, offset);
			offset += 4;
			sh_retEqualNum = (short) Utility.utilFuncByte2int(bBase, offset);
			offset += 4;
		}
		else
		{
			sh_retUpNum = Utility.utilFuncByte2short(bBase, offset);
			offset += 2;
			sh_retEqualNum = Utility.utilFuncByte2short(bBase, offset);
			offset += 2;
			sh_retDownNum = Utility.utilFuncByte2short(bBase, offset);
			offset += 2;
		}
		return true;
	}
	
	public boolean copyBytesReqBody(byte[] bBase, int offset)
	{
		// Needs 8 free bytes from offset, and reqStockCode must be set because it is used without
		// a check.
		if (bBase == null || bBase.length - offset < REQ_LENGTH)
			return false;
		reqStockCode.copyBytes(bBase, offset);
		
		return true;
		
	}
	
}
