package com.galvetec.forex.network.http;

import org.apache.http.NameValuePair;

/**
 * One form field of a forex request. It is a NameValuePair, so the app's
 * com.tech.galvetec.utils.OkHttpClientManger posts and signs it like its own fields.
 */
public class Param implements NameValuePair {

    private final String key;
    private final String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getName() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
