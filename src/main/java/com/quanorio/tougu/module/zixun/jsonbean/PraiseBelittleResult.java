package com.quanorio.tougu.module.zixun.jsonbean;

/**
 * 点赞 踩 结果：与查询结果同形（retCode, msg, result.userForecast）
 */
public class PraiseBelittleResult extends QueryPraiseBelittleResult {
}
