/*
 * Models a competition group: parseDetail fills its descriptive strings from one JSON object,
 * while parseRank stores each page of member rankings under its page number and records the total
 * page and record counts. getGroupUsers then flattens the stored pages, in page order, into the
 * shared groupUsers list. Parceling carries the descriptive strings and that flattened list but
 * not the per-page map or the counts, so only users already flattened into groupUsers survive a
 * parcel round trip.
 */
package com.tech.galvetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tech.galvetec.utils.CValueConvert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionGroupDetail implements Parcelable {
	public CompetitionGroupDetail() {}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. groupUsers is already an empty
	 * list here because field initializers run before the constructor body, so readList can append
	 * into it.
	 */
	public CompetitionGroupDetail(Parcel pal)
	{
		this.groupId=pal.readString();
		this.userName=pal.readString();
		this.startTime=pal.readString();
		this.endTime=pal.readString();
		this.add_time=pal.readString();
		this.isMember=pal.readString();
		this.introduction=pal.readString();
		pal.readList(this.groupUsers, CompetitionGroupUser.class.getClassLoader());
		this.groupName=pal.readString();
	}
	public String 				groupName;		
	public String 				groupId;		//组ID
	public String 				userName;		//姓名
	public String 				startTime;		//创建时间
	public String 				add_time;
	public String 				endTime;		//开赛时间
	public String 				isMember;		//是否成员
	public String 				introduction;	//介绍
	public ArrayList<CompetitionGroupUser>
	groupUsers = new ArrayList<CompetitionGroupUser>();
	public String part="";
	
	//组详情
	public void parseDetail(JSONObject jb){
		if(jb != null){
			this.userName = jb.optString("user_name");
			this.groupName = jb.optString("name");
			this.startTime = jb.optString("starttime");
			this.endTime = jb.optString("endtime");
			this.add_time = jb.optString("add_time");
			this.isMember = jb.optString("isMember");
			this.introduction = jb.optString("introduction");
		}
	}
	
	/**
	 * Member pages keyed by page number as a string, e.g. "1" and "2". parseRank fills it and
	 * getGroupUsers reads it.
	 */
	private Map<String, List<CompetitionGroupUser>> m_users 	= new HashMap<String, List<CompetitionGroupUser>>();
	public int m_reccount 						= 0;
	public int m_pagecount 						= 0;
	
	/**
	 * Rebuilds groupUsers from pages 1 to m_pagecount, skipping pages not yet loaded and ignoring
	 * any stored beyond that count. For example, m_pagecount 3 with pages 1 and 3 loaded yields
	 * page 1 users then page 3 users. The same list instance is cleared and returned on every
	 * call.
	 */
	public List<CompetitionGroupUser> getGroupUsers()
	{
		groupUsers.clear();
		for (int i = 0; i < m_pagecount; i++) 
		{
			List<CompetitionGroupUser> user = m_users.get((i+1)+"");
			if(user != null)
				groupUsers.addAll(user);
		}
		return groupUsers;
	}
	
	/**
	 * jb must not be null. Only positive parsed page and record counts replace the previous ones,
	 * so a response without them keeps the old totals.
	 */
	public void parseRank(JSONObject jb,int currpgnum)
	{
		ArrayList<CompetitionGroupUser> agroupUsers = new ArrayList<CompetitionGroupUser>();
		int pagecount 								= CValueConvert.CInt.parseInt(jb.optString("pages"));
		int rec_count 								= CValueConvert.CInt.parseInt(jb.optString("count"));
		if(pagecount > 0)
			m_pagecount 							= pagecount;
		if(rec_count > 0)
			m_reccount 								= rec_count;
		JSONArray users = jb.optJSONArray("users");
		if(users != null)
		{
			int size = users.length();
			for (int i = 0; i < size; i++) 
			{
				try
				{
					// An element that is not a JSON object is logged and skipped, so the page may
					// hold fewer users than the array length.
					CompetitionGroupUser cguser = new CompetitionGroupUser(users.getJSONObject(i));
					agroupUsers.add(cguser);
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
			// Stored only when a users array is present. Parsing the same page again replaces its
			// earlier entry.
			m_users.put(currpgnum+"",agroupUsers);
		}
	}	
	
	public static final Parcelable.Creator<CompetitionGroupDetail> CREATOR= new Parcelable.Creator<CompetitionGroupDetail>(){
		public CompetitionGroupDetail[] 
					   newArray(int size) 
		{
		return new CompetitionGroupDetail[size];
	}
		
		@Override
		public CompetitionGroupDetail createFromParcel(Parcel source) 
		{
			return new CompetitionGroupDetail(source);
		}
	};		
	@Override
	public int describeContents() 
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Order must mirror the Parcel constructor field for field.
		dest.writeString(this.groupId);
		dest.writeString(this.userName);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeString(this.add_time);
		dest.writeString(this.isMember);
		dest.writeString(this.introduction);
		dest.writeList(this.groupUsers);
		dest.writeString(this.groupName);
	}
}
