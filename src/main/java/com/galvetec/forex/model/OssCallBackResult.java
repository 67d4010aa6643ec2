/*
 * Upload callback result: a success flag plus an InfoBean that describes the stored file, its
 * size, MIME type, image dimensions, bucket and etag, all as strings.
 */
package com.galvetec.forex.model;

import java.io.Serializable;

public class OssCallBackResult implements Serializable {

    /**
     * success : true
     * info : {"filename":"file1.jpg","size":"1707803","mimeType":"image/jpeg",
     * "imageInfo.height":"2808","imageInfo.width":"4212","imageInfo.format":"jpeg","bucket":"qa-cfd","etag":"FgQqa5_B2VJWfEXuF_sqtEvqcW6G"}
     */

    public boolean success;
    public InfoBean info;

    public static class InfoBean implements Serializable {
        /**
         * filename : file1.jpg
         * size : 1707803
         * mimeType : image/jpeg
         * imageInfo.height : 2808
         * imageInfo.width : 4212
         * imageInfo.format : jpeg
         * bucket : qa-cfd
         * etag : FgQqa5_B2VJWfEXuF_sqtEvqcW6G
         */
        public String filename;
        /**
         * size is a string even though the sample value is a byte count.
         */
        public String size;
        public String mimeType;
        /**
         * Java identifiers can't hold a dot, so these fields use an underscore where the sample
         * keys have imageInfo followed by a dot.
         */
        public String imageInfo_height;
        public String imageInfo_width;
        public String imageInfo_format;
        public String bucket;
        public String etag;
    }
}
