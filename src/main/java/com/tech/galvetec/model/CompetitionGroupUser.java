/*
 * Holds one ranked competition member as nine strings, built either from a JSON object with the
 * server's key names or from a Parcel written by writeToParcel in the same field order.
 */
package com.tech.galvetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CompetitionGroupUser implements Parcelable {
	public CompetitionGroupUser() {}
	/**
	 * jb must not be null. Absent keys become empty strings, which also replaces the "ready"
	 * defaults of concern and track; for example, an object without "guanzhu" leaves concern as
	 * "".
	 */
	public CompetitionGroupUser(JSONObject jb) 
	{
		this.userName		= jb.optString("username");
		this.zongUp			= jb.optString("zongup");
		this.lastmonthup	= jb.optString("lastmonthup");
		this.userId			= jb.optString("userID");
		this.groupId		= jb.optString("group_id");
		this.webId			= jb.optString("web_id");
		this.date			= jb.optString("date");
		this.concern		= jb.optString("guanzhu");
		this.track			= jb.optString("genzong");
	}
	public CompetitionGroupUser(Parcel pal)
	{
		this.userName		= pal.readString();
		this.zongUp			= pal.readString();
		this.lastmonthup	= pal.readString();
		this.userId			= pal.readString();
		this.groupId		= pal.readString();
		this.webId			= pal.readString();
		this.date			= pal.readString();
		this.concern		= pal.readString();
		this.track			= pal.readString();
	}
	public String 			userName;		//姓名
	public String 			zongUp;			//总收益率
	public String 			lastmonthup;	//本月收益
	public String 			userId;			//用户ID
	public String 			groupId;		//组ID
	public String 			webId;			//用户ID
	public String 			date;			//日期
	/**
	 * Only the no-argument constructor keeps these "ready" defaults, since both other constructors
	 * overwrite them.
	 */
	public String 			concern 		= "ready";
	public String			track			= "ready";
	
	public static final Parcelable.Creator<CompetitionGroupUser> CREATOR= new Parcelable.Creator<CompetitionGroupUser>(){
		public CompetitionGroupUser[]
					   newArray(int size) 
			{
				return new CompetitionGroupUser[size];
			}
		@Override
		public CompetitionGroupUser createFromParcel(Parcel source) 
		{
			return new CompetitionGroupUser(source);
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
		// Same nine-field order the Parcel constructor reads. Changing one side alone shifts every
		// later field.
		dest.writeString(this.userName);
		dest.writeString(this.zongUp);
		dest.writeString(this.lastmonthup);
		dest.writeString(this.userId);
		dest.writeString(this.groupId);
		dest.writeString(this.webId);
		dest.writeString(this.date);
		dest.writeString(this.concern);
		dest.writeString(this.track);
	}
}
