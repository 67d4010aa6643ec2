/*
 * Holds URL constants: a file upload host, and an access-token endpoint built by appending a path
 * to a shared host constant.
 */
package com.quanorio.tougu.net.url;

import com.quanorio.tougu.net.Hosts;

public class NetUrlLoginAndRegist {
	
	public static final String UPLOAD_HOST = "http://upfile.news.example";
	
	// 获取 access token
	public static final String GET_ACCESS_TOKEN = Hosts.SSO_JRJ_COM_CN
			+ "/passport/getAccessToken.jsp";
	
}
