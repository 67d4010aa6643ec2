/*
 * Upload-credential response. It holds a temporary key id, a secret and a security token, an
 * expiry, a bucket, an endpoint, the target directory and file name, and a callback URL.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 上传签名
 */

public class AliTokenBean extends BaseReasultBean{

    public DataBean data;

    public static class DataBean {
        public String BucketName;
        public String AccessKeySecret;
        public String file_dir;
        public String Expiration;
        public String SecurityToken;
        public String callBackUrl;
        public String AccessKeyId;
        public String file_name;
        public String endPoint;
    }
}
