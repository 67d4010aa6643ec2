/*
 * Common response envelope holding status code, info text, paging counts and cnum, inherited by
 * the result beans.
 */
package com.tech.galvetec.bean;

public class BaseReasultBean {
	public String tid;
	public int status;

	public String info = "";

	public int count;// 数据总条数
	public int page;// 当前页
	public int totalPage;// 数据总页数
	public int cnum;//cnum属性目前针对交易页面聊吧。判断紧张中求助弹窗功能增加cnum状态
}
