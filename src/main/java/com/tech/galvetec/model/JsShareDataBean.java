/*
 * Share payload with nonce, ticket, signature and timestamp strings, plus title, content, image,
 * intro and links for the shared item.
 */
package com.tech.galvetec.model;

/**
 * 领福利分享
 */

public class JsShareDataBean {

    public String noncestr;
    public String jsapi_ticket;
    public String signature;
    public String name;
    public String shareContent;
    public String shareTitle;
    public String imgUrl;
    public String shareUrl;
    public String introduction;
    /**
     * 时间戳
     */
    public String timestamp;
    public String url;
}
