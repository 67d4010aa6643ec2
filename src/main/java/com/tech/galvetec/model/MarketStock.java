/*
 * Describes one security, built either from a JSON object or from a comma-separated line. The JSON
 * constructor reads six required keys with getString plus an optional inZixuangu. The string
 * constructor first sets those six fields to empty strings and then fills them by position.
 */
package com.tech.galvetec.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketStock {

    // 证券代码
    public String stock_code;

    // 证券名称
    public String stock_name;

    // 昨收价
    public String old_price;

    // 现价
    public String new_price;

    // 证券类别
    public String stock_type;

    // 证券类别
    public String zqlb;
    //是否已加入自选股
    public String inZixuangu;

    public MarketStock(JSONObject jsonObject) {
        try {
            stock_code = jsonObject.getString("stock_code");
            stock_name = jsonObject.getString("stock_name");
            old_price = jsonObject.getString("old_price");
            new_price = jsonObject.getString("new_price");
            stock_type = jsonObject.getString("stock_type");
            zqlb = jsonObject.getString("zqlb");
            // inZixuangu is optional, so it is read only when the key exists and otherwise stays
            // null.
            if (jsonObject.has("inZixuangu"))
                inZixuangu = jsonObject.getString("inZixuangu");
        } catch (JSONException e) {
            // getString throws on a missing key, so fields read before that key keep their values
            // and every later field stays null.
            e.printStackTrace();
        }
    }

    public MarketStock(String stockData) {
        stock_code = "";
        stock_name = "";
        old_price = "";
        new_price = "";
        stock_type = "";
        zqlb = "";

        // A null or empty line leaves all six fields as empty strings, and inZixuangu stays null.
        if (stockData == null)
            return;
        if (stockData.equals(""))
            return;

        // pad so that every index below exists
        stockData += ",,,,,#";
        // Example: "600000,Name" becomes "600000,Name,,,,,#", which splits into seven parts, so
        // indexes 2 to 5 are empty. With a single value such as "A", the padded text splits into
        // six parts and zqlb becomes "#".
        String[] stockArray = stockData.split(",");
        stock_code = stockArray[0];
        stock_name = stockArray[1];
        old_price = stockArray[2];
        new_price = stockArray[3];
        stock_type = stockArray[4];
        zqlb = stockArray[5];
    }

}
