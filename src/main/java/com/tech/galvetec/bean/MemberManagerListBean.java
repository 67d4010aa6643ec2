package com.tech.galvetec.bean;

public class MemberManagerListBean {
	/**
	 * grade arrives as a string holding either 0 or 1.
	 */
	public String grade; //0.模拟用户 1.实盘用户
	public String user_id;//uid
	public String nick; //   管理员昵称
	public String user_name; //  	管理员用户名
	public String group_id; //  	组id
}
