/*
 * Search response whose data items are Parcelable summaries of one trader: a tag plus five display
 * strings. Each item writes its six strings in one fixed order and reads them back in that order
 * through CREATOR.
 */
package com.tech.galvetec.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchCattleRapidBean extends BaseReasultBean {

    /**
     * status : 1
     * info :
     * data : [{"tag":"up","zongup":"73%","success":"54%","tran_time":"3天前","huiche":"20分钟","up_stop":"蛟龙回家"}]
     */

    public List<DataBean> data;

    /**
     * Values stay as preformatted text, e.g. "73%" and "20分钟", so numbers must be parsed out
     * before any math.
     */
    public static class DataBean implements Parcelable {
        /**
         * tag : up
         * zongup : 73%
         * success : 54%
         * tran_time : 3天前
         * huiche : 20分钟
         * up_stop : 蛟龙回家
         */

        public String tag;
        public String zongup;
        public String success;
        public String tran_time;
        public String huiche;
        public String up_stop;

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order tag, zongup, success, tran_time, huiche, up_stop is mirrored by
            // DataBean(Parcel). Adding a field means adding it at the same position in both.
            dest.writeString(this.tag);
            dest.writeString(this.zongup);
            dest.writeString(this.success);
            dest.writeString(this.tran_time);
            dest.writeString(this.huiche);
            dest.writeString(this.up_stop);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.tag = in.readString();
            this.zongup = in.readString();
            this.success = in.readString();
            this.tran_time = in.readString();
            this.huiche = in.readString();
            this.up_stop = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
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
