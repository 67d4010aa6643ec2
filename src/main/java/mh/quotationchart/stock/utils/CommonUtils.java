/*
 * Formats numbers and dates as text for chart labels. Volumes are scaled into 亿 (10^8) or 万 (10^4)
 * units, with either a chosen count of decimals or a count chosen from the length of the integer
 * part. Times and dates stored as packed integers are split into text, and the shared static
 * DecimalFormat instances use its default half-even rounding.
 */
package mh.quotationchart.stock.utils;

import java.text.DecimalFormat;

public class CommonUtils {
	private static final DecimalFormat df2 = new DecimalFormat("0.00");
	private static final DecimalFormat df3 = new DecimalFormat("0.000");
	private static final DecimalFormat df1 = new DecimalFormat("0.0");
	private static final DecimalFormat df0 = new DecimalFormat("0");
	
	/**
	 * precision 0, 1 or 2 gives that many decimals; any other value, negative included, gives
	 * three. Example: 123456789 with precision 2 becomes 1.23456789 and prints "1.23亿"; 45678
	 * prints "4.57万".
	 */
	public static String doubleToStringVol(double doubleVol, int precision){
		String value;
		DecimalFormat df;
		if(0 == precision){
			df = df0;
		}else if(1 == precision){
			df = df1;
		}else if(2 == precision){
			df = df2;
		}else{
			df = df3;
		}
		// Both bounds are inclusive for either sign, so exactly 10000 with precision 2 prints
		// "1.00万".
		if(doubleVol >= 100000000 || doubleVol <= -100000000){
			value = df.format(doubleVol/100000000)+"亿";
		}else
		if(doubleVol >= 10000 || doubleVol <= -10000){
			value = df.format(doubleVol/10000)+"万";	
		}else{
			value = df.format(doubleVol);
		}
		return value;
	}
	/**
	 * Picks decimals from the length of the truncated integer part: maxLen characters or more
	 * gives none, one fewer gives one, two or more fewer gives two, so the three branches cover
	 * every length. With maxLen 4, 123.4 gives "123.4"; -123.4 gives "-123", since the minus sign
	 * counts toward the length.
	 */
	public static String formatVolByLength(double vol, int maxLen){
		String intPart = String.valueOf((int) vol);
		String formatted = null;
		if(intPart.length() >= maxLen){
			formatted = df0.format(vol);
		}else if(intPart.length() == (maxLen - 1)){
			formatted = df1.format(vol);
		}else if(intPart.length() <= (maxLen - 2)){
			formatted = df2.format(vol);
		}
		return formatted;
	}
	/**
	 * Scaled values go through formatVolByLength with maxLen 4, so 123456789 becomes 1.23456789
	 * and prints "1.23亿"; values below 10000 in size are rounded to whole numbers.
	 */
	public static String doubleToStringVolInteger(double doubleVol, int precision){
		String value;
		if(doubleVol >= 100000000 || doubleVol <= -100000000){
			value = formatVolByLength(doubleVol/100000000, 4)+"亿";
		}else
		if(doubleVol >= 10000 || doubleVol <= -10000){
			value = formatVolByLength(doubleVol/10000, 4)+"万";	
			
		}else{
			value = df0.format(doubleVol);
		}
		return value;
	}

	/**
	 * time is packed as hours*100 + minutes: 930 gives "9:30" and 1505 gives "15:05".
	 */
	public static String convertTime(int time) {
		return String.format("%d:%02d", time / 100, time % 100);
	}

	/**
	 * Expects an eight-digit yyyyMMdd integer; characters 4-5 become the month and 6-7 the day,
	 * and fewer than eight digits throws StringIndexOutOfBoundsException.
	 */
	public static String convertDateExceptYear(int date) {
		String dateS = String.valueOf(date);
		return String.format("%s-%s", dateS.substring(4, 6), dateS.substring(6, 8));
	}

	public static String convertDate(int date) {
		String dateS = String.valueOf(date);
		return String.format("%s-%s-%s", dateS.substring(0, 4), dateS.substring(4, 6), dateS.substring(6, 8));
	}
	/**
	 * Builds a pattern with nBit zeros after the point: nBit 3 gives "0.000", so 1.23456f prints
	 * "1.235"; nBit of 0 or less gives "0" with no decimals.
	 */
	public static String FormatFloat(float fValue, int nBit)
	{
		String sFmt = "0";
		if (nBit > 0)
		{
			sFmt += ".";
			sFmt += String.format("%0" + String.valueOf(nBit)+"d", 0);
		}
		DecimalFormat df = new DecimalFormat(sFmt);
		return df.format(fValue);
	}
}
