package com.tech.galvetec.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended-user record that can travel in a Parcel, together with its nested TradeBean
 * column/value pairs. writeToParcel and the protected Parcel constructor form one pair that writes
 * and reads fields in the same order, and CREATOR calls that constructor.
 */
public class RecommendDataBean implements Parcelable {

    public String reason;
    public String web_id;
    public String uid;
    public String userID;
    public String username;
    public String avatar;
    public String guanzhu;
    public int fans_count;
    /**
     * Not written to the Parcel. Field initializers also run in the Parcel constructor, so an
     * unparcelled copy has isCheck true whatever the original held.
     */
    public boolean isCheck = true;
    public List<TradeBean> trade;

    public RecommendDataBean() {
    }

    public static class TradeBean implements Parcelable{
        public String column;
        public String value;

        /**
         * Lets Parcel.readList rebuild each TradeBean through the class loader passed in
         * RecommendDataBean's Parcel constructor.
         */
        public static final Creator<TradeBean> CREATOR = new Creator<TradeBean>() {
            @Override
            public TradeBean createFromParcel(Parcel in) {
                return new TradeBean(in);
            }

            @Override
            public TradeBean[] newArray(int size) {
                return new TradeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes column then value; TradeBean(Parcel) reads them in the same order.
            dest.writeString(this.column);
            dest.writeString(this.value);
        }

        public TradeBean() {
        }

        protected TradeBean(Parcel in) {
            this.column = in.readString();
            this.value = in.readString();
        }
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads below field for field. Swapping two writes would put,
        // say, username into userID.
        dest.writeString(this.userID);
        dest.writeString(this.username);
        dest.writeString(this.reason);
        dest.writeString(this.uid);
        dest.writeString(this.web_id);
        dest.writeString(this.avatar);
        dest.writeString(this.guanzhu);
        dest.writeInt(this.fans_count);
        dest.writeList(this.trade);
    }

    protected RecommendDataBean(Parcel in) {
        this.userID = in.readString();
        this.username = in.readString();
        this.reason = in.readString();
        this.uid = in.readString();
        this.web_id = in.readString();
        this.avatar = in.readString();
        this.guanzhu = in.readString();
        this.fans_count = in.readInt();
        // trade is a fresh list after unparcelling, so a null list written out comes back empty
        // rather than null.
        this.trade = new ArrayList<TradeBean>();
        in.readList(this.trade, TradeBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecommendDataBean> CREATOR = new Parcelable.Creator<RecommendDataBean>() {
        @Override
        public RecommendDataBean createFromParcel(Parcel source) {
            return new RecommendDataBean(source);
        }

        @Override
        public RecommendDataBean[] newArray(int size) {
            return new RecommendDataBean[size];
        }
    };
}
