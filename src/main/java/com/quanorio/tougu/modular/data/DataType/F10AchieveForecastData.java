/*
 * Plain holder for one earnings forecast row, kept as text fields; nothing here parses or checks
 * them.
 */
package com.quanorio.tougu.modular.data.DataType;

/*****
 * 业绩预告
 */

public class F10AchieveForecastData {
  public CharSequence enddate;
  public CharSequence stock_name;
  public CharSequence stock_code;
  public CharSequence FORE_NAME;
  public CharSequence MARKET_TYPE_ID;
}
