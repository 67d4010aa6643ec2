package com.tech.galvetec.ui.emoji;

/**
 * One emoji of the panel: its drawable and its text code such as "[1f60a]".
 */
public class EmojiBean {

    private int resId;
    private String name;

    public EmojiBean() {
    }

    public EmojiBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
