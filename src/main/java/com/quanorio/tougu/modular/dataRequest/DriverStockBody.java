/*
 * Requests driver records for one stock by sending the 8-byte StockCode followed by reqRecordNum
 * (20 by default). The reply is a 25-byte Stock, a count, then 33-byte DriverData records.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.modular.data.DataType.DriverData;
import com.quanorio.tougu.modular.data.DataType.Stock;
import com.quanorio.tougu.modular.data.DataType.StockCode;

public class DriverStockBody extends CommonBody {
	public StockCode reqStockCode;
	public int reqRecordNum = 20;
	
	public Stock retStock;
	public int retRecordNum;
	public DriverData[] retDatas;
	
	public DriverStockBody(){
		reqBodyLength = StockCode.LENGTH + 4;
	}
	
	@Override
	public boolean copyBytesReqBody(byte[] obBase, int offset) {
		boolean b = false;
		
		// reqStockCode must be set; its 8 bytes are followed directly by the record count.
		reqStockCode.copyBytes(obBase, offset);
		offset += StockCode.LENGTH;

		Utility.utilFuncInt2byte(obBase, offset, reqRecordNum);
		offset += 4;
		
		b = true;
		return b;
	}

	@Override
	public boolean parseRetBody(byte[] ibBase, int iOffSet) {
		retStock = new Stock();
		
		retStock.parse(ibBase, iOffSet);
		// stock data takes 25 bytes
		iOffSet += 25;
		
		retRecordNum = Utility.utilFuncByte2int(ibBase, iOffSet);
		iOffSet += 4;
		
		// each driver record takes 33 bytes
		if(retRecordNum < 0 || (long) retRecordNum * 33 > (long) ibBase.length - iOffSet){
			return false;
		}
		
		// For example, 5 records need 165 bytes after the count. With zero records, retDatas keeps
		// its earlier value and true is still returned.
		if(retRecordNum != 0){
			retDatas = new DriverData[retRecordNum];
			for(int iLoop = 0; iLoop < retDatas.length; iLoop++){
				retDatas[iLoop] = new DriverData();
				retDatas[iLoop].parse(ibBase, iOffSet);
				// each driver record takes 33 bytes
				iOffSet += 33;
			}
		}
		
		return true;
	}
}
