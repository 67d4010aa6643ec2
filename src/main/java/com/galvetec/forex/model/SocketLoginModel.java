/*
 * Login message for the push socket. The constructor stores user name, login time and device id
 * and derives Token from them, and modelToJsonByte serialises all four fields to JSON bytes.
 */
package com.galvetec.forex.model;

import com.google.gson.Gson;
import com.tech.galvetec.utils.LUtils;

/**
 * 推送启动信息要在userMapBean传输给推送包
 */

public class SocketLoginModel {

    private String Token;
    private String UserName;
    private String LoginTime;
    private String DevId;

    public SocketLoginModel(String userName, String loginTime, String devId) {
        UserName = userName;
        LoginTime = loginTime;
        DevId = devId;
        // Must run after the three assignments above, because the hash reads those fields.
        initToken();
    }

    private void initToken() {
        // Token is the MD5 of a fixed prefix followed by LoginTime, UserName and DevId, in that
        // order; the setters below do not recompute it.
        Token = LUtils.getMd5Value("TOKEN_SALT_PLACEHOLDER" + LoginTime + UserName + DevId);
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getLoginTime() {
        return LoginTime;
    }

    public void setLoginTime(String loginTime) {
        LoginTime = loginTime;
    }

    public String getDevId() {
        return DevId;
    }

    public void setDevId(String devId) {
        DevId = devId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public byte[] modelToJsonByte() {
        Gson gson = new Gson();
        // Gson uses the capitalised field names as JSON keys.
        String jsonStr = gson.toJson(this).toString();
        return jsonStr.getBytes();
    }
}
