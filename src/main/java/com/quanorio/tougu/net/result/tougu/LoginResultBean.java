package com.quanorio.tougu.net.result.tougu;

/**
 * Reply of the access-token refresh: resultCode 0 means success, and accessToken is the new token.
 */
public class LoginResultBean {

    private int resultCode = -1;
    private String accessToken;

    public int getResultCode() {
        return resultCode;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
