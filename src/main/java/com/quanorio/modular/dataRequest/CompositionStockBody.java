/*
 * Requests composition-stock data for one stock code (an 8-byte body) and parses the reply. The
 * reply is a 12-byte header of count, date and time, followed by 65-byte records decoded into
 * retDatas.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.modular.data.DataType.CompositionStockData;
import com.quanorio.modular.data.DataType.StockCode;
import com.quanorio.tougu.minchart.Utility;

public class CompositionStockBody extends CommonBody
{

	public StockCode reqStockCode;

	public int retStockNum;
	public int retDate;
	public int retTime;
	public CompositionStockData[] retDatas;
	
	public CompositionStockBody()
	{
		reqBodyLength=8;
	}
	
	@Override
	public boolean copyBytesReqBody(byte[] pb, int offset)
	{
		// Has no null or length check, so reqStockCode must be set and the buffer must hold 8
		// bytes from offset.
		reqStockCode.copyBytes(pb, offset);
		return true;
	}

	@Override
	public boolean parseRetBody(byte[] pb, int offset)
	{
		if(pb==null || pb.length-offset<12)
			return false;
		retStockNum=Utility.utilFuncByte2int(pb, offset);
		offset+=4;
		retDate=Utility.utilFuncByte2int(pb, offset);
		offset+=4;
		retTime=Utility.utilFuncByte2int(pb, offset);
		offset+=4;
		// The count is capped at 10, so a reply claiming 25 records parses only the first 10 and
		// ignores the rest.
		retStockNum = Math.min(retStockNum, 10);
		if(pb==null || retStockNum<0 || (pb.length-offset<retStockNum*65))
			return false;
		// With zero records, retDatas keeps whatever it held before.
		if(retStockNum==0)
			return true;
		retDatas=new CompositionStockData[retStockNum];
		for(int i=0;i<retStockNum;i++)
		{
			retDatas[i]=new CompositionStockData();
			retDatas[i].parse(pb, offset);
			offset+=65;
		}
		return true;
	}

}
