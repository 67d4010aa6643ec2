/*
 * Requests the composition of one stock by sending its 8-byte StockCode form. The reply is three
 * ints (count, date, time) followed by 65-byte CompositionStockData records.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.modular.data.DataType.CompositionStockData;
import com.quanorio.tougu.modular.data.DataType.StockCode;

public class CompositionStockBody extends CommonBody {
	public StockCode reqStockCode;

	public int            retStockNum;
	public int            retDate;
	public int            retTime;
	
	public CompositionStockData[] retDatas;

	public CompositionStockBody(){
		reqBodyLength = StockCode.LENGTH;
	}
	@Override
	public boolean copyBytesReqBody(byte[] obBase, int offset) {
		boolean b = false;
		// reqStockCode must be set beforehand. The result of copyBytes is not checked, so this
		// method returns true in every case.
		reqStockCode.copyBytes(obBase, offset);
		b = true;
		return b;
	}

	@Override
	public boolean parseRetBody(byte[] ibBase, int iOffSet) {
		boolean b = false;
		
		if(ibBase == null || ibBase.length - iOffSet < 12)
			return b;
		retStockNum = Utility.utilFuncByte2int(ibBase, iOffSet);
		iOffSet += 4;
		retDate = Utility.utilFuncByte2int(ibBase, iOffSet);
		iOffSet += 4;
		retTime = Utility.utilFuncByte2int(ibBase, iOffSet);
		iOffSet += 4;
		
		// at most 10 stocks are returned
		if(retStockNum > 10)
			retStockNum = 10;
		
		// each record takes 65 bytes
		if(ibBase != null && retStockNum >= 0 && ((ibBase.length - iOffSet) >= retStockNum * 65)){
			b = true;
			// The count is capped at 10 before the length check, so extra records are skipped. A
			// count of zero returns true without replacing retDatas.
			if(retStockNum != 0){
				retDatas = new CompositionStockData[retStockNum];
				for(int iLoop = 0; iLoop < retStockNum; iLoop++){
					retDatas[iLoop] = new CompositionStockData();
					retDatas[iLoop].parse(ibBase, iOffSet);
					iOffSet += 65;
				}
			}
		}
		
		return b;
	}

	
}
