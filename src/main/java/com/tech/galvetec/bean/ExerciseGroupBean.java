package com.tech.galvetec.bean;

public class ExerciseGroupBean {
	public String group_id;//组ID
	public String is_vip;//0:普通   1:内部
	public String category;
	public String name;//名称
	public String capital;//资金
	public String add_time;//加入时间
	/**
	 * web_id is an int here, while other beans carry it as a string.
	 */
	public int web_id;//券商ID
}
