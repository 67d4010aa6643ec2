/*
 * Serializable group record filled from a JSONObject. The JSON constructor first creates an empty
 * notices list, then calls parseJSONObject, which copies each field by key and rebuilds notices
 * from the "notice" array. Both constructors leave notices non-null. The nested CInt converts
 * web_id text to an int with a fallback.
 */
package com.tech.galvetec.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionGroup implements Serializable
{

	public int web_id;

	public String groupId;
	public String isMember;
	public String name;
	public String memberQuantity;
	public String cover;
	public String addTime;
	public String userName;
	public int is_join;
	public int status;
	public int is_open;
	public int question_privacy;
	public String zhuangtai;
	public ArrayList<CompetitionNotice> notices;
	public String teamid;

	public CompetitionGroup()
	{
		notices = new ArrayList<CompetitionNotice>();
	}

	public CompetitionGroup(JSONObject jsonObject)
	{
		notices = new ArrayList<CompetitionNotice>();
		parseJSONObject(jsonObject);
	}


	/**
	 * Can be called again on an existing object. Scalar fields are overwritten each time, but
	 * notices is replaced only when a non-empty "notice" value is present. Otherwise the earlier
	 * list is kept.
	 */
	public void parseJSONObject(JSONObject jsonObject)
	{
		// web_id is read as text and then parsed. "12" gives 12, while a missing key gives "" and
		// so falls back to 0.
		web_id =  CInt.parseInt(jsonObject.optString("web_id"), 0);
		groupId = jsonObject.optString("group_id");
		name = jsonObject.optString("name");
		memberQuantity = jsonObject.optString("member_quantity");
		cover = jsonObject.optString("cover");
		addTime = jsonObject.optString("add_time");
		userName = jsonObject.optString("user_name");
		isMember = jsonObject.optString("isMember");
		// The raw notice value is taken as text only to decide whether to parse it. Empty text and
		// the literal text "null" both skip the array parse.
		String ns = jsonObject.optString("notice");
		status = jsonObject.optInt("status");
		is_open = jsonObject.optInt("is_open");
		question_privacy = jsonObject.optInt("question_privacy");
		zhuangtai = jsonObject.optString("zhuangtai");
		is_join = jsonObject.optInt("is_join");
		if (null != ns && !TextUtils.isEmpty(ns) && !ns.equals("null"))
		{
			try
			{
				// getJSONArray throws JSONException when "notice" is not an array, for example a
				// plain string. The catch below then only prints the trace. If it fails here,
				// notices keeps its previous list.
				JSONArray noticeArry = jsonObject.getJSONArray("notice");
				int length = noticeArry.length();
				// A new list is created before the loop. So if getJSONObject fails partway,
				// notices keeps only the entries added before the failure.
				notices = new ArrayList<CompetitionNotice>();
				for (int i = 0; i < length; i++)
				{
					CompetitionNotice notice = new CompetitionNotice(noticeArry.getJSONObject(i));
					notices.add(notice);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	public static class CInt {
		/**
		 * Returns defValue for null or unparsable text. For example, "abc" or "2147483648", which
		 * overflows int, both return the default. "-5" returns -5.
		 */
		public static int parseInt(String val, int defValue) {
			int ret = defValue;
			if(val != null) {
				try {
					ret = Integer.parseInt(val);
				} catch (Exception e) {
					// not a number: keep the default value
				}
			}
			return ret;
		}
	}


}
