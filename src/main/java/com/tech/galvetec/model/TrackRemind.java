/*
 * Parcelable reminder message with seven string fields. It can be built from a JSONObject, built
 * from a Parcel, or left empty. The Parcel constructor and writeToParcel must agree on field order
 * for Android to pass instances between components.
 */
package com.tech.galvetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 跟踪提醒  提醒消息
 */
public class TrackRemind implements Parcelable, Comparable<TrackRemind>{

    public String tracker_name;

    public String stock_name ;

    public String stock_code ;

    public String cj_price ;

    public String entrust_bs ;

    public String amount ;

    public String date ;

    public TrackRemind() {
    }

    /**
     * optString gives "" for missing keys, so every field is non-null after this constructor. The
     * order of assignments here does not matter.
     */
    public TrackRemind(JSONObject jo)
    {
        this.stock_name = jo.optString("stock_name");
        this.stock_code = jo.optString("stock_code");
        this.cj_price = jo.optString("cj_price");
        this.amount = jo.optString("amount");
        this.entrust_bs = jo.optString("entrust_bs");
        this.tracker_name = jo.optString("tracker_name");
        this.date = jo.optString("date");
    }

    /**
     * Reads the fields as stock_name, stock_code, cj_price, amount, tracker_name, date,
     * entrust_bs. Reordering any one read, without the matching write, shifts values into the
     * wrong fields.
     */
    public TrackRemind( Parcel parcel ) {
        stock_name = parcel.readString();
        stock_code = parcel.readString();
        cj_price = parcel.readString();
        amount = parcel.readString();
        tracker_name = parcel.readString();
        date= parcel.readString();
        entrust_bs = parcel.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel. newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<TrackRemind> CREATOR = new Parcelable.Creator<TrackRemind>() {
        public TrackRemind createFromParcel(Parcel in) {
            return new TrackRemind(in);
        }

        public TrackRemind[] newArray(int size) {
            return new TrackRemind[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    // Written in the same order the Parcel constructor reads them back
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString( stock_name );
        dest.writeString( stock_code );
        dest.writeString(cj_price); 
        dest.writeString( amount );
        dest.writeString(tracker_name); 
        dest.writeString(date);
        dest.writeString(entrust_bs);
	}

	/**
	 * Every pair compares equal, so a stable sort such as Collections.sort leaves the existing
	 * order unchanged.
	 */
	public int compareTo(TrackRemind arg0) {
		return 0;
	}
}
