/*
 * Holds the format string for the paged news keyword search request.
 */
package com.quanorio.tougu.net.url;

public class InfoUrl {
	
	/**
	 * 资讯搜索
	 */
	public static final String INFO_SEARCH_URL = "http://mapp.news.example/json/search?keyword=%s&from=%d&size=%d";
	
	
}
