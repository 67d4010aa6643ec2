/*
 * Holds a question-detail response. data.infoX carries the question with its asker, time and
 * answer fields, and data.list carries the answers. Each answer entry implements Parcelable, so it
 * can be written to a Parcel and rebuilt from one.
 */
package com.tech.galvetec.answer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class AnswerDetailsBean extends BaseReasultBean {


    public DataBean data;

    public static class DataBean {

        /**
         * fastjson maps the JSON key info onto this field named infoX.
         */
        @JSONField(name = "info")
        public InfoBean infoX;
        public List<ListBean> list;

        public static class InfoBean {
            public String content;
            public String user_name;
            public String add_time;
            public String answer_times;
            public String user_id;
            public int is_answer;
            public String best_answer;
        }

        /**
         * Only answer entries are parcelable; InfoBean and DataBean are not.
         */
        public static class ListBean implements Parcelable {

            public String answer_id;
            public String content;
            public String add_time;
            public int support_times;
            public String user_name;
            public String user_id;
            public int is_cooperate;
            public String city;
            public String avatar;
            public int is_vote;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Fields are written in a fixed order that the Parcel constructor below reads back
                // one for one. Any field added, removed or reordered here must be changed there
                // too, or later values are read from the wrong slots.
                dest.writeString(this.answer_id);
                dest.writeString(this.content);
                dest.writeString(this.add_time);
                dest.writeInt(this.support_times);
                dest.writeString(this.user_name);
                dest.writeString(this.user_id);
                dest.writeInt(this.is_cooperate);
                dest.writeString(this.city);
                dest.writeString(this.avatar);
                dest.writeInt(this.is_vote);
            }

            public ListBean() {
            }

            /**
             * Reads the strings and ints in the same sequence writeToParcel wrote them.
             */
            protected ListBean(Parcel in) {
                this.answer_id = in.readString();
                this.content = in.readString();
                this.add_time = in.readString();
                this.support_times = in.readInt();
                this.user_name = in.readString();
                this.user_id = in.readString();
                this.is_cooperate = in.readInt();
                this.city = in.readString();
                this.avatar = in.readString();
                this.is_vote = in.readInt();
            }

            /**
             * Parcelable requires this static CREATOR, which rebuilds single entries and typed
             * arrays when unparcelling.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
