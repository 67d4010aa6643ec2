/*
 * Carries one technical-indicator request and its reply. copyBytesReqBody writes the stock code,
 * cycle, date, count, function id and FuQuan flag in a fixed 26-byte layout. parseRetBody decodes
 * the stock record, a five-int header, and then retLineNum TechData records of variable length.
 * While parsing, it tracks the largest mMaxValume and the smallest mMinValume across the records,
 * stores them in maxValume and minValume, and stores their spread in dif. toString dumps every
 * request and reply field.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.modular.data.DataType.Stock;
import com.quanorio.modular.data.DataType.StockCode;
import com.quanorio.modular.data.DataType.TechData;
import com.quanorio.tougu.minchart.Utility;

import java.util.Arrays;

/**技术(K均线技术)*/
public class TechBody extends CommonBody{

	@Override
	public String toString() {
		return "TechBody [dif=" + dif + ", maxValume=" + maxValume
				+ ", minValume=" + minValume + ", reqCycle=" + reqCycle
				+ ", reqDate=" + reqDate + ", reqFuQuan=" + reqFuQuan
				+ ", reqFuncId=" + reqFuncId + ", reqNum=" + reqNum
				+ ", reqStockCode=" + reqStockCode + ", retCycle=" + retCycle
				+ ", retDate=" + retDate + ", retFuncId=" + retFuncId
				+ ", retLineNum=" + retLineNum + ", retNum=" + retNum
				+ ", retStock=" + retStock + ", retTechDatas="
				+ Arrays.toString(retTechDatas) + "]";
	}

	public TechBody()
	{
		//请求BODY固定长度;
		reqBodyLength = 8+4+4+4+4+2;	
	}


	/**成员变量begin*/
	public StockCode reqStockCode;     //8			//技术分析的股票代码;
	public int reqCycle; //4								//K线周期,1分钟，5分钟，日线,周线,季/月
	public int reqDate;//4								//周期内的日期:yyyymmdd
	/**
	 * Defaults to asking for 120 records.
	 */
	public int reqNum = 120;//4								//分析技术数据条数
	public int reqFuncId;//4
	public short reqFuQuan;//2								//商品复权
	public int maxValume;
	public int minValume;
	public int dif;
	
	/**技术分析股票信息*/
	public Stock retStock;															
	public int retCycle;										//K线周期,1分钟，5分钟，日线,周线,季/月
	public int retFuncId;
	public int retDate;										//周期内的日期:yyyymmdd
	public int retNum;										//返回技术数据条数
	public int retLineNum;									//返回技术线条数
	public TechData []retTechDatas;
	/**成员变量end*/


	/**copy请求BODY结构到缓冲区;
	 * return: 成功返回true,失败false;
	 * */
	@Override
	public boolean  copyBytesReqBody(byte[] buffer,int offset)
	{
		// Only null is rejected. The buffer must still hold 26 bytes from offset, and reqStockCode
		// must be set.
		if(buffer==null) return false;
		
		reqStockCode.copyBytes(buffer, offset);
		offset+=8;

		Utility.utilFuncInt2byte(buffer, offset, reqCycle);offset+=4;
		Utility.utilFuncInt2byte(buffer, offset, reqDate);offset+=4;
		Utility.utilFuncInt2byte(buffer, offset, reqNum);offset+=4;
		Utility.utilFuncInt2byte(buffer, offset, reqFuncId);offset+=4;
		Utility.utilFuncShort2byte(buffer, offset, reqFuQuan);

		return true;
	}


	/**
	 * @return 成功返回true,失败false.
	 */
	@Override
	public boolean  parseRetBody(byte[] buffer,int offset)
	{
		if(buffer==null) return false;

        if (retStock == null) {
            retStock = new Stock();
        }
		
        if (!retStock.parse(buffer, offset)) 
        	return false;
        // Skips the 25 bytes this layout gives to the stock record.
        offset += 25;
        
		retCycle =Utility.utilFuncByte2int   (buffer, offset);offset+=4;
		retFuncId =Utility.utilFuncByte2int  ( buffer, offset);offset+=4;
		retDate    =Utility.utilFuncByte2int  (buffer, offset);offset+=4;
		retNum     =Utility.utilFuncByte2int  (buffer, offset);offset+=4;
		retLineNum  =Utility.utilFuncByte2int  (buffer, offset);offset+=4;

		// Rejects a negative count, and any count larger than the bytes left. For example, 100
		// bytes left and retLineNum 500 returns false before the array is allocated.
		if(retLineNum < 0 || retLineNum > buffer.length - offset)
		{
			return false;
		}

		retTechDatas = new TechData[retLineNum];
		maxValume = 0;
		minValume = 0;
		
		for(int i=0;i<retLineNum;i++)
		{
			retTechDatas[i] = new TechData();
			retTechDatas[i].parse(buffer, offset);
			// Index 0 seeds both extremes, so all-negative data works: record maxima of -5 and -2
			// give maxValume -2. With zero records, max, min and dif all stay 0.
			if(i == 0 || maxValume < retTechDatas[i].mMaxValume)
			{
				maxValume = retTechDatas[i].mMaxValume;
			}
			if(i == 0 || minValume > retTechDatas[i].mMinValume)
			{
				minValume = retTechDatas[i].mMinValume;
			}
			// Each record advances the offset by its own i_length, so records need not be the same
			// size.
			offset += retTechDatas[i].i_length;
		}
		dif = maxValume - minValume;
		return true;
	}



}
