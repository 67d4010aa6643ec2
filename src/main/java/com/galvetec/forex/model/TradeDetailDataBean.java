/*
 * Response model for one symbol's trading details. Its DataBean holds contract size, minimum
 * volume, margin and leverage figures, currencies, stop level and decimal count, and implements
 * Parcelable so it can be passed between Android components.
 */
package com.galvetec.forex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tech.galvetec.model.BaseResultBean;

/**
 * 品种详情响应Bean
 */

public class TradeDetailDataBean extends BaseResultBean {


    /**
     * data : {"contract_size":100000,"digits":5,"min_volume":"0.1","profit_cal_currency":"","margin_currency":"","margin_cal_currency":"","percentage":16,"stops_level":20,"leverage":100,"numeration_type":1,"margin_initial":1000,"security":"12.3"}
     */

    public DataBean data;

    public static class DataBean implements Parcelable {
        /**
         * contract_size : 100000
         * digits : 5
         * min_volume : 0.1
         * profit_cal_currency :
         * margin_currency :
         * margin_cal_currency :
         * percentage : 16
         * stops_level : 20
         * leverage : 100
         * numeration_type : 1
         * margin_initial : 1000
         * security : 12.3
         */

        public double contract_size;
        /**
         * min_volume is a float, although the sample payload shows it as the string "0.1".
         */
        public float min_volume;
        public double percentage;
        public double leverage;
        public double margin_initial;
        public String margin_cal_currency;
        /**
         * security is a string even though the sample value is numeric.
         */
        public String security;
        public String margin_currency;
        public int digits;
        public int stops_level;
        public String profit_cal_currency;
        public int numeration_type;

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Types and order here must match DataBean(Parcel) step for step: a double, a float, three
         * doubles, three strings, two ints, a string, an int. Reading a float where a double was
         * written would shift every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.contract_size);
            dest.writeFloat(this.min_volume);
            dest.writeDouble(this.percentage);
            dest.writeDouble(this.leverage);
            dest.writeDouble(this.margin_initial);
            dest.writeString(this.margin_cal_currency);
            dest.writeString(this.security);
            dest.writeString(this.margin_currency);
            dest.writeInt(this.digits);
            dest.writeInt(this.stops_level);
            dest.writeString(this.profit_cal_currency);
            dest.writeInt(this.numeration_type);
        }

        /**
         * Written out because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor; without it, new DataBean() would not compile.
         */
        public DataBean() {
        }

        /**
         * Mirrors writeToParcel's sequence; for example, contract_size is written first and read
         * first, numeration_type last.
         */
        protected DataBean(Parcel in) {
            this.contract_size = in.readDouble();
            this.min_volume = in.readFloat();
            this.percentage = in.readDouble();
            this.leverage = in.readDouble();
            this.margin_initial = in.readDouble();
            this.margin_cal_currency = in.readString();
            this.security = in.readString();
            this.margin_currency = in.readString();
            this.digits = in.readInt();
            this.stops_level = in.readInt();
            this.profit_cal_currency = in.readString();
            this.numeration_type = in.readInt();
        }

        /**
         * Static CREATOR that Android uses to rebuild DataBean objects and arrays from a Parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
