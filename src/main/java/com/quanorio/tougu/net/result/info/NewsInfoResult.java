package com.quanorio.tougu.net.result.info;

import com.quanorio.tougu.net.result.BaseResultWeb;

/**
 * What the news service knows of one article; the news page keeps one per address.
 */
public class NewsInfoResult extends BaseResultWeb {
}
