/*
 * Plain holder of nine public string fields. Nothing here parses them, so numeric values stay as
 * text.
 */
package com.tech.galvetec.community.bean;

public class UserDetailZsData {

	public String lastyearup300;
	public String lastyearup;
	public String zongup300;
	public String zongup;
	public String lastmonthup300;
	public String lastmonthup;
	public String zong_differ;
	public String month_differ;
	public String year_differ;

}
