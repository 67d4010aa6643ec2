/*
 * Holds the state of one checkbox or filter option in a list.
 */
package com.tech.galvetec.bean;

public class CheckboxIndexBean {
	public boolean isCheck;//记录当前位置是否勾选中
	public String msg;
	public boolean isShow;
	public String index_param;//筛选条件对应的值
	public int num;
}
