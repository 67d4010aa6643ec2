/*
 * Notice with a title, content and time. It can be built empty, from a JSONObject or from a
 * Parcel, and written back to a Parcel to pass between Android components.
 */
package com.tech.galvetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 创建比赛通知的公告
 */

public class CompetitionNotice implements Parcelable{

	public String title;
	public String content;
	public String addTime;


	public CompetitionNotice() {
	}

	/**
	 * optString returns an empty string for a missing key, so none of the three fields ends up
	 * null here.
	 */
	public CompetitionNotice(JSONObject obj) {
		title = obj.optString("title");
		content = obj.optString("content");
		addTime = obj.optString("addTime");
	}

	/**
	 * Reads in the same order writeToParcel writes: title, content, addTime. Changing one order
	 * without the other swaps the fields.
	 */
	public CompetitionNotice(Parcel in) {
		title = in.readString();
		content = in.readString();
		addTime= in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(addTime);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcelable requires CREATOR, and it delegates to the Parcel constructor.
	 */
	public static final Creator<CompetitionNotice> CREATOR = new Creator<CompetitionNotice>() {
		@Override
		public CompetitionNotice createFromParcel(Parcel in) {
			return new CompetitionNotice(in);
		}

		@Override
		public CompetitionNotice[] newArray(int size) {
			return new CompetitionNotice[size];
		}
	};






}
