// Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams (not served by Maven Central): the form fields of an
// HttpUtils request, in the order they were added.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        bodyParams.addAll(nameValuePairs);
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }
}
