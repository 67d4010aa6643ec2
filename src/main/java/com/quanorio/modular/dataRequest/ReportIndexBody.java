/*
 * Builds the request for one stock's quote and decodes the reply into public fields.
 * copyBytesReqBody writes only reqStockCode into the outgoing buffer, so callers must set that
 * field first. parseRetBody reads the reply in order, advancing a local offset. The isHK flag, set
 * through the second constructor, must match the reply layout. When it is set, date and time come
 * before the stock record, the rise, fall and flat counts are 4-byte values, and two extra change
 * fields are read.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.modular.data.DataType.Stock;
import com.quanorio.modular.data.DataType.StockCode;
import com.quanorio.tougu.minchart.Utility;

/*行情begin*/
/**行情RequestBody*/
public class ReportIndexBody extends CommonBody{

	public ReportIndexBody() {
		super();
		// Keeps the inherited body length equal to the 8 bytes that copyBytesReqBody checks for.
		reqBodyLength = REQ_LENGTH;
	}
	
	public ReportIndexBody(boolean isHk){
		this();
		this.isHK = isHk;
	}
	
	/**
	 * @return 成功返回true,失败false.
	 */
	@Override
	public boolean  parseRetBody(byte[] buffer,int offset)
	{			
		if(buffer==null) 	{ return false;}
		
		// 港股的日期和时间在股票信息之前
		if(isHK)
		{
			// In the HK layout these are the first 8 bytes, read before the stock record.
			i_retDate =Utility.utilFuncByte2int(buffer, offset);offset+=4;
			i_retTime =Utility.utilFuncByte2int(buffer, offset);offset+=4;
		}
		
        if (retStock == null) {
            retStock = new Stock();
        }
        
        // A failed stock parse ends the call with false, but in the HK case date and time have
        // already been overwritten.
        if (!retStock.parse(buffer, offset)) { return false; }

        // The stock record is taken to be 25 bytes wide here, whatever Stock.parse consumed.
        offset += 25;
		
		if(!isHK)
		{
			i_retDate =Utility.utilFuncByte2int(buffer, offset);offset+=4;
			i_retTime =Utility.utilFuncByte2int(buffer, offset);offset+=4;
		}
         
		// Non-HK example: 25 stock + 8 date/time + 20 prices + 16 longs + 6 counts = 75 bytes from
		// the start offset. HK: 8 + 25 + 20 + 16 + 20 = 89.
		i_retOpen 			=Utility.utilFuncByte2int	(buffer, offset);offset+=4;
		i_retHigh 			=Utility.utilFuncByte2int	(buffer, offset);offset+=4;
		i_retLow 			=Utility.utilFuncByte2int	(buffer, offset);offset+=4;
		i_retClose 			=Utility.utilFuncByte2int	(buffer, offset);offset+=4;
		i_retYesterdayClose =Utility.utilFuncByte2int	(buffer, offset);offset+=4;
		l_retVolume 		=Utility.utilFuncByte2long	(buffer, offset);offset+=8;
		l_retValue 			=Utility.utilFuncByte2long	(buffer, offset);offset+=8;
		
		if(isHK)
		{
			updown_HK 			=Utility.utilFuncByte2int	(buffer, offset);offset+=4;
			percentChanged_HK	=Utility.utilFuncByte2int	(buffer, offset);offset+=4;
			// HK counts arrive as 4-byte ints and are narrowed to short, so values above 32767
			// wrap. The order is up, down, equal, while the non-HK order is up, equal, down.
			sh_retUpNum			=(short)Utility.utilFuncByte2int	(buffer, offset);offset+=4;
			sh_retDownNum 		=(short)Utility.utilFuncByte2int	(buffer, offset);offset+=4;
			sh_retEqualNum 		=(short)Utility.utilFuncByte2int	(buffer, offset);
		}
		else
		{
			sh_retUpNum			=Utility.utilFuncByte2short	(buffer, offset);offset+=2;
			sh_retEqualNum 		=Utility.utilFuncByte2short	(buffer, offset);offset+=2;
			sh_retDownNum		=Utility.utilFuncByte2short	(buffer, offset);
		}
		return true; 
	}
	
	/**成员变量begin*/
	public  StockCode  reqStockCode=null;															//请求:行情股票代码;
	
	public  Stock retStock = null;
	
	public int i_retDate;			
	public int i_retTime;																			//返回:行情时间,格式:yyyymmdd(0表示最新行情)
	public int i_retOpen;																			//返回:开盘价
	public int i_retHigh;																			//返回:最高价
	public int i_retLow;																			//返回:最低价
	public int i_retClose;																			//返回:收盘价
	public int i_retYesterdayClose;																	//返回:昨日收盘价 
	public long  l_retVolume;
	public long  l_retValue;																		//返回:成交额
	public int updown_HK;
	public int percentChanged_HK;
	public short sh_retUpNum;																		//返回:上升个数
	public short sh_retDownNum;																		//返回:下降个数
	public short sh_retEqualNum;																	//返回:持平个数
	
	public int retUpNum_HK;																			//返回:上升个数
	public int retDownNum_HK;																		//返回:下降个数
	public int retEqualNum_HK;																		//返回:持平个数
	/**成员变量end*/

	public boolean isHK = false;
	/**有效数据在reqBodyBytes里的长度,reqBodyBytes 在调用 copyBytesReqBody函数后就确定;
	 * */
	static int REQ_LENGTH =  8;


	/**copy请求BODY结构到缓冲区;
	 * return: 成功返回true,失败false;
	 * */
	@Override
	public boolean  copyBytesReqBody(byte[] buffer,int offset)
	{
		// Fails when fewer than 8 bytes remain after offset. reqStockCode must be non-null at this
		// point.
		if(buffer==null||(buffer.length-offset)<REQ_LENGTH) return false;

		reqStockCode.copyBytes(buffer, offset);
		
		return true;
	}
}
/*行情end*/
