/*
 * Represents a security by its StockCode and name, plus day price and total fields, and converts
 * it to and from fixed byte layouts. parse and parseGlobal read an 8-byte code and then a name of
 * 16 or 32 units, and take the price decimal count from the code; copyBytes writes the 16-unit
 * form back. equals and hashCode depend only on stockCode, so instances match by code alone. The
 * getCodeAndMarket helpers render the code with an SH, SZ or UN suffix.
 */
package com.quanorio.tougu.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

import java.io.Serializable;

/**
 * 大盘个股数据类
 * 
 * 
 */
public class Stock implements Serializable {
  public static final int NAME_LENGTH = 16;
  /**
   * 8-byte code + 16 name + 1 = 25 bytes, the size that other records skip for their embedded
   * Stock.
   */
  public static final int LENGTH = 8 + NAME_LENGTH + 1;

  public StockCode stockCode;
  public String name;

  public int yesterday;
  public int open;
  public int low;
  public int high;
  public int close;
  public long volume;
  public long value;

  /**
   * The three-argument constructor, parse and parseGlobal overwrite this with the value from the
   * StockCode.
   */
  public int mDecimalFractionNum = 2; // 默认个股价格， 3：债券／基金 4：指数

  @Override
  public String toString() {
    return "Stock [close=" + close + ", high=" + high + ", low=" + low
        + ", mDecimalFractionNum=" + mDecimalFractionNum + ", name=" + name
        + ", open=" + open + ", stockCode=" + stockCode + ", value=" + value
        + ", volume=" + volume + ", yesterday=" + yesterday + "]";
  }

  /**
   * The no-argument form keeps mDecimalFractionNum at 2 and name at null.
   */
  public Stock() {
    stockCode = new StockCode();
  }

  public Stock(String code, String n, byte market) {
    stockCode = new StockCode(code, market);
    mDecimalFractionNum = stockCode.getDecimalFractionNumOfStockPrice();
    name = n;
  }


  public int getClose() {
    return close;
  }

  public void setClose(int close) {
    this.close = close;
  }

  public int getYesterday() {
    return yesterday;
  }

  public void setYesterday(int yesterday) {
    this.yesterday = yesterday;
  }

  public int getOpen() {
    return open;
  }

  public void setOpen(int open) {
    this.open = open;
  }

  public int getLow() {
    return low;
  }

  public void setLow(int low) {
    this.low = low;
  }

  public int getHigh() {
    return high;
  }

  public void setHigh(int high) {
    this.high = high;
  }

  public long getVolume() {
    return volume;
  }

  /**
   * This and setValue take an int that is widened into the long field, so totals beyond the int
   * range have to be assigned to the field directly.
   */
  public void setVolume(int volume) {
    this.volume = volume;
  }

  public long getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public StockCode getStockCode() {
    return stockCode;
  }

