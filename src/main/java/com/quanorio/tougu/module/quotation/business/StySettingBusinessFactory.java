/*
 * Maps a type string to one of the four style-setting singletons by prefix: "i" for index, "f" for
 * fund, "s" for stock, otherwise any string containing "plate".
 */
package com.quanorio.tougu.module.quotation.business;

import com.quanorio.tougu.utils.StringUtils;

public class StySettingBusinessFactory {

    public static BaseStyleSettingBusiness getStyleSettingBusinessByStockType(String type){

        BaseStyleSettingBusiness result = null;
        // Checks run in order, so a type that starts with "s" and also contains "plate" gets the
        // stock rules; blank or unmatched types return null.
        if(StringUtils.isBlank(type)){
            return result;
        }
        if(type.startsWith("i")){
            result = IndexStyleSettingBusiness.getInstance();
        }else if(type.startsWith("f")){
            result = FundStyleSettingBusiness.getInstance();
        }else if (type.startsWith("s")){
            result = StockStyleSettingBusiness.getInstance();
        }else if(type.contains("plate")){
            result = PlateStyleSettingBusiness.getInstance();
        }
        return result;
    }

}
