/*
 * Response whose data is a single HangQingDetailsBean.
 */
package com.tech.galvetec.bean;

public class HangqingDetailsDataBean extends BaseReasultBean {

	public HangQingDetailsBean data;
}
