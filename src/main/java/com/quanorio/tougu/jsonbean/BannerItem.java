/*
 * Plain data holder for one banner entry, with getters and setters for its id, link address, open
 * type, image source and title. Every field is a String, so any number or flag a field carries
 * must be parsed by the caller. Fields stay null until set.
 */
package com.quanorio.tougu.jsonbean;

public class BannerItem {

    private String id;
    private String linkurl;
    private String opentype;
    private String src;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public void setSrc(String src) {
        this.src = src;
    }


    public String getId() {
        return id;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
