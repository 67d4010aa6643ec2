/*
 * Extends Stock with JSON loading and extra display fields. paserJson fills the code, market,
 * status flag and name from a JSON object, and cloneFromStock builds an instance from a plain
 * Stock.
 */
package com.quanorio.tougu.modular.data.DataType;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStock extends Stock {

  public String ydDesc;
  public String ydTime;
  public int ydType;
  public int liangbi;
  public int status;

  public JsonStock(){
  };

  /**
   * Keys are read in the order Code, Market, Status, Name. A missing Code, Market or Name throws
   * JSONException, which is printed and swallowed, so fields set before the failing key keep their
   * new values. Status falls back to 0, and Market is narrowed to a byte.
   */
  public void paserJson(JSONObject object) {
    try {

      stockCode.code = object.getString("Code");
      stockCode.market = (byte) object.getInt("Market");
      stockCode.AddDeleteFlag = object.optInt("Status", 0);
      name = object.getString("Name");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Copies code, market and name, the add/delete flag into status, plus prices and totals.
   */
  public static JsonStock cloneFromStock(Stock stock) {
    // The new instance gets its own StockCode from the Stock constructor, so only the code's
    // values are copied, and mDecimalFractionNum stays at the default 2.
    JsonStock temp = new JsonStock();
    temp.stockCode.code = stock.stockCode.code;
    temp.stockCode.market = stock.stockCode.market;
    temp.name = stock.name;
    temp.status = stock.stockCode.AddDeleteFlag;
    temp.yesterday = stock.yesterday;
    temp.open = stock.open;
    temp.high = stock.high;
    temp.low = stock.low;
    temp.close = stock.close;
    temp.value = stock.value;
    temp.volume = stock.volume;
    return temp;
  }
}
