/*
 * Holder for two strings, cover and avatar, that UploadHeadResultBean exposes as its data field.
 */
package com.tech.galvetec.bean;

public class UploadHeadDataBean {

    public String cover;
    public String avatar;
}
