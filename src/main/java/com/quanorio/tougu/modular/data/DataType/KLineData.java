/*
 * Decodes one daily, weekly or monthly candle of 40 bytes into the public fields in place: date,
 * open, high, low and close as 4-byte ints, an 8-byte volume, then three 4-byte moving averages.
 */
package com.quanorio.tougu.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

/**
 * 日周月线数据类
 *
 */
public class KLineData {

  /**
   * 5 ints (20) + 1 long (8) + 3 ints (12) = 40 bytes.
   */
  public static final int LENGTH  = 4 * 5 + 8 + 4 * 3; // 数据长度

  public int date;
  public int open;
  public int low;
  public int high;
  public int close;
  public long volume;
  public int ma1;
  public int ma2;
  public int ma3;

  public boolean parse(byte[] bBase, int offset) {
    boolean bRet = false;

    // Only null is checked, so at least LENGTH (40) bytes must remain from offset before calling.
    if (null == bBase) {
      return bRet;
    }

    date = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    open = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    // High precedes low in the byte layout.
    high = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    low = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    close = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    volume = Utility.utilFuncByte2long(bBase, offset);
    offset += 8;

    ma1 = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    ma2 = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    ma3 = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    bRet = true;
    return bRet;
  }

}
