/*
 * Keeps the user's login profile in one process-wide instance and mirrors it in a private
 * SharedPreferences file named by futures_userinfo_key. saveUserInfoParam writes a login response
 * straight to the file without touching the instance. readUserInfo later copies the stored values
 * into an instance, and updateUserInfoParam writes the instance's fields back. Those three methods
 * use the same key names, so a key renamed in a writer must also change in readUserInfo.
 * clearUserInfo empties both the instance and the whole file.
 */
package com.talrinex.futures.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.common.GalveTecTools;

public class FuturesUserInfo {

    /**
     * All fields but avatar start with a value, so only getAvatar returns null before readUserInfo
     * or a setter runs.
     */
    private String userId = "";
    private String userName = "";
    private String token = "";
    private String avatar;
    private String userNickName = "";
    private String acctId = "";
    private String personalSign = "";
    private boolean isLogin;//标记是否登录

    private static String futures_userinfo_key = "futures_userinfo_key";
    /**
     * Monitor shared by saveUserInfoParam, updateUserInfoParam and saveOtherParam so that their
     * edits to the file do not interleave.
     */
    private static String s_appparams_mutex = "app_params";

    /**
     * The instance is created when getInstance first loads this holder class. Class initialization
     * runs only once.
     */
    private static class SingletonHolder {
        private static FuturesUserInfo instance = new FuturesUserInfo();
    }

    private FuturesUserInfo() {

    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    public static FuturesUserInfo getInstance() {

        return SingletonHolder.instance;
    }

    /**
     * Stores each login string after passing it through GalveTecTools.isEmpty, then commits on the
     * calling thread. The singleton is not updated, so call readUserInfo afterwards to see the
     * values. A null dataBean throws before any value is written.
     */
    public static void saveUserInfoParam(Context context, LoginBean.DataBean dataBean) {
        synchronized (s_appparams_mutex) {
            SharedPreferences sharedpreferences = context.getSharedPreferences(futures_userinfo_key, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("user_id", GalveTecTools.isEmpty(dataBean.user_id));
            editor.putString("user_name", GalveTecTools.isEmpty(dataBean.user_name));
            editor.putString("nick_name", GalveTecTools.isEmpty(dataBean.nick_name));
            editor.putString("acct_id", GalveTecTools.isEmpty(dataBean.acct_id));
            editor.putString("personal_sign", GalveTecTools.isEmpty(dataBean.personal_sign));
            editor.putString("avatar", GalveTecTools.isEmpty(dataBean.avatar));
            editor.putString("token", GalveTecTools.isEmpty(dataBean.token));
            editor.putBoolean("isLogin", dataBean.isLogin);
            editor.commit();
        }

    }

    /**
     * Writes the instance's current fields, as they are, under the same keys for readUserInfo to
     * restore.
     */
    public void updateUserInfoParam(Context context) {
        synchronized (s_appparams_mutex) {
            SharedPreferences sharedpreferences = context.getSharedPreferences(futures_userinfo_key, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("user_id", userId);
            editor.putString("user_name", userName);
            editor.putString("nick_name", userNickName);
            editor.putString("acct_id", acctId);
            editor.putString("personal_sign", personalSign);
            editor.putString("avatar", avatar);
            editor.putString("token", token);
            editor.putBoolean("isLogin", isLogin);
            editor.commit();
        }
    }

    /**
     * Picks the typed put by runtime class: Boolean; Integer or Byte widened to int; Long; Float;
     * String. Any other type, Double included, or null stores nothing. Example: a Byte 5 is stored
     * as int 5 and must be read back with getInt.
     */
    public static void saveOtherParam(Context context, String key, Object obj) {
        synchronized (s_appparams_mutex) {
            SharedPreferences shared = context.getSharedPreferences(futures_userinfo_key, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            if (obj instanceof Boolean) {
                editor.putBoolean(key, (Boolean) obj).commit();
            } else if (obj instanceof Integer || obj instanceof Byte) {
                editor.putInt(key, ((Number) obj).intValue()).commit();
            } else if (obj instanceof Long) {
                editor.putLong(key, (Long) obj).commit();
            } else if (obj instanceof Float) {
                editor.putFloat(key, (Float) obj).commit();
            } else if (obj instanceof String) {
                editor.putString(key, (String) obj).commit();
            }
            editor.commit();
        }
    }

    /**
     * 初始化User信息
     */
    public static void readUserInfo(Context context, FuturesUserInfo user) {
        // Copies every profile key into the given instance, using "" or false for keys never
        // written, so after clearUserInfo it yields a logged-out profile.
        SharedPreferences pre = context.getSharedPreferences(futures_userinfo_key, Context.MODE_PRIVATE);
        // The user_id key goes through setDigitalid, which is the setter behind getUserId.
        user.setDigitalid(pre.getString("user_id", ""));
        user.setAvatar(pre.getString("avatar", ""));
        user.setLogin(pre.getBoolean("isLogin", false));
        user.setUserName(pre.getString("user_name", ""));
        user.setUserNickName(pre.getString("nick_name", ""));
        user.setAcctId(pre.getString("acct_id", ""));
        user.setPersonalSign(pre.getString("personal_sign", ""));
        user.setToken(pre.getString("token", ""));
    }

    public void clearUserInfo() {
        this.userId = "";
        this.avatar = "";
        this.token = "";
        this.userName = "";
        this.userNickName = "";
        this.acctId = "";
        this.personalSign = "";
        this.isLogin = false;
        // Uses the context from TalrinexFuturesInitializer rather than one passed in by the caller.
        Context context = TalrinexFuturesInitializer.getContext();
        SharedPreferences pre = context.getSharedPreferences(futures_userinfo_key, Context.MODE_PRIVATE);
        // clear removes every key in the file, including those saved through saveOtherParam, and
        // commit finishes before returning.
        pre.edit().clear().commit();
    }

    public String getUserId() {
        return userId;
    }

    public void setDigitalid(String digitalid) {
        this.userId = digitalid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

}
