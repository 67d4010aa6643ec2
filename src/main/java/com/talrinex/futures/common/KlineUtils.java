/*
 * Chart text helpers: formatting floats to a set number of decimals, formatting volumes to two
 * decimals, choosing a volume unit by magnitude, and loading a color resource in a way that fits
 * the API level.
 */
package com.talrinex.futures.common;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.text.DecimalFormat;

public class KlineUtils {

    //保留几位小数
    public static String getFormatterFloat(float value, int digits){
        StringBuilder builder = new StringBuilder();
        // digits 2 builds "###0.00", so 3.1 formats as "3.10"; digits 0 or less builds "#0", so
        // 3.6 rounds to "4".
        if(digits >0){
            builder.append("###0.");
            for(int i=0; i<digits; i++){
                builder.append("0");
            }

        }else{
            builder.append("#0");
        }
        DecimalFormat decimalFormat = new DecimalFormat(builder.toString());//小数不足指定位数时,会以0补足.
        return decimalFormat.format(value);
    }

    public static String getDecimalFormatVol(float value){
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(value);
    }

    public static String getVolUnit(float value){
        // 25000 gives floor(4.39) = 4, so the 万手 unit. Zero gives -Infinity, which the int cast
        // turns into Integer.MIN_VALUE, and a negative value gives NaN, cast to 0; both pick 手.
        int log10 = (int) Math.floor(Math.log10(value));
        if(log10 >= 8){
            return "亿手";
        }else if(log10 >=4){
            return "万手";
        }else{
            return "手";
        }
    }

    public static final int getColor(Context context, int id) {
        // On API 23 (M) and later it uses ContextCompat; earlier versions use the deprecated
        // Resources.getColor(int).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            //noinspection deprecation
            return context.getResources().getColor(id);
        }
    }
}
