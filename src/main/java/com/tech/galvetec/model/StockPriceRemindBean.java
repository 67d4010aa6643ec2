/*
 * Price reminder result whose data member holds a float nowprice, a zdf string and a list of
 * reminder items. The helpers turn zdf into a float and an item's status into a "0" or empty flag.
 */
package com.tech.galvetec.model;

import android.text.TextUtils;

import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.utils.CValueConvert;

import java.util.List;

public class StockPriceRemindBean extends BaseReasultBean {

    public DataBean data;


    public static class DataBean {
        public float nowprice;

        public String zdf;
        public List<ListBean> list;



        /**
         * Example: "3.25%" has its "%" removed to give "3.25", which is then parsed to 3.25f. A
         * null or empty zdf skips parsing and returns 0.0f; any other failure is left to
         * parseFloat's default of 0.0f.
         */
        public float getZDF() {
            float value = 0.0f;
            if (!TextUtils.isEmpty(zdf)) {
                value = CValueConvert.CFloat.parseFloat(zdf.replace("%", ""), 0.0f);
            }
            return value;
        }

        public static class ListBean {
            public String item_type;
            public String item_status;
            public String item_value;

            /**
             * An item_status of "1" yields "0", and every other value, including null, yields "".
             */
            public String getStatus() {
                if ("1".equals(item_status)) {
                    return "0";
                }
                return "";
            }
        }
    }
}
