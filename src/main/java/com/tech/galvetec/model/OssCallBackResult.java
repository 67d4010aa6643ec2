/*
 * Upload callback result made of a success flag and an InfoBean of string fields.
 */
package com.tech.galvetec.model;

import java.io.Serializable;

public class OssCallBackResult implements Serializable {

    public InfoBean info;
    public boolean success;


    /**
     * InfoBean also implements Serializable, so the whole object can go through Java
     * serialization. Neither class declares a serialVersionUID, so Java computes a default one.
     */
    public static class InfoBean implements Serializable {

        public String imageInfo_width;
        public String imageInfo_height;
        public String filename;
        public String size;
        public String bucket;
        public String imageInfo_format;
        public String mimeType;
        public String etag;


    }
}
