package com.tech.galvetec.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Competition record that Android can pass between components as a Parcelable. The Parcel
 * constructor must read fields in exactly the order and with the same read types that
 * writeToParcel uses. Only the fields written there survive parceling, and the rest come back
 * unset.
 */
public class MyCompetitionDataBean implements Parcelable {

    public String s_name;    // 比赛名称tabbar显示
    public String detailUrl;
    public String startTime;
    public String endTime;
    public String statusInt;
    public String zhuangtai = "";
    public String close_tips = "";
    public String name;
    public String group_id;
    public String web_id;
    public String member_quantity;  // 成员数量
    public String cover;
    public String add_time;
    public String user_name;
    public String isMember;
    public int is_open;         //	0	可搜索，1	不可搜索
    public int question_privacy; //	0	全员 ，1	指定
    public int is_join;         //	是否参赛  0	否 1	是 参赛比赛显示 true 时，该值有效
    public String is_end = "";  // 1	已结束 0	未结束
    public int is_official;     //	是否官方比赛 0	否，1	是
    public int is_award;        //	是否有奖品 0	否   1	是
    public int is_red;          //	是否有红包 0	否  1	是
    public String introduction; // 比赛介绍
    public String compet_type;  //	比赛类型 1	短期 2	日赛 3	周赛 4	月赛
    public String status_text;  //	比赛状态文字
    public int is_mine;         //	1	userID是否创建者，0 	否，1	是
    public String avatar;       //	头像
    public String user_id;      // 用户ID
    public String capital;      //	本金

    /**
     * Leaves every field at its initializer: zhuangtai, close_tips and is_end are empty strings,
     * the int flags are 0 and the other strings are null.
     */
    public MyCompetitionDataBean() {

    }


    /**
     * Field initializers run before this body, but each readString overwrites them, so a null that
     * was written comes back null rather than "". s_name, detailUrl, startTime, endTime, statusInt
     * and capital are not read, so a rebuilt copy has them null. Reordering a read, or changing a
     * readInt to a readString, misaligns every later field.
     */
    protected MyCompetitionDataBean(Parcel in) {
        name = in.readString();
        group_id = in.readString();
        web_id = in.readString();
        zhuangtai = in.readString();
        close_tips = in.readString();
        member_quantity = in.readString();
        cover = in.readString();
        add_time = in.readString();
        user_name = in.readString();
        isMember = in.readString();
        is_open = in.readInt();
        question_privacy = in.readInt();
        is_join = in.readInt();
        is_end = in.readString();
        is_official = in.readInt();
        is_award = in.readInt();
        is_red = in.readInt();
        introduction = in.readString();
        compet_type = in.readString();
        status_text = in.readString();
        is_mine = in.readInt();
        avatar = in.readString();
        user_id = in.readString();
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 23 fields; any field added to the class must be written here and read in the Parcel
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(group_id);
        dest.writeString(web_id);
        dest.writeString(zhuangtai);
        dest.writeString(close_tips);
        dest.writeString(member_quantity);
        dest.writeString(cover);
        dest.writeString(add_time);
        dest.writeString(user_name);
        dest.writeString(isMember);
        dest.writeInt(is_open);
        dest.writeInt(question_privacy);
        dest.writeInt(is_join);
        dest.writeString(is_end);
        dest.writeInt(is_official);
        dest.writeInt(is_award);
        dest.writeInt(is_red);
        dest.writeString(introduction);
        dest.writeString(compet_type);
        dest.writeString(status_text);
        dest.writeInt(is_mine);
        dest.writeString(avatar);
        dest.writeString(user_id);
    }

    /**
     * Android uses this static CREATOR to rebuild instances; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<MyCompetitionDataBean> CREATOR = new Creator<MyCompetitionDataBean>() {
        @Override
        public MyCompetitionDataBean createFromParcel(android.os.Parcel in) {
            return new MyCompetitionDataBean(in);
        }

        @Override
        public MyCompetitionDataBean[] newArray(int size) {
            return new MyCompetitionDataBean[size];
        }
    };
}
