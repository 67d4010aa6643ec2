package com.quanorio.tougu.module.zixun.jsonbean;

import com.quanorio.tougu.net.result.BaseResultWeb;

/**
 * 今日必读列表（调用方只关心请求是否成功）
 */
public class TopReadResult extends BaseResultWeb {
}
