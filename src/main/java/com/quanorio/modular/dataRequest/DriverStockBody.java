/*
 * Requests driver data for a stock with a 12-byte body: the 8-byte code plus a record count that
 * defaults to 20. The reply is a 25-byte Stock, a 4-byte count, then fixed 33-byte DriverData
 * records.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.modular.data.DataType.DriverData;
import com.quanorio.modular.data.DataType.Stock;
import com.quanorio.modular.data.DataType.StockCode;
import com.quanorio.tougu.minchart.Utility;

public class DriverStockBody extends CommonBody
{

	public StockCode reqStockCode;
	public int reqRecordNum;
	
	
	public Stock retStock;
	public int retRecordNum;
	public DriverData[] retDatas;
	
	public DriverStockBody()
	{
		reqRecordNum=20;
		reqBodyLength=12;
	}
	
	@Override
	public boolean copyBytesReqBody(byte[] pb, int offset)
	{
		reqStockCode.copyBytes(pb, offset);
		// The count goes right after the 8-byte code; reqStockCode must be set before this call.
		Utility.utilFuncInt2byte(pb, offset+8, reqRecordNum);
		return true;
	}

	@Override
	public boolean parseRetBody(byte[] pb, int offset)
	{
		if(pb==null || (pb.length-offset<29))
			return false;
		retStock=new Stock();
		retStock.parse(pb, offset);
		offset+=25;
		retRecordNum=Utility.utilFuncByte2int(pb, offset);
		offset+=4;
		// Integer division bounds the count by whole records left; e.g. 70 remaining bytes permit
		// 2 records of 33.
		if(retRecordNum<0 || (pb.length-offset)/33<retRecordNum)
			return false;
		// A zero count leaves retDatas as it was.
		if(retRecordNum==0)
			return true;
		retDatas=new DriverData[retRecordNum];
		for(int i=0;i<retDatas.length;i++)
		{
			retDatas[i]=new DriverData();
			retDatas[i].parse(pb, offset);
			offset+=33;
		}
		return true;
	}

}
