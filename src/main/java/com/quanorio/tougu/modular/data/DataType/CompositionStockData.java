/*
 * Decodes one position constituent record: a 25-byte Stock header followed by five 4-byte prices,
 * two 8-byte totals and a 4-byte contribution. parse replaces stock with a new Stock and fills the
 * fields in place; on a null or short buffer it returns false before reading anything.
 */
package com.quanorio.tougu.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

/**
 * 仓位成份股数据类
 *
 */
public class CompositionStockData {

  /**
   * 25 (Stock.LENGTH) + 20 + 16 + 4 = 65 bytes, the size noted beside parse.
   */
  public static final int LENGTH = 25 + 4 * 5 + 8 * 2 + 4;

  public int yesterdayClose;
  public int open;
  public int high;
  public int low;
  public int close;
  public long volume;
  public long value;
  public int contribution;
  public Stock stock;

  public boolean parse(byte[] bBase, int offset) { // 65
    boolean bReturn = false;

    if (bBase == null) {
      return bReturn;
    }

    if ((bBase.length - offset) < LENGTH) {
      return bReturn;
    }

    stock = new Stock();
    // If the header does not parse, stock is left as the new, partly filled object and the price
    // fields keep their old values.
    if (!stock.parse(bBase, offset)) {
      return false;
    }

    offset += 25; // LENGTH of stock

    yesterdayClose = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    open = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    // High comes before low in the byte layout, unlike the field order.
    high = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    low = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    close = Utility.utilFuncByte2int(bBase, offset);
    offset += 4;

    volume = Utility.utilFuncByte2long(bBase, offset);
    offset += 8;

    value = Utility.utilFuncByte2long(bBase, offset);
    offset += 8;

    contribution = Utility.utilFuncByte2int(bBase, offset);

    bReturn = true;
    return bReturn;
  }
}
