/*
 * Builds the request for a run of periodic records for one stock code and parses the reply into a
 * stock record, echoed settings and an array of 40-byte records. The caller sets the req* fields
 * before calling copyBytesReqBody, which writes them at fixed offsets. The caller reads the ret*
 * fields after parseRetBody, which reads a 25-byte stock record, a 26-byte header and then retNum
 * records. Both methods move a local offset forward by each field's width, so a field's position
 * depends on the order and size of everything written or read before it.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.modular.data.DataType.KLineData;
import com.quanorio.tougu.modular.data.DataType.Stock;
import com.quanorio.tougu.modular.data.DataType.StockCode;

public class KlineBody extends CommonBody
{
	/**
	 * These are cycle codes sent in reqCycle; the parser stores the reply's cycle field in
	 * retCycle without comparing it to them.
	 */
	public static final short	CYCLE_DAY	= 1;
	public static final short	CYCLE_WEEK	= 2;
	public static final short	CYCLE_MONTH	= 3;
	public static final short	CYCLE_QUARTER	= 4;
	public static final short	CYCLE_YEAR	= 5;
	
	public static final short	CYCLE_5MIN	= 6;
	public static final short   CYCLE_15MIN = 7;
    public static final short   CYCLE_30MIN = 8;
    public static final short   CYCLE_60MIN = 9;
	public int					DecimalNum	= 2;
	public StockCode			reqStockCode	= null;
	public int					HK_append	= 0;
	
	public Stock				retStock	= null;
	public short				reqCycle;
	public int					reqNum;
	public int					reqDate;
	public int					reqMaParam1;
	public int					reqMaParam2;
	public int					reqMaParam3;
	public short				fuquan;
	
	public short				retCycle;
	public int					retNum;
	public int					retMaParam1;
	public int					retMaParam2;
	public int					retMaParam3;
	public int					yesterdayClose;
	public int					close;
	public KLineData[]			kLineDataArray	= null;
	
	static int					REQ_LENGTH	= 34;
	
	public KlineBody()
	{
		super();
		// Sets the request size through the inherited reqBodyLength field.
		reqBodyLength = REQ_LENGTH;
	}
	
	public boolean parseRetBody(byte[] bBase, int offset)
	{
		if (bBase == null)
			return false;
				
		if (retStock == null)
			retStock = new Stock();
		if (retStock.parse(bBase, offset) == false)
			return false;
		// skip the parsed stock record
		offset += 25;
		// The reply header after the stock record is a 2-byte cycle followed by six 4-byte ints,
		// 26 bytes in all, before the records begin.
		retCycle = Utility.utilFuncByte2short(bBase, offset);
		offset += 2;
		retNum = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		retMaParam1 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		retMaParam2 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		retMaParam3 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		yesterdayClose = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		close = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		// Rejects a negative count or one that needs more bytes than remain; with 100 bytes left
		// after the header, at most 100 / 40 = 2 records are accepted.
		if (retNum < 0 || retNum > (bBase.length - offset) / 40)
			return false;
		// The array is reused when it is already long enough, so it can be longer than retNum;
		// only the first retNum entries belong to this reply.
		if (kLineDataArray == null || kLineDataArray.length < retNum)
			kLineDataArray = new KLineData[retNum];
		for (int i = 0; i < retNum; i++)
		{
			kLineDataArray[i] = new KLineData();
			kLineDataArray[i].parse(bBase, offset);
			// each k-line record is 40 bytes
			offset += 40;
		}
		return true;
	}
	
	public boolean copyBytesReqBody(byte[] bBase, int offset)
	{
		if (bBase == null)
			return false;
		
		// reqStockCode must be set before this call because it is dereferenced without a check.
		reqStockCode.copyBytes(bBase, offset);
		// the stock code takes 8 bytes
		offset+=8;
		
		// The request order after the code is cycle (2 bytes), then date, count and the three MA
		// parameters (4 bytes each), then the 2-byte fuquan value.
		Utility.utilFuncShort2byte(bBase,offset,reqCycle);
		offset+=2;
		Utility.utilFuncInt2byte(bBase,offset,reqDate);
		offset+=4;
		Utility.utilFuncInt2byte(bBase,offset,reqNum);
		offset+=4;
		Utility.utilFuncInt2byte(bBase,offset,reqMaParam1);
		offset+=4;
		Utility.utilFuncInt2byte(bBase,offset,reqMaParam2);
		offset+=4;
		Utility.utilFuncInt2byte(bBase,offset,reqMaParam3);
		offset+=4;
		Utility.utilFuncShort2byte(bBase,offset,fuquan);
		return true;
		
	}

}
