/*
 * Group entry filled from a JSONObject.
 */
package com.tech.galvetec.model;

import org.json.JSONObject;

public class UserGroups {

	public String name;
	public int web_id;
	public int group_id;
	public int category;

	/**
	 * optInt returns 0 for missing or non-numeric keys, and optString returns "" for a missing
	 * name.
	 */
	public UserGroups(JSONObject obj) {
		this.name = obj.optString("name");
		this.group_id = obj.optInt("group_id");
		this.web_id = obj.optInt("web_id");
		this.category = obj.optInt("category");
	}
}
