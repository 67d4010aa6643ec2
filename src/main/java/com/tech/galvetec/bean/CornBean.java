/*
 * Response wrapper whose data field carries time data as a string.
 */
package com.tech.galvetec.bean;

public class CornBean extends BaseReasultBean {
	public String data; //时间数据
}
