package com.quanorio.tougu.net.result;

/**
 * One notice as its JSON page gives it: title, source, date, text and the address of the attached
 * PDF (null when there is none).
 */
public class StockNoticeActivityResult extends BaseResultWeb {

    private String title;
    private String src;
    private String date;
    private String text;
    private String attach;

    public String getTitle() {
        return title;
    }

    public String getSrc() {
        return src;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public String getAttach() {
        return attach;
    }
}
