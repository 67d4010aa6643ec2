/*
 * Decodes one intraday point whose layout depends on the market given to the constructor. When
 * Utility.isHKMarket(market) is true, a leading 4-byte minute and a trailing 8-byte value are also
 * read. The no-argument constructor leaves market at 0.
 */
package com.quanorio.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

public class RtLineData {

	public int minute = 0;
	public int price = 0;
	public int maPrice = 0;
	public long volume = 0;
	public long value = 0;
	private byte market;
	
	// 记录最近一次 parse 所读取的字节数
	public static int LENGTH ;
	public RtLineData(){
		
	}
	public RtLineData(byte market){
		this.market = market;
	}
	
	
	public boolean parse(byte[] byRet_Data,int nOffset)
	{			
		if (byRet_Data == null)
			return false;
		// LENGTH first holds the start offset and ends as the byte count. It is static, so all
		// instances share it and it reflects the latest parse by any of them: 28 bytes on the HK
		// path, 16 otherwise.
		LENGTH = nOffset;
		if(Utility.isHKMarket(market)){
			minute = Utility.utilFuncByte2int(byRet_Data, nOffset);
			nOffset += 4;//4 byte data
		}
		price = Utility.utilFuncByte2int(byRet_Data, nOffset);
		nOffset += 4;//4 byte data
		maPrice = Utility.utilFuncByte2int(byRet_Data,nOffset );
		nOffset += 4;
		
		volume = Utility.utilFuncByte2long(byRet_Data, nOffset);
		nOffset += 8;
		if(Utility.isHKMarket(market)){
			value = Utility.utilFuncByte2long(byRet_Data, nOffset);
			nOffset += 8;			
		}
		LENGTH = nOffset - LENGTH;
		

		return true;
	}
	@Override
	public String toString() {
		return "RtLineData [maPrice=" + maPrice + ", market=" + market
				+ ", minute=" + minute + ", price=" + price + ", value="
				+ value + ", volume=" + volume + "]";
	}
	
}
