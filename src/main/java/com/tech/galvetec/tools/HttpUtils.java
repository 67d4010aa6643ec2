/*
 * Sends blocking form POSTs and GETs with Apache HttpClient and returns the reply body as one
 * string, or null when anything goes wrong. postRequest and postRequestGBK differ only in the
 * charset used to encode the form fields; both go through postRequestCharset, which sets the
 * Cookie header and 30-second connect and read timeouts. Each call builds its own client and shuts
 * its connection manager down in a finally block, so no connection outlives the call. Replies on
 * every path are decoded as GBK with their line breaks dropped. Each call holds the calling thread
 * until the body is read or a timeout expires.
 */
package com.tech.galvetec.tools;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.model.UserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtils {

    public static UserInfo info=new UserInfo();

    static String aa = null;

    /**
     * The form is encoded with charset, so an unknown charset name makes UrlEncodedFormEntity
     * throw UnsupportedEncodingException, which is printed and turned into null. A null or empty
     * map still sends a POST, with an empty form body.
     */
    private static String postRequestCharset(String urls, String cookie, Map<String, String> map, String charset) {
        HttpClient client = new DefaultHttpClient();
        try {
            HttpPost post = new HttpPost(urls);
            post.setHeader("Cookie", cookie);
            List<NameValuePair> list = new ArrayList<NameValuePair>();

            if ((null != map) && (map.size() > 0)) {
                for (String key : map.keySet()) {
                    list.add(new BasicNameValuePair(key, map.get(key)));
                }
            }

            //设置HTTP POST请求参数必须用NameValuePair对象
            String str = null;

            HttpParams httpParameters = new BasicHttpParams();
            // Both limits are 30000 ms: one for opening the connection and one for each wait on
            // the socket while reading, so a slow reply can take longer than 30 s in all if data
            // keeps arriving.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            post.setParams(httpParameters);
            HttpEntity httpEntity = null;
            httpEntity = new UrlEncodedFormEntity(list, charset);
            post.setEntity(httpEntity);
            //使用HTTP POST发送请求到指定网址
            HttpResponse response = client.execute(post);

            // The body is decoded as GBK whatever charset the form used. readLine strips line
            // terminators, so a reply "a\nb" comes back as "ab".
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "gbk"));
            StringBuffer strBuffer = new StringBuffer("");
            String line = null;
            while ((line = reader.readLine()) != null) {
                strBuffer.append(line);
            }
            reader.close();
            str = strBuffer.toString();
            return str;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        catch (IllegalStateException e) {
            MyApplication.showMessage("网站" + urls + "访问失败，请稍后重试...");
            return null;
        } catch (Exception e) {
            if (e != null) {
                MyApplication.showMessage(e.toString());
            }

            return null;
        } finally {
            // Runs after each return and catch, so the client made for this call releases its
            // connections even when reading failed.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Form fields are encoded as UTF-8; the reply is still read as GBK by postRequestCharset.
     */
    public static String postRequest(String url, String cookie, Map<String, String> map) {
        String result = postRequestCharset(url, cookie, map, "UTF-8");

        return result;
    }

    /** Form fields are encoded as GBK, as the .dll trading servers read them; null on failure. */
    public static String postRequestGBK(String url, String cookie, Map<String, String> map) {
        return postRequestCharset(url, cookie, map, "GBK");
    }

    /** GETs url and returns the body read as GBK, lines joined; null on any failure. */
    public static String getRequest(String url) {
        // Mirrors postRequestCharset without a cookie or body: 30-second timeouts, GBK decoding,
        // lines joined, and the client shut down in finally. Every exception, timeouts included,
        // is printed and turned into null, with no message shown.
        HttpClient client = new DefaultHttpClient();
        try {
            HttpGet get = new HttpGet(url);
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            get.setParams(httpParameters);
            HttpResponse response = client.execute(get);
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "gbk"));
            StringBuffer strBuffer = new StringBuffer("");
            String line = null;
            while ((line = reader.readLine()) != null) {
                strBuffer.append(line);
            }
            reader.close();
            return strBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
