package com.quanorio.tougu.views.tags;

/**
 * One tag of a TagView: its text and how it looks. Sizes: text in sp, border and radius in dp.
 */
public class Tag {

    public String text;
    public boolean isDeletable;
    public int layoutColor = 0xffffffff;
    public int layoutColorPress = 0xffdddddd;
    public int layoutBorderColor = 0xffdddddd;
    public float layoutBorderSize;
    public int tagTextColor = 0xff333333;
    public float tagTextSize = 12f;
    public float radius;

    public Tag(String text) {
        this.text = text;
    }
}
