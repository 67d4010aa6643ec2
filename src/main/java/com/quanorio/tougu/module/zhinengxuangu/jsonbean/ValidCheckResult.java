/*
 * JSON response model for a product validity check: the base web result plus one data node that
 * carries a product id, a 0/1 valid flag and an expiry string.
 */
package com.quanorio.tougu.module.zhinengxuangu.jsonbean;

import com.quanorio.tougu.net.result.BaseResultWeb;

public class ValidCheckResult extends BaseResultWeb {

    /**
     * Null until set, so a caller must check getData() for null before reading the flag.
     */
    private ValidCheckData data;

    public ValidCheckData getData() {
        return data;
    }

    public void setData(ValidCheckData data) {
        this.data = data;
    }

    public static class ValidCheckData {
        private String productId; // "产品类型 ",
                                  // "GETGW_CFBD_TIP":阿尔法，每日操作信号；
                                  // "GETGW_CJWJF_TIP":阿尔法，主题投资机会；

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * A primitive int, so a response without this key leaves 0, which reads the same as
         * expired.
         */
        private int valid; // 是否有效 0：到期
                           // 1：有效

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        /**
         * Null when the key is absent; nothing in this class parses the string.
         */
        private String expiredDate; // 0：空

        public String getExpiredDate() {
            return expiredDate;
        }

        public void setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
        }

    }

}
