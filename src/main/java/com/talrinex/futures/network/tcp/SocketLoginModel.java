/*
 * Builds the JSON login payload of time, device id and a token, where the token is the MD5 of time
 * + dev_id + Constants.SALT. FuturesTcpClient frames these bytes as the login message.
 */
package com.talrinex.futures.network.tcp;

import com.talrinex.futures.common.Constants;
import com.talrinex.futures.common.Md5Util;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

public class SocketLoginModel {

    private String token;
    private String time;
    private String dev_id;

    public SocketLoginModel(String time,String dev_id) {
        this.time = time;
        this.dev_id = dev_id;
        // The token is computed once here, so it always matches the time and dev_id passed in.
        initToken();
    }

    private void initToken() {
        token = Md5Util.getMD5(time + dev_id + Constants.SALT);
    }

    /**
     * 加密对象转Json
     */
    public byte[] modelToJsonByte() throws UnsupportedEncodingException {
        Gson gson = new Gson();
        // Gson serializes the three private fields under their own names, so renaming a field
        // changes the JSON sent to the server.
        String strJson = gson.toJson(this).toString();
        // The bytes use the platform default charset.
        return strJson.getBytes();
    }
}
