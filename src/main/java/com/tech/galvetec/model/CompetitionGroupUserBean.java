/*
 * One user entry in the users list of CompetitionGroupUserDataBean. Every field is a public string
 * except zt.
 */
package com.tech.galvetec.model;

import android.text.TextUtils;

public class CompetitionGroupUserBean
{
	public String web_id;

	public String unick;
	public String uid;
	public String group_id;
	public String userName;
	public String userID;
	public String zongup;
	public String lastmonthup;
	public String lastweekup;
	public String new_phb;
	/**
	 * Starts at 1 rather than Java's default 0.
	 */
	public int zt = 1;

	public CompetitionGroupUserBean()
	{
	}

	/**
	 * Substitutes "——" when unick is null or empty, so the result is never null or blank.
	 */
	public String getUnick()
	{
		return TextUtils.isEmpty(unick) ? "——" : unick;
	}
}
