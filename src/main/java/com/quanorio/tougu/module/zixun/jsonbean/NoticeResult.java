/*
 * Holds a notice's body text in its one field, with no base class or status fields.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

/**
 * 公告正文
 */
public class NoticeResult {

    private String txt_content;

    public String getTxt_content() {
        return txt_content;
    }
}
