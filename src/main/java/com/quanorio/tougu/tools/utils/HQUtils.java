/*
 * Converts market quote data between formats: it builds a key from an sh/sz market flag and a
 * stock code, maps HHMMSS trading times to minute indexes 0–240 across the two sessions and back,
 * scales money amounts into 元/万/亿 strings, and checks whether the current Beijing time is inside a
 * trading window. All methods are static and share no state.
 */
package com.quanorio.tougu.tools.utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 和行情显示有关的工具类
 *
 */
public class HQUtils {
	/**
	 * 将交易所标识(sh/sz)和股票代码转为keyString
	 * @param marketType	sh/sz
	 * @param stockCode		股票代码
	 * @throws Exception	marketType错误时
	 */
	public static String getKeyString(String marketType,String stockCode) throws Exception{
		// Prefix 1 for sh and 2 for sz, then the code unchanged, so sz and 002285 give 2002285;
		// any other market, null included, throws.
		StringBuilder sb = new StringBuilder();
		if("sh".equalsIgnoreCase(marketType)){
			sb.append("1");
		}else if("sz".equalsIgnoreCase(marketType)){
			sb.append("2");
		}else{
			throw new Exception("unknow marketType -> "+marketType);
		}
		sb.append(stockCode);
		return sb.toString();
	}
	
	public static int getKlineIdByTime(int klineTime){
		int id;
		// Seconds are dropped; morning minutes count from 09:30 and afternoon minutes from 13:00
		// plus 120, e.g. 105011 gives 60+50-30 = 80 and 135011 gives 50+120 = 170.
		if(klineTime<120000){
			id = (klineTime/10000 - 9)*60 + (klineTime/100 %100 )-30;
		}else{
			id = (klineTime/10000 - 13)*60 + (klineTime/100 %100 )+120;
		}
		
		// Clamped to 0..240, so 150411 (244) becomes 240.
		if(id<0){
			id = 0;
		}else if(id>240){
			id = 240;
		}
		
		return id;
	}
	
	public static int getKlineTimeById(int klineId){
		int time;
		// Reverse mapping with seconds 00: id 0 gives 93000, 119 gives 112900, 120 gives 130000
		// and 240 gives 150000.
		if(klineId<120){
			time = ((klineId + 30)/60 + 9)*100 + (klineId + 30)%60;
		}else{
			time = ((klineId - 120)/60 + 13)*100 + (klineId - 120)%60;
		}
		return time*100;
	}
	
	/**
	 * 输出HHMMss格式的时间字符串
	 * @param klineId
	 */
	public static String getStringKlineTimeById(int klineId){
		int time = getKlineTimeById(klineId);
		// Morning times have five digits, so a leading zero is added: 93000 becomes 093000.
		if(time<100000){
			return String.format("0%d",time);
		}else{
			return String.valueOf(time);
		}
		
	}

	public static void main(String[] args) throws Exception{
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
	       for(int i=0;i<=240;i++){
	    	   System.out.println(getKlineTimeById(i));
	       }
	}
	
	/**
	 * 将浮点值转为int的值+单位
	 * 当值<1万: 16元
	 * <1亿,16万
	 * <10亿: 1.61亿
	 * <100亿: 16.5亿
	 * >=100亿: 165亿
	 * 
	 * @param value
	 */
	public static String getFormatValue(float value){
		if (value == 0) {
			return "0元";
		}
		
		if (value < 10000) {
			return String.format("%.0f元", value);
		} else if (value < 100000000) {
			return String.format("%.0f万", value / 10000);
		} else if (value < 1000000000) {
			return String.format("%.2f亿", value / 100000000);
		} else if (value < 10000000000L) {
			return String.format("%.1f亿", value / 100000000);
		} else {
			return String.format("%.0f亿", value / 100000000);
		}
	}
	
	/**
	 * 是否在交易时间内
	 */
	public static boolean isTradeTime() {
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		// Shifts the instant by the gap between the default zone's raw offset and GMT+8 so the
		// Calendar fields read Beijing wall time; with a UTC default it moves 8 hours ahead.
		cal.setTimeInMillis(System.currentTimeMillis() - (TimeZone.getDefault().getRawOffset() - TimeZone.getTimeZone("GMT+8").getRawOffset()));
		int week = cal.get(Calendar.DAY_OF_WEEK);
		if (week == Calendar.SATURDAY || week == Calendar.SUNDAY) {
			return false;
		}
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int time = hour * 100 + minute;
		// Minute precision with inclusive ends, so 11:30:59 still counts; only weekday and clock
		// are checked.
		if ((time >= 915 && time <= 1130) || (time >= 1300 && time <= 1500)) {
			return true;
		}
		return false;
	}
}
