/*
 * Holds stateless helpers for the news screens: per-type timestamps stored as strings in the
 * "SmartNewsFragment" preferences, and conversions between five rating labels and the numbers 1 to
 * 5. It also builds a list of month starts for a calendar, looks up display names and channel ids
 * from type codes, picks rise/fall colours, and formats dates and percentages. getNewsTime and
 * setNewsTime must keep the same type-to-key mapping for a stored value to be read back.
 */
package com.quanorio.tougu.module.zixun.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quanorio.tougu.module.zixun.views.calendar.CalendarBean;
import com.quanorio.tougu.utils.DateUtils;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utils {

    /**
     * Types 1 to 6 and 9 each map to their own key; a null context, any other type or a key never
     * written yields an empty string.
     */
    public static String getNewsTime(Context context, int type) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("SmartNewsFragment", Context.MODE_PRIVATE);
        switch (type) {
            case 1:
                return preferences.getString("smart_zs", "");
            case 9:
                return preferences.getString("smart_fupai", "");
            case 2:
                return preferences.getString("smart_shape", "");
            case 4:
                return preferences.getString("smart_news", "");
            case 5:
                return preferences.getString("smart_daka", "");
            case 6:
                return preferences.getString("smart_zixuangu", "");
            case 3:
                return preferences.getString("smart_stock", "");
            default:
                return "";
        }
    }

    public static void setNewsTime(Context context, int type, String time) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("SmartNewsFragment", Context.MODE_PRIVATE).edit();
        switch (type) {
            case 1:
                editor.putString("smart_zs", time);
                break;
            case 9:
                editor.putString("smart_fupai", time);
                break;
            case 4:
                editor.putString("smart_news", time);
                break;
            case 2:
                editor.putString("smart_shape", time);
                break;
            case 5:
                editor.putString("smart_daka", time);
                break;
            case 3:
                editor.putString("smart_stock", time);
                break;
            case 6:
                editor.putString("smart_zixuangu", time);
                break;
            default:
                break;
        }
        // commit writes synchronously on the calling thread; for an unmapped type it commits an
        // empty edit.
        editor.commit();
    }

    /**
     * Inverse of getRating for the five labels; an empty, null or unrecognised label falls back to
     * 3, the middle value.
     */
    public static int getRatingType(String lastRating) {
        if (TextUtils.isEmpty(lastRating)) {
            return 3;
        }
        switch (lastRating) {
            case "卖出":
                return 1;
            case "减持":
                return 2;
            case "中性":
                return 3;
            case "增持":
                return 4;
            case "买入":
                return 5;
        }
        return 3;
    }

    /**
     * Returns up to max month-start dates, newest first, beginning one month after date. For 15
     * March and max 3 the loop yields 1 April, 1 March and 1 February, except that an entry whose
     * DATE_FORMAT_MONTH string equals that of date is replaced by date itself. A null date gives
     * an empty list, and a max of 1 or less gives only the following month's first day.
     */
    public static List<Date> getCalendarDate(Date date, int max) {
        List<Date> mDate = new ArrayList<>();
        if (date == null) {
            return mDate;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Pinning day 1 keeps every generated entry on the first of its month; starting from day
        // 31, repeated month steps would clamp and drift to earlier days.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        Date date1 = calendar.getTime();
        mDate.add(date1);
        for (int i = 1; i < max; i++) {
            calendar.add(Calendar.MONTH, -1);
            Date date2 = calendar.getTime();
            String formatDate2 = DateUtils.format(date2, DateUtils.DATE_FORMAT_MONTH);
            String formatDate1 = DateUtils.format(date, DateUtils.DATE_FORMAT_MONTH);
            if (!formatDate2.equals(formatDate1)) {
                mDate.add(date2);
            } else {
                mDate.add(date);
                continue;
            }
        }
        return mDate;
    }

    public static String getSourceByType(String type) {
        // type must not be null, because a switch on a null String throws NullPointerException;
        // unknown codes return an empty string.
        switch (type) {
            case "1":
                return "概念雷达";
            case "2":
                return "大咖论市";
            case "3":
                return "自选情报";
            case "5":
                return "投顾观点";
            case "7":
                return "掘金日历";
            case "8":
                return "小金模拟仓";
            case "9":
                return "话题直播";
            case "001160":
                return "涨跌停揭秘";
            case "001161":
                return "机会情报";
            case "001162":
                return "涨停预测";
            case "001163":
                return "韭菜晚报";
            case "001164":
                return "伦哥侃股";
            case "001015":
                return "上市公司";
            case "001018":
                return "市场分析";
            case "001146":
                return "大公司";
            default:
                return "";
        }
    }

    /**
     * Covers fewer codes than getSourceByType: "5", "8" and "9" have a source name but map to an
     * empty channel id here.
     */
    public static String getChannelIdByType(String type) {
        switch (type) {
            case "1":
                return "subject_concept";
            case "2":
                return "daKa_market";
            case "3":
                return "my_stock_news";
            case "7":
                return "nuggets_calendar";
            case "001164":
                return "kunpeng_market";
            case "001163":
                return "jiucai_wanbao";
            case "001162":
                return "zhangting_yuce";
            case "001161":
                return "opportunity_knows";
            case "001160":
                return "updown_secret";
            case "001015":
                return "market_company";
            case "001018":
                return "shichang_fenxi";
            case "001146":
                return "commerce";
            default:
                return "";
        }
    }

    /**
     * Returns a colour resource id, not a colour value, so callers must resolve it; zero and NaN
     * both fall through to the neutral resource.
     */
    public static int getColorByValue(double value) {
        if (value > 0) {
            return R.color.jrj_color_F54949;
        } else if (value < 0) {
            return R.color.jrj_font_00b267;
        }
        return R.color.jrj_color_5a5e64;
    }

    /**
     * 合并年月日，如 2018-02-02
     */
    public static String combineDate(int year, int month, int day) {
        return "" + year + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);
    }

    public static String combineDateLong(int year, int month, int day) {
        // Uses the same zero padding as combineDate but no separators, so (2018, 2, 2) becomes
        // "20180202".
        return "" + year + "" + (month < 10 ? ("0" + month) : month) + "" + (day < 10 ? ("0" + day) : day);
    }

    /**
     * day must not be null; its year, month and day fields are padded as in the int overload.
     */
    public static String combineDateLong(CalendarBean day) {
        return combineDateLong(day.year, day.month,
                day.day);
    }

    public static String combineDate(CalendarBean day) {
        return combineDate(day.year, day.month,
                day.day);
    }


    /**
     * The sign comes from the raw value and the digits from its absolute value rounded to two
     * places: 1.234 gives "+1.23%", -0.5 gives "-0.50%", 0 gives "0.00%" and -0.001 gives
     * "-0.00%".
     */
    public static String getSign2Percentage(double value) {
        if (value > 0) {
            return ("+" + String.format("%.2f", Math.abs(value)) + "%");
        } else if (value < 0) {
            return ("-" + String.format("%.2f", Math.abs(value)) + "%");
        }
        return String.format("%.2f", Math.abs(value)) + "%";
    }

    /**
     * Returns ARGB colour ints directly, unlike getColorByValue: the first constant when rating1
     * is higher, the second when lower and the third when equal.
     */
    public static int getColorByRating(int rating1, int rating2) {
        if (rating1 > rating2) {
            return 0xFFFF4040;
        } else if (rating1 < rating2) {
            return 0XFF26BE6A;
        }
        return 0XFFAAAAAA;
    }

    /**
     * Accepts 0 to 6, folding 0 into the same label as 1 and 6 into the same label as 5; any other
     * value returns an empty string.
     */
    public static String getRating(int currentRating) {
        String content = "";
        switch (currentRating) {
            case 0:
            case 1:
                content = "卖出";
                break;
            case 2:
                content = "减持";
                break;
            case 3:
                content = "中性";
                break;
            case 4:
                content = "增持";
                break;
            case 5:
            case 6:
                content = "买入";
                break;
        }
        return content;
    }

    /**
     * Types 1 to 5 each have a title; any other value returns "--".
     */
    public static String getTitleByType(int type) {
        if (1 == type) {
            return "热门题材";
        } else if (2 == type) {
            return "大咖观点";
        } else if (3 == type){
            return "自选情报";
        } else if (4== type) {
            return "精选股池";
        } else if (5 == type) {
            return "投顾观点";
        } else {
            return "--";
        }
    }
}
