/*
 * Followed-user record filled from a JSONObject with optString, which yields "" for a missing key.
 * The one-argument constructor reads a fixed set of keys. The two-argument constructor picks a key
 * set by type, and after the branch every type also sets genzong and webId. getUid joins trackGid
 * and trackId into the "gid X userId" form.
 */
package com.tech.galvetec.model;

import org.json.JSONObject;

public class TrackerUser {
    public String trackId;//uid
    public String trackName;//username
    public String trackGid;//用户在组内的id
    public String avator;//头像
    public String zongup;//当前总收益
    public String genzong;//跟踪天数
    public String guanzhu;
    public String reason;//0其他 1用户不看好大盘走势 2用户想快速止盈，3用户想止损',

    public String addTime;//跟踪开始时间
    public String lastmonthup;
    public String successup;
    public String monthzzl;
    public String huiche;//回撤

    public String ready;
    public String renqi;//人气值
    public String webId;
    /**
     * Reads nine keys. lastmonthup, successup, monthzzl, huiche, addTime, renqi and ready are not
     * set and stay null.
     */
    public TrackerUser( JSONObject object){
        trackId = object.optString("tracker_id");
        trackName = object.optString("tracker_name");
        trackGid = object.optString("tracker_gid");
        avator = object.optString("avatar");
        zongup = object.optString("zongup");
        webId = object.optString("web_id");
        guanzhu= object.optString("guanzhu");
        genzong= object.optString("genzong");
        reason= object.optString("reason");
    }

    /**
     * Example: type 2 reads concern_user_id and concerner_gid and sets renqi but not zongup. A
     * type such as 0, which no branch covers, leaves every field null except genzong and webId.
     */
    public TrackerUser( JSONObject object,int type){
        if (type == 1){//主力大佬
            trackId = object.optString("userID");
            trackName = object.optString("username");
            avator = object.optString("avatar");
            zongup = object.optString("zongup");
            guanzhu= object.optString("guanzhu");
            genzong= object.optString("genzong");
            trackGid  = object.optString("group_id");
        }else if (type == 2){//明星牛人
            trackId = object.optString("concern_user_id");
            trackName = object.optString("concern_user_name");
            avator = object.optString("avatar");
            renqi = object.optString("renqi");
            trackGid  = object.optString("concerner_gid");
            guanzhu= object.optString("guanzhu");
            genzong= object.optString("genzong");
        }else if (type == 3){
            // Unlike types 1 and 2, type 3 sets addTime and does not read guanzhu.
            trackId = object.optString("concern_user_id");
            trackName = object.optString("concern_user_name");
            avator = object.optString("avatar");
            addTime = object.optString("add_time");
            zongup = object.optString("zongup");
            trackGid  = object.optString("concerner_gid");
        }else if (type == 4||type == 5||type == 6||type == 7||type == 8||type == 9){
            // uid has the form "<gid>X<userId>"
            String uid  = object.optString("uid");
            // An empty uid splits to one empty part, so uidParts[0] always exists; e.g. "12X345" gives
            // trackGid "12".
            String[] uidParts = uid.split("X");
            trackId = object.optString("userID");
            trackName = object.optString("username");
            avator = object.optString("avatar");
            zongup = object.optString("zongup");
            lastmonthup = object.optString("lastmonthup");
            trackGid  = uidParts[0];
            successup =object.optString("successup");
            guanzhu= object.optString("guanzhu");
            monthzzl= object.optString("monthzzl");
            genzong= object.optString("genzong");
            huiche= object.optString("huiche");
            reason = object.optString("reason");

        }
        // Runs for every type, so genzong is set even where the chosen branch did not read it.
        genzong= object.optString("genzong");
        webId = object.optString("web_id");
    }

    /**
     * Example: trackGid "12" and trackId "345" give "12X345". A null part is written as the text
     * "null".
     */
    public String getUid() {
        return trackGid +"X"+trackId;
    }
}
