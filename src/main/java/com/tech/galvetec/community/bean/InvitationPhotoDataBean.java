/*
 * Serializable image attachment with a full URL, its pixel size and a small-image URL.
 */
package com.tech.galvetec.community.bean;

import java.io.Serializable;

public class InvitationPhotoDataBean implements Serializable {

    public String url;

    public int width;

    public int height;
    /**
     * 图片小图
     */
    public String sml_url;
}
