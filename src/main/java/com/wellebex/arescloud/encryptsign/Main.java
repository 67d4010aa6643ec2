/*
 * Shows that a map filled by a helper is visible to the caller, then prints the Base64Utils
 * encoding of nine sample key and secret pairs.
 */
package com.wellebex.arescloud.encryptsign;

import com.wellebex.arescloud.encryptsign.util.Base64Utils;

public class Main {

    /**
     * Writes into the map of the passed object, so the caller sees the entry with no return value.
     */
    static void setIDataSet(IDataSet ds){
        ds.result.put("aaa","bbb");
    }

    public static void main(String[] args) {


        IDataSet ds = new IDataSet();
        setIDataSet(ds);
        // Prints true because setIDataSet added the entry to this same map.
        System.out.println(ds.result.containsKey("aaa"));

        try {
            // getBytes uses the platform default charset; these strings are plain ASCII, so the
            // bytes match under any ASCII-compatible charset.
            System.out.println(Base64Utils.encode("APP_KEY_1:APP_SECRET_1".getBytes()));
            System.out.println(Base64Utils.encode("APP_KEY_2:APP_SECRET_2".getBytes()));
            System.out.println(Base64Utils.encode("APP_KEY_3:APP_SECRET_3".getBytes()));
            System.out.println(Base64Utils.encode("APP_KEY_4:APP_SECRET_4".getBytes()));
            System.out.println(Base64Utils.encode("APP_KEY_5:APP_SECRET_5".getBytes()));
            System.out.println(Base64Utils.encode("APP_KEY_6:APP_SECRET_6".getBytes()));
            System.out.println(Base64Utils.encode("APP_KEY_7:APP_SECRET_7".getBytes()));
            System.out.println(Base64Utils.encode("APP_KEY_8:APP_SECRET_8".getBytes()));
            System.out.println(Base64Utils.encode("APP_KEY_9:APP_SECRET_9".getBytes()));
        } catch (Exception e){
            e.printStackTrace();
        }
    }


}
