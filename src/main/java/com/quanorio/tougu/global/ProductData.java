/*
 * Holds product ids; isSmartApp compares the literal "6300001" with a fixed string and never reads
 * PRODUCT_ID_SMART.
 */
package com.quanorio.tougu.global;

public class ProductData {
    public final static String PRODUCT_ID_SMART="6300001";//6300001
    public final static String PRODUCT_ID_LEVEL2="6000001";


    public static boolean isSmartApp(){
        return "6300001".equals("@__PRODUCT_ID__@");
    }

}