  public void setStockCode(StockCode stockCode) {
    this.stockCode = stockCode;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getmDecimalFractionNum() {
    return mDecimalFractionNum;
  }

  public void setmDecimalFractionNum(int mDecimalFractionNum) {
    this.mDecimalFractionNum = mDecimalFractionNum;
  }

  public boolean parse(byte[] bBase, int offset) {
    boolean bRet = false;

    if (bBase == null) { // 进行数组的边界处理
      return bRet;
    }

    // Requires LENGTH (25) bytes from offset.
    if ((bBase.length - offset) < LENGTH) {
      return bRet;
    }

    // A null stockCode, for example after setStockCode(null), is replaced before parsing.
    if (stockCode == null) {
      stockCode = new StockCode();
    }

    // If the code does not parse, name and mDecimalFractionNum are left unchanged and false is
    // returned.
    if (stockCode.parse(bBase, offset)) {
      offset += 8; // len of stockCode

      this.name = Utility.utilFuncUnicodeByte2String(bBase, offset, NAME_LENGTH);

      mDecimalFractionNum = stockCode.getDecimalFractionNumOfStockPrice();

      bRet = true;
    }
    return bRet;
  }

  public boolean parseGlobal(byte[] bBase, int offset) {
    boolean bRet = false;
    // This local shadows the 16-unit constant, so this layout needs 8 + 32 + 1 = 41 bytes, and the
    // decoded name is trimmed.
    final int NAME_LENGTH = 32;
    if (bBase == null) { // 进行数组的边界处理
      return bRet;
    }

    if ((bBase.length - offset) < (8 + NAME_LENGTH + 1)) {
      return bRet;
    }

    if (stockCode == null) {
      stockCode = new StockCode();
    }

    if (stockCode.parse(bBase, offset)) {
      offset += 8; // len of stockCode

      this.name = Utility.utilFuncUnicodeByte2String(bBase, offset, NAME_LENGTH).trim();

      mDecimalFractionNum = stockCode.getDecimalFractionNumOfStockPrice();

      bRet = true;
    }
    return bRet;
  }

  /**
   * Stock数据打包
   */
  public boolean copyBytes(byte[] bBase, int nOffset) {

    // Writes 8 code bytes and then 16 name units. bBase and stockCode must be non-null here, since
    // neither is checked before use.
    if (bBase.length - nOffset < LENGTH) {
      return false;
    }
    stockCode.copyBytes(bBase, nOffset);
    nOffset += 8; // len of stockCode

    Utility.utilFuncString2UnicodeByte(bBase, nOffset, name, NAME_LENGTH);
    nOffset += NAME_LENGTH;

    return true;
  }



  @Override
  public Stock clone() {
    // Only the name, code, market and decimal count are copied, into a fresh StockCode; prices,
    // totals and the add/delete flag keep their defaults.
    Stock cloneStock = new Stock();
    cloneStock.name = this.name;
    cloneStock.stockCode = new StockCode();
    cloneStock.stockCode.code = this.stockCode.code;
    cloneStock.stockCode.market = this.stockCode.market;
    cloneStock.mDecimalFractionNum = this.mDecimalFractionNum;
    return cloneStock;
  }
  
  /**
   * Builds a new instance on each call with market 1 and code "000001"; its decimal count stays at
   * the default 2.
   */
  public static Stock getStockDefault(){
    Stock stock = new Stock();
    stock.stockCode = new StockCode();
    // 初始化默认数据
    stock.stockCode.market = 1;
    stock.stockCode.code = "000001";
    stock.name = "上证指数";
    return stock;
  }
  
  /**
   * Compares only stockCode. Null or any other type is not equal.
   */
  public boolean equals(Object o){
    if (!(o instanceof Stock))
      return false;
    Stock src=(Stock)o;
    // this.stockCode must be non-null here; hashCode agrees with this because it also uses only
    // stockCode.
    return this.stockCode.equals(src.stockCode);
  }

  @Override
  public int hashCode() {
    return stockCode == null ? 0 : stockCode.hashCode();
  }
  
  /**
   * Copies the day prices and totals except close; code, name and close are left as they are.
   */
  public void copyValue(Stock temp) {
    this.yesterday = temp.yesterday;
    this.open = temp.open;
    this.low = temp.low;
    this.high = temp.high;
    this.volume = temp.volume;
    this.value = temp.value;
  }

  /**
   * Same as the Stock overload, and also moves the JsonStock status into AddDeleteFlag; the static
   * type of the argument chooses the overload.
   */
  public void copyValue(JsonStock temp) {
    this.yesterday = temp.yesterday;
    this.open = temp.open;
    this.low = temp.low;
    this.high = temp.high;
    this.volume = temp.volume;
    this.value = temp.value;
    this.stockCode.AddDeleteFlag = temp.status;
  }

  /**
   * 返回(600602.SH)形式的代码+交易所字符串
   */
  public String getCodeAndMarket() {
    StringBuffer sb = new StringBuffer();
    sb.append('(');
    sb.append(this.stockCode.code);
    sb.append('.');
    // Market 1 maps to SH, 2 to SZ and any other value to UN; for example, code "600602" with
    // market 1 gives "(600602.SH)".
    switch (this.stockCode.market) {
      case 1:
        sb.append("SH");
        break;
      case 2:
        sb.append("SZ");
        break;
      default:
        sb.append("UN");
        break;
    }
    sb.append(')');
    return sb.toString();
  }

  /**
   * 返回600602.SH形式的代码+交易所字符串 无括号
   */
  public String getCodeAndMarket2() {
    StringBuffer sb = new StringBuffer();
    sb.append(this.stockCode.code);
    sb.append('.');
    switch (this.stockCode.market) {
      case 1:
        sb.append("SH");
        break;
      case 2:
        sb.append("SZ");
        break;
      default:
        sb.append("UN");
        break;
    }
    return sb.toString();
  }

  /**
   * The switch unboxes market, so a null Byte throws NullPointerException; ("000001", (byte) 2)
   * gives "000001.SZ".
   */
  public static String getCodeAndMarket(String code,Byte market){
    StringBuffer sb = new StringBuffer();
    sb.append(code);
    sb.append('.');
    switch (market) {
      case 1:
        sb.append("SH");
        break;
      case 2:
        sb.append("SZ");
        break;
      default:
        sb.append("UN");
        break;
    }
    return sb.toString();
  }
}
