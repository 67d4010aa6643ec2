/*
 * Record made of content, url, title and date strings.
 */
package com.tech.galvetec.model;

public class SystemPushBean {

    public String content;
    public String url;
    public String title;
    public String date;
}
