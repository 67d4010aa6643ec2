/*
 * Holds the logged-in user's profile and tokens in memory, and copies them to and from a private
 * SharedPreferences file named by LOGINED_USER_INFO. A login flow fills the fields through the
 * setters. saveUserInfo then writes them with a synchronous commit, and readUserInfo loads them
 * back into an instance, for example at startup. isLogin judges the logged-in state from
 * accessToken alone. clearUserInfo resets the in-memory fields to logged-out values and does not
 * touch the stored file.
 */
package com.quanorio.jrjcommonlib.userinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 基础的用户信息
 */

public class BaseUserInfo {
    /**
     * userId holds this value when nobody is logged in; it is the field's initial value and what
     * clearUserInfo restores.
     */
    public static final String LOCAL_USERID = "default";

    /**
     * Name of the private preferences file that saveUserInfo writes, readUserInfo reads and
     * getLoginedUserInfo returns.
     */
    public static final String LOGINED_USER_INFO = "LOGINED_USER_INFO";

    /**
     * 登录带过来的数据
     */
    private String userId = LOCAL_USERID;
    private String passportId;
    private String userName;
    private String passportName;
    private String loginName;
    private String headPath;
    private String loginToken;
    private String accessToken;
    private int isAdviser;//0非投顾 1投顾
    private String mobile;//手机号
    private String nickName;
    private long timeout;
    private String isNeedComplete;
    private int levelType = 0;
    private int trueLevelType = 1;//真实等级，默认给1这个值
    private int quotationState = 0;
    private int wxNewUser = 0;


    private String deivceId;

    /**
     * Recomputes the flag from the mobile number on every call: "1" when mobile is null, empty or
     * only whitespace, otherwise "0". The result is also stored in the field, so a value passed to
     * setIsNeedComplete or loaded by readUserInfo is replaced the next time this runs; for
     * example, a mobile of "  " gives "1".
     */
    public String getIsNeedComplete() {
        if(TextUtils.isEmpty(getMobile())||TextUtils.isEmpty(getMobile().trim())){
            isNeedComplete = "1";
        }else{
            isNeedComplete = "0";
        }
        return isNeedComplete;
    }

    public void setIsNeedComplete(String isNeedComplete) {
        this.isNeedComplete = isNeedComplete;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getDeivceId() {
        return deivceId;
    }

    public void setDeivceId(String deivceId) {
        this.deivceId = deivceId;
    }



    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getPassportName() {
        return passportName;
    }

    public void setPassportName(String passportName) {
        this.passportName = passportName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * Logged in means accessToken is non-null and not blank after trimming; loginToken and userId
     * play no part, so a token of "   " counts as logged out.
     */
    public boolean isLogin() {
        return accessToken != null && !accessToken.trim().equals("");
    }



    // 当前是不是投顾账号
    //0非投顾 1投顾
    public boolean isTougu() {
        return isAdviser == 1;

    }


    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    //0非投顾 1投顾
    public void setIsAdviser(int isAdviser){
        this.isAdviser = isAdviser;
    }
    public int getIsAdviser(){
        return isAdviser;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getWxNewUser() {
        return wxNewUser;
    }

    public void setWxNewUser(int wxNewUser) {
        this.wxNewUser = wxNewUser;
    }

    /**
     * 清除用户信息
     */
    public synchronized void clearUserInfo(Context context) {
        // Resets the in-memory state only; the preferences file keeps its values until
        // saveUserInfo runs again, so a later readUserInfo brings the previous session back.
        passportId = null;
        userId = LOCAL_USERID;
        userName = null;
        passportName = null;
        headPath = null;
        loginToken = null;
        accessToken = null;
        isAdviser = 0;
        mobile = null;
        nickName = null;
        timeout = 0;
        isNeedComplete = null;
        levelType = 0;
        wxNewUser = 0;

    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public int getTrueLevelType() {
        return trueLevelType;
    }

    public void setTrueLevelType(int trueLevelType) {
        this.trueLevelType = trueLevelType;
    }

    public int getQuotationState() {
        return quotationState;
    }

    public void setQuotationState(int quotationState) {
        this.quotationState = quotationState;
    }

    /**
     * 保存用户信息到配置文件
     */
    public static void saveUserInfo(Context context, BaseUserInfo loginedUser) {
        // commit() writes synchronously, so the calling thread blocks until the file is stored.
        SharedPreferences.Editor editor = context.getSharedPreferences(LOGINED_USER_INFO, Context.MODE_PRIVATE)
                .edit();

        editor.putString("passportId", loginedUser.getPassportId());
        editor.putString("userId", loginedUser.getUserId());
        editor.putString("loginName", loginedUser.getLoginName());
        editor.putString("userName", loginedUser.getUserName());
        editor.putString("nickName", loginedUser.getNickName());
        editor.putLong("timeout", loginedUser.getTimeout());
        // Saves the value the getter computes from mobile, not the raw field.
        editor.putString("isNeedComplete", loginedUser.getIsNeedComplete());
        editor.putString("passportName", loginedUser.getPassportName());
        editor.putString("deivceId", loginedUser.getDeivceId());
        editor.putString("headPath", loginedUser.getHeadPath());
        editor.putString("loginToken", loginedUser.getLoginToken());
        editor.putString("accessToken", loginedUser.getAccessToken());
        editor.putInt("isAdviser", loginedUser.getIsAdviser());
        editor.putString("mobile", loginedUser.getMobile());
        editor.putInt("levelType", loginedUser.getLevelType());
        editor.commit();

    }

    /**
     * 读取配置里保存的用户信息
     */
    public void readUserInfo(Context context) {
        // Keys missing from the file fall back to null, 0 or "1". A missing userId therefore
        // leaves the field null rather than LOCAL_USERID. Fields this method does not read keep
        // whatever value the instance already had.
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGINED_USER_INFO, Context.MODE_PRIVATE);
        setPassportId(sharedPreferences.getString("passportId", null));
        setUserId(sharedPreferences.getString("userId", null));
        setLoginName(sharedPreferences.getString("loginName", null));
        setUserName(sharedPreferences.getString("userName", null));
        setNickName(sharedPreferences.getString("nickName", null));
        setTimeout(sharedPreferences.getLong("timeout", 0L));
        setIsNeedComplete(sharedPreferences.getString("isNeedComplete", "1"));//默认是1
        setPassportName(sharedPreferences.getString("passportName", null));
        setDeivceId(sharedPreferences.getString("deivceId", null));
        setHeadPath(sharedPreferences.getString("headPath", null));
        setLoginToken(sharedPreferences.getString("loginToken", null));
        setAccessToken(sharedPreferences.getString("accessToken", null));
        setIsAdviser(sharedPreferences.getInt("isAdviser", 0));
        setMobile(sharedPreferences.getString("mobile", null));

    }


    @Override
    public String toString() {
        // Shows only the name, nickname and token fields.
        return "BaseUserInfo{" +
                "passportName='" + passportName + '\'' +
                ", loginName='" + loginName + '\'' +
                ", userName='" + userName + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", loginToken='" + loginToken + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }

    /**
     * 获取保存登录用户信息的配置文件名
     */
    public static  String getLoginedUserInfo(){
        // Same string as LOGINED_USER_INFO, offered as a method for callers that open the file
        // themselves.
        return LOGINED_USER_INFO;
    }
}
