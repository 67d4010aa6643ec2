/*
 * Decodes a 33-byte driver record: a 25-byte Stock header, then impact and upDownRatio as 4-byte
 * ints. On a null or short buffer nothing is touched; on a failed header parse only stock has been
 * replaced.
 */
package com.quanorio.tougu.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

/**
 * 仓位驱动数据类
 *
 */
public class DriverData {

  public static final int LENGTH = 25 + 4 * 2;

  public Stock stock;
  public int impact;
  public int upDownRatio;

  public boolean parse(byte[] bBase, int offset) { // 33
    boolean bRet = false;

    if ((bBase == null) || ((bBase.length - offset) < LENGTH)) {
      return bRet;
    }

    stock = new Stock();
    if (!stock.parse(bBase, offset)) {
      return bRet;
    }

    offset += 25; // LENGTH of stock

    impact = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    upDownRatio = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    bRet = true;
    return bRet;
  }

}
