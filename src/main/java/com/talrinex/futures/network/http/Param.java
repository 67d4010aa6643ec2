package com.talrinex.futures.network.http;

/**
 * One form field of a request: OkHttpClientManger posts each Param as key=value and signs them.
 */
public class Param {

    private String key;
    private String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
