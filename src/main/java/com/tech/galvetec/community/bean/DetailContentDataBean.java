/*
 * Serializable block of post content, which can be text, image or audio. It holds sizes for the
 * full image and the small image, and a local expand flag.
 */
package com.tech.galvetec.community.bean;

import java.io.Serializable;

/**
 * 详情内容
 */

public class DetailContentDataBean implements Serializable {

    // 类型 text/audio/image
    public String type;

    public int width;

    public int height;

    public int sml_width;

    public int sml_height;
    /**
     * 图片小图
     */
    public String sml_url;
    // 内容（图片为内容地址 、文字是文字内容、录音为录音地址）
    public String content;
    // 声音 毫秒   比如 101.002秒，中间要留个小数点，
    public String duration;

    public String key;

    public String quation;

    public String url;

    /**
     * Starts false and stays so until some holder sets it, because no server field is declared for
     * it here.
     */
    public boolean isExpand = false;
}
