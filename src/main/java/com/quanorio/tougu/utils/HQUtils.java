/*
 * Converts between market formats: it builds a lookup key from a market and a code, maps HHmmss
 * clock times to minute-bar ids 0–240 and back, formats amounts with Chinese unit suffixes, and
 * checks whether the current Beijing time falls inside trading windows. All methods are static and
 * hold no state. Feeding a getKlineTimeById result back into getKlineIdByTime returns the same id,
 * and main prints sample conversions.
 */
package com.quanorio.tougu.utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class HQUtils {

	/**
	 * 获取一个股票在 chzbdb 的 附件表中的 key
	 */
	public static String getKeyString(String marketId, String code) throws Exception {
		// The prefix is 1 for sh and 2 for sz, matched case-insensitively, so ("sz", "002285")
		// gives "2002285". Any other market, including null, throws before the code is appended.
		StringBuilder builder = new StringBuilder();
		if("sh".equalsIgnoreCase(marketId))
			builder.append("1");
		else if("sz".equalsIgnoreCase(marketId))
			builder.append("2");
		else throw new Exception("unknow marketType -> " + marketId);
		builder.append(code);
		return builder.toString();
	}
	
	/**
	 * 根据日期获取K线 id
	 */
	public static int getKlineIdByTime(int time) {
		// time is HHmmss and the seconds are dropped. Morning counts minutes from 9:30, and
		// afternoon adds 120 to the minutes from 13:00. So 93011 gives 0, 105011 gives 80 and
		// 135011 gives 170, while both 113000 and 130000 give 120.
		int id;
		if(time < 120000)
			id = (time / 10000 - 9) * 60 + time % 10000 / 100 - 30;
		else
			id = (time / 10000 - 13) * 60 + time % 10000 / 100 + 120;
		// Clamps to the 241 slots: times before 9:30 give 0, and 150411 computes 244 but returns
		// 240.
		if(id < 0) return 0;
		if(id > 240) return 240;
		return id;
	}

	/**
	 * 获取K线时间
	 */
	public static int getKlineTimeById(int id) {
		// Ids below 120 count from 9:30 and the others from 13:00, and the result is HHmm00. For
		// example, id 0 gives 93000, 119 gives 112900, 120 gives 130000 and 240 gives 150000.
		int hour, minute;
		if(id < 120) {
			hour = (id + 30) / 60;
			minute = (id + 30) % 60;
			hour = (hour + 9) * 100;
		}
		else {
			hour = (id - 120) / 60;
			minute = (id - 120) % 60;
			hour = (hour + 13) * 100;
		}
		return (hour + minute) * 100;
	}
	
	public static String getStringKlineTimeById(int id){
		int time = getKlineTimeById(id);
		String timeStr = time + "";
		// Pads morning times to six digits, so 93000 becomes "093000"; afternoon times already
		// have six.
		if(time < 100000 ){
			timeStr = String.format("0%d", time);
		}
		return timeStr;
	}

	/**
	 * Prints one sample key and several bar ids, then the clock time of every id from 0 to 240.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(getKeyString("sz", "002285"));
		
		System.out.println(getKlineIdByTime(93011));
		System.out.println(getKlineIdByTime(95011));
		System.out.println(getKlineIdByTime(105011));
		System.out.println(getKlineIdByTime(112911));
		System.out.println(getKlineIdByTime(113011));
		System.out.println(getKlineIdByTime(135011));
		System.out.println(getKlineIdByTime(150011));
		System.out.println(getKlineIdByTime(150011));
		System.out.println(getKlineIdByTime(150411));
		
		for(int i = 0; i < 241; ++ i)
			System.out.println(getKlineTimeById(i));
	}

	/**
	 * Picks the unit by magnitude. Below 1e4 it prints yuan, below 1e8 wan with no decimals, and
	 * above that yi with 2, 1 or 0 decimals below 1e9, below 1e10 and beyond. For example,
	 * 12345678 gives "1235万" and 3.5e8 gives "3.50亿". Negative values fall into the yuan branch.
	 */
	public static String getFormatValue(float value) {
		if (value == 0f) {
			return "0元";
		}
		if (value < 10000f) {
			return String.format("%.0f元", value);
		}
		if (value < 10000f * 10000f) {
			return String.format("%.0f万", value / 10000f);
		}
		if (value < 10000f * 10000f * 10) {
			return String.format("%.2f亿", value / (10000f * 10000f));
		}
		if (value < 10000f * 10000f * 100f) {
			return String.format("%.1f亿", value / (10000f * 10000f));
		}
		return String.format("%.0f亿", value / (10000f * 10000f));
	}
	
	public static boolean isTradeTime() {
		Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
		// Shifts the instant by the difference between the device zone's raw offset and GMT+8's,
		// so the calendar, still in the device zone, reads Beijing wall time. Raw offsets leave
		// out daylight saving.
		mCalendar.setTimeInMillis(System.currentTimeMillis()
				- (TimeZone.getDefault().getRawOffset() - TimeZone.getTimeZone("GMT+8").getRawOffset()));
		int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
		// Only the day of week and the clock are checked. The windows 9:15–11:30 and 13:00–15:00
		// include both ends and are compared as HHmm integers.
		if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
			return false;
		}
		int currentTime = mCalendar.get(Calendar.HOUR_OF_DAY) * 100 + mCalendar.get(Calendar.MINUTE);
		return ((currentTime >= 915 && currentTime <= 1130) || ((currentTime >= 1300 && currentTime <= 1500)));
	}
	
	public static boolean isTradeDailyTime() {
		Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
		mCalendar.setTimeInMillis(System.currentTimeMillis()
				- (TimeZone.getDefault().getRawOffset() - TimeZone.getTimeZone("GMT+8").getRawOffset()));
		int currentTime = mCalendar.get(Calendar.HOUR_OF_DAY) * 100 + mCalendar.get(Calendar.MINUTE);
		// 9:15-11:31 或 13:00-15:30（北京时间，不区分周末）
		return ((currentTime >= 915 && currentTime <= 1131) || ((currentTime >= 1300 && currentTime <= 1530)));
	}

}
