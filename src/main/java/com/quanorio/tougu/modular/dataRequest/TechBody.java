/*
 * Requests indicator data for one stock and parses the reply into per-line TechData records,
 * tracking the value range across them. copyBytesReqBody writes a 26-byte request made of an
 * 8-byte code, four ints (cycle, date, count, function id) and a 2-byte fuquan value. parseRetBody
 * reads a 25-byte stock record and five ints, then retLineNum records, each of which reports its
 * own size through i_length. It leaves maxValume, minValume and dif describing the spread over all
 * the records.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.modular.data.DataType.Stock;
import com.quanorio.tougu.modular.data.DataType.StockCode;
import com.quanorio.tougu.modular.data.DataType.TechData;

import java.util.Arrays;

public class TechBody
    extends CommonBody
{

  public int     dif;

  public int     maxValume;

  public int     minValume;

public int reqCycle;
  public int reqDate;
  public short reqFuQuan;
  public int   reqFuncId;
  /**
   * Defaults to 120 requested items unless the caller changes it.
   */
  public int   reqNum   = 120;
  public StockCode  reqStockCode;
  public int   retCycle;
  public int   retDate;
  public int   retFuncId;
  public int   retLineNum;
  public int   retNum;
  public Stock retStock;
  public TechData[] retTechDatas;


  /**
   * Lists every field for logging and expands retTechDatas element by element; a null array prints
   * as "null".
   */
  public String toString()
  {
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
    super();
    // 8 + 4 * 4 + 2 = 26 bytes, matching what copyBytesReqBody writes.
    reqBodyLength = 26;
  }


  public boolean copyBytesReqBody(byte[] bBase, int offset)
  {

    if (bBase == null)
      return false;
    // reqStockCode must be set, and the caller must supply at least 26 bytes starting at offset.
    reqStockCode.copyBytes(bBase, offset);
    // the stock code takes 8 bytes
    offset += 8;
    Utility.utilFuncInt2byte(bBase, offset, reqCycle);
    offset += 4;
    Utility.utilFuncInt2byte(bBase, offset, reqDate);
    offset += 4;
    Utility.utilFuncInt2byte(bBase, offset, reqNum);
    offset += 4;
    Utility.utilFuncInt2byte(bBase, offset, reqFuncId);
    offset += 4;
    Utility.utilFuncShort2byte(bBase, offset, reqFuQuan);
    offset += 2;
    return true;

  }


  public boolean parseRetBody(byte[] bBase, int offset)
  {
    // The stock record is kept across calls and parsed into the same object.
    if (retStock == null)
      retStock = new Stock();
    if (retStock.parse(bBase, offset) == false)
      return false;
    // skip the parsed stock record
    offset += 25;
    // The reply header after the stock record is five 4-byte ints (cycle, function id, date, count
    // and line count), 20 bytes in all.
    retCycle = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;
    retFuncId = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;
    retDate = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;
    retNum = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;
    retLineNum = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;
    // Rejects a negative line count or one larger than the number of bytes left after the header;
    // record sizes are only known while parsing.
    if (retLineNum < 0 || retLineNum > bBase.length - offset)
      return false;
    

    retTechDatas = new TechData[retLineNum];
    maxValume = 0;
    minValume = 0;
    for (int i = 0; i < retLineNum; i++)
    {
      retTechDatas[i] = new TechData();
      retTechDatas[i].parse(bBase, offset);
      // maxValume and minValume are reset on every parse and start from the first line's values,
      // so the range covers only the current data.
      if (i == 0 || maxValume < retTechDatas[i].mMaxValume)
      {
        maxValume = retTechDatas[i].mMaxValume;
      }
      if (i == 0 || minValume > retTechDatas[i].mMinValume)
      {
        minValume = retTechDatas[i].mMinValume;
      }
      // Records vary in length, so the offset advances by the size each TechData reports after it
      // is parsed.
      offset += retTechDatas[i].i_length;
    }
    
    // For example, lines with ranges [10, 50] and [-5, 30] give maxValume 50, minValume -5 and dif
    // 55; with no lines, all three stay 0.
    dif = maxValume - minValume;
    return true;
  }
}
