/*
 * Encodes a K-line request (8-byte stock code, 2-byte cycle, date, count, three MA parameters and
 * a 2-byte fuquan value) and parses the reply. The reply is a 25-byte Stock, a 2-byte cycle, the
 * count, three MA parameters, previous close and close, then fixed 40-byte KLineData records.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.modular.data.DataType.KLineData;
import com.quanorio.modular.data.DataType.Stock;
import com.quanorio.modular.data.DataType.StockCode;
import com.quanorio.tougu.minchart.Utility;

public class KlineBody extends CommonBody
{

	// 小数位数
	public int DecimalNum = 2;

	public StockCode reqStockCode = null;
	/**
	 * Cycle codes sent as the 2-byte reqCycle value.
	 */
	public static final short CYCLE_DAY = 1;
	public static final short CYCLE_WEEK = 2;
	public static final short CYCLE_MONTH = 3;
	public static final short CYCLE_QUARTER = 4;
	public static final short CYCLE_YEAR = 5;
	public static final short CYCLE_5MIN = 6;
	public static final short CYCLE_15MIN = 7;
	public static final short CYCLE_30MIN = 8;
	public static final short CYCLE_60MIN = 9;

	public int HK_append = 0;
	public short reqCycle;
	public int reqDate;
	public int reqNum;
	public int reqMaParam1;
	public int reqMaParam2;
	public int reqMaParam3;

	public short retCycle;
	public int retNum;
	public int retMaParam1;
	public int retMaParam2;
	public int retMaParam3;
	public int yesterdayClose;
	public int close;
	public Stock retStock = null;
	public KLineData[] kLineDataArray = null;

	public short fuquan;
	static int REQ_LENGTH = 34;

	public KlineBody()
	{
		reqBodyLength = REQ_LENGTH;
	}

	@Override
	public boolean parseRetBody(byte[] pb, int offset)
	{
		if (pb == null)
			return false;

		// retStock is reused across parses, and a false result from Stock.parse stops the parse.
		if (retStock == null)
			retStock = new Stock();
		if (!retStock.parse(pb, offset))
			return false;
		offset += 25;

		retCycle = Utility.utilFuncByte2short(pb, offset);
		offset += 2;

		retNum = Utility.utilFuncByte2int(pb, offset);
		offset += 4;

		retMaParam1 = Utility.utilFuncByte2int(pb, offset);
		offset += 4;
		retMaParam2 = Utility.utilFuncByte2int(pb, offset);
		offset += 4;
		retMaParam3 = Utility.utilFuncByte2int(pb, offset);
		offset += 4;
		yesterdayClose = Utility.utilFuncByte2int(pb, offset);
		offset += 4;
		close = Utility.utilFuncByte2int(pb, offset);
		offset += 4;

		// After the Stock come 26 header bytes. The count is then bounded by whole 40-byte records
		// left; e.g. 130 remaining bytes allow 3.
		if (retNum < 0 || (pb.length - offset) / 40 < retNum)
			return false;

		// The array is reused when it is long enough, so after a smaller reply it can be longer
		// than retNum. Readers must loop to retNum, not to length.
		if (kLineDataArray == null || kLineDataArray.length < retNum)
			kLineDataArray = new KLineData[retNum];

		for (int i = 0; i < retNum; i++)
		{
			kLineDataArray[i] = new KLineData();
			kLineDataArray[i].parse(pb, offset);
			offset += 40;
		}
		return true;
	}

	@Override
	public boolean copyBytesReqBody(byte[] pb, int offset)
	{
		// Only null is checked, so reqStockCode must be set and the buffer must hold every field
		// written below.
		if (pb == null)
			return false;
		
		reqStockCode.copyBytes(pb, offset);
		offset += 8;
		Utility.utilFuncShort2byte(pb, offset, reqCycle);
		offset += 2;
		Utility.utilFuncInt2byte(pb, offset, reqDate);
		offset += 4;
		Utility.utilFuncInt2byte(pb, offset, reqNum);
		offset += 4;
		Utility.utilFuncInt2byte(pb, offset, reqMaParam1);
		offset += 4;
		Utility.utilFuncInt2byte(pb, offset, reqMaParam2);
		offset += 4;
		Utility.utilFuncInt2byte(pb, offset, reqMaParam3);
		offset += 4;
		Utility.utilFuncShort2byte(pb, offset, fuquan);
		return true;
	}
}
