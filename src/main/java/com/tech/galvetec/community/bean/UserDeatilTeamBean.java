/*
 * Plain holder of three public string fields, all null until assigned.
 */
package com.tech.galvetec.community.bean;

public class UserDeatilTeamBean {

	public String rate_pic;
	public String web_id;
	public String group_id;

}
