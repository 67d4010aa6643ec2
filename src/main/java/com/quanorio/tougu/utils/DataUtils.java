/*
 * Turns raw integer quote fields into display strings and converts special minute-line messages
 * into DayTimeLine builders. Prices arrive scaled by 10000 and volumes in shares, so each
 * converter divides before formatting. A minute index maps to a clock time over a morning session
 * from 9:30 and an afternoon session from 13:00. Both timeline methods walk the message iterator
 * and add one TimeLine per entry.
 */
package com.quanorio.tougu.utils;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.utils.next.TimeUtil;

import java.util.Iterator;

public class DataUtils {
    /**
     * 把成交量转换为以手为单位的string
     * @param vol
     * @return
     */
    public static String getVolumeLong(Long vol) {
        try {
            // Dividing by 100 gives lots (手), so 12345 shares becomes 123.45 before formatting. A
            // null vol throws on unboxing, is caught, and returns "".
            double hand = vol / 100.0;
            StringBuilder hand_str = new StringBuilder();
            hand_str.append(AppInfo.doubleToStringVolInteger(hand,2)).append("手");
            hand_str.append("...");

            return hand_str.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 把int类型的价格转换为保留2位小数的字符串
     * @param data
     * @return
     */
    public static String getTodayOpenPrice(int data) {
        try {
            // Prices are stored times 10000, so 123400 becomes 12.34.
            double prefloat = data / 10000.0;
            StringBuilder str = new StringBuilder();
            str.append(AppInfo.PriceDoubleToString(prefloat, 2));//保留2位小数点
            str.append("..");
            return str.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    public static String getPreClosePrice(int data) {
        try {
            // Same scaling and formatting as getTodayOpenPrice.
            double prefloat = data / 10000.0;
            StringBuilder str = new StringBuilder();
            str.append(AppInfo.PriceDoubleToString(prefloat, 2));//保留2位小数点
            str.append("..");
            return str.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * 获取分钟k线图上不加冒号的时间格式
     *
     * @param id
     * @return
     */
    public static String getStringKlineTimeById(int id) {

        int klineTime = 0;
        StringBuilder tradeTimeBuilder = new StringBuilder();
        klineTime = getKlineTimeById(id);
        // Pads to six digits with one leading zero: 9:31 gives 93100, shown as "093100", while
        // 13:05 gives "130500" unchanged.
        if (klineTime < 100000) {
            tradeTimeBuilder.append(String.format("0%d", klineTime));
        } else {
            tradeTimeBuilder.append(String.valueOf(klineTime));
        }

        return tradeTimeBuilder.toString();
    }

    /**
     * 根据索引位置获取时间
     *
     * @param id
     * @return
     */
    public static int getKlineTimeById(int id) {
        int klineTime = 0;

        // Index 0 is 9:30. Id 45 gives (75/60+9)*100 + 75%60 = 1015, which is 10:15. From 120 the
        // count restarts at 13:00, so id 150 gives 1330. The final *100 appends seconds, giving
        // HHMMSS.
        if (id < 120) {
            klineTime = ((id + 30) / 60 + 9) * 100 + (id + 30) % 60;
        } else {
            klineTime = 1300 + ((id - 120) / 60) * 100  + (id - 120) % 60;
        }

        return klineTime * 100;
    }

    /**
     * 将特殊分钟线数据加入到日内时间线数据中
     *
     * @param specialData
     * @param dayTimeLine
     */
    public static void addNewSpecKlineMin(SpecialKlineMinMessage specialData, HqInterface.DayTimeLine.Builder dayTimeLine) {

        try {
            // A null message adds nothing. An exception from any entry is caught and printed, and
            // entries added before it stay in dayTimeLine.
            if (specialData == null)
                return;

            Iterator<SpecialKlineMinMessage.SpecKlineMin> it = specialData.it();

            SpecialKlineMinMessage.SpecKlineMin min = null;
            while (it.hasNext()) {
                min = it.next();
                HqInterface.TimeLine.Builder timeline = HqInterface.TimeLine.newBuilder();
                // Per entry, prices and value are divided by 10000 and volume by 100 into lots.
                // The minute index is kept as id and also turned into time.
                timeline.setAvgPx(min.getnAvePx() / 10000.0f);
                timeline.setId(min.getnTime());
                timeline.setLastPx(min.getnLastPx() / (10000.0f));
                timeline.setTime(getStringKlineTimeById(min.getnTime()));
                timeline.setTradeValue((min.getLlValue() / 10000.0));
                timeline.setTradeVolume(min.getLlVolume() / 100.0);
                dayTimeLine.addTimeLine(timeline);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HqInterface.DayTimeLine getDayTimeLinesFromSpecialKlineMinMessage(SpecialKlineMinMessage data, Float preClosePx){
       HqInterface.DayTimeLine.Builder dayTimeLineBuilder = HqInterface.DayTimeLine.newBuilder();

       // The date comes from the current date, not from the message.
       dayTimeLineBuilder.setDate(TimeUtil.getCurrDate());


        // Unlike addNewSpecKlineMin, data is not null-checked and exceptions are not caught here.
        Iterator<SpecialKlineMinMessage.SpecKlineMin> iterator = data.it();

        while(iterator.hasNext()) {
            SpecialKlineMinMessage.SpecKlineMin item = iterator.next();
            HqInterface.TimeLine.Builder timeLineBuilder = HqInterface.TimeLine.newBuilder();
            timeLineBuilder.setAvgPx(item.getnAvePx() / 10000.0f);
            timeLineBuilder.setId(item.getnTime());
            timeLineBuilder.setLastPx(item.getnLastPx() / (10000.0f));
            timeLineBuilder.setTime(getStringKlineTimeById(item.getnTime()));
            timeLineBuilder.setTradeValue((item.getLlValue() / 10000.0));
            timeLineBuilder.setTradeVolume(item.getLlVolume() / 100.0);

            dayTimeLineBuilder.addTimeLine(timeLineBuilder);

        }

        // The field is set only when a value is given; otherwise it keeps the builder's default.
        if (preClosePx != null) {
            dayTimeLineBuilder.setPreClosePx(preClosePx);
        }

        return dayTimeLineBuilder.build();
    }
}
