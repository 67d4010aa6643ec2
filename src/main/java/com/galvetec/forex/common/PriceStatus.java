/*
 * Integer codes for price movement: unchanged, rising or falling.
 */
package com.galvetec.forex.common;

public class PriceStatus
{
    public static final int NORMAL = 0;     // 常态
    public static final int UP = 1;         // 上涨
    public static final int DOWN = 2;       // 下跌
}
