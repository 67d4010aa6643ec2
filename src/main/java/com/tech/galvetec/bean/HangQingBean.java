/*
 * Market quotes response whose data splits into index rows and stock rows.
 */
package com.tech.galvetec.bean;

public class HangQingBean extends BaseReasultBean {

	public HangQingDateBean data;
}
