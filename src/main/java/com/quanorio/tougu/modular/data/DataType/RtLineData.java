/*
 * Decodes one point of an intraday time-share line. The record layout depends on the market given
 * to the constructor, which parse tests with Utility.isHKMarket. After each parse, the static
 * LENGTH holds the number of bytes just consumed, so callers can step to the next record.
 */
package com.quanorio.tougu.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

/**
 * 大盘和个股分时走势线数据类
 *
 */
public class RtLineData {
	public int minute = 0; // 分钟 当日按开盘算起，港股分钟数
	public int price = 0; // 当前价格
	public int maPrice = 0; // 均价
	public long volume = 0; // 成交量
	public long value = 0;  // 金额
	/**
	 * Static, so every instance shares it: it holds the size of the most recent parse by any
	 * instance, 28 bytes when isHKMarket(market) is true (4+4+4+8+8) and 16 otherwise (4+4+8).
	 */
	public static int LENGTH = 0;
	private byte market;
	/**
	 * 默认构造函数
	 */
	public RtLineData() {
	}
	
	public RtLineData(byte market) {
	  this.market = market;
	}

	@Override
	public String toString() {
		return "RtLineData [maPrice=" + maPrice + ", market=" + market
				+ ", minute=" + minute + ", price=" + price + ", value="
				+ value + ", volume=" + volume + "]";
	}

	public boolean parse(byte[] bBase, int offset) {
	  boolean bRet=false;
	    if (bBase==null) { 
	        return bRet; 
	    } 
	    // LENGTH first stores the start offset; at the end it becomes the byte count. Apart from
	    // null, the buffer length is not checked.
	    LENGTH = offset; 
	    // Only these markets carry minute and value; for other markets those fields keep their
	    // previous values.
	    if(Utility.isHKMarket(market)){
            minute = Utility.utilFuncByte2int(bBase, offset); 
            offset+=4; 
	    }
	    price  = Utility.utilFuncByte2int(bBase, offset);
            offset+=4; 
            
            maPrice= Utility.utilFuncByte2int(bBase, offset);
            offset+=4;
            
            volume = Utility.utilFuncByte2long(bBase, offset);
            offset+=8;
            if(Utility.isHKMarket(market)){
              value = Utility.utilFuncByte2long(bBase, offset);
              offset+=8;
            }
            LENGTH = offset - LENGTH; 
            bRet=true;
	    return bRet;
	}

}
