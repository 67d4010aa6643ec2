/*
 * Response model holding one DataBean with a signature string and a private key string, both null
 * until set.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.model.BaseResultBean;

/**
 * 双乾存管相关信息
 */

public class SignatureDataBean extends BaseResultBean {

    /**
     * data : {"signature":"签名字符串","private_key":"私钥"}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * signature : 签名字符串
         * private_key : 私钥
         */

        public String signature;
        public String private_key;
    }
}
