/*
 * Null-tolerant conversions between strings and values: date formatting helpers built on Calendar,
 * plus nested classes that parse numbers and booleans or cut strings, falling back to a default
 * instead of throwing. None of the methods keep state, and the one-argument form of each parse
 * helper delegates to its two-argument form with a zero or false default.
 */
package com.tech.galvetec.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CValueConvert {

	
	public static String getCurentDateTimeEn()
	{
		Calendar   cal   =   Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);      
        // Calendar months count from 0, hence the +1; the result is the local date as yyyy-MM-dd.
        int month = cal.get(Calendar.MONTH) + 1;  
        int day = cal.get(Calendar.DATE);  
		return String.format("%04d-%02d-%02d",
				year, month, day
				);
	}
	
	public static String getCurentDateTimeCode()
	{
		Calendar   cal   =   Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);      
        int month = cal.get(Calendar.MONTH) + 1;  
        int day = cal.get(Calendar.DATE);  
		int dHour = cal.get(Calendar.HOUR_OF_DAY);  
        
        int dMinute = cal.get(Calendar.MINUTE);  
        int dSecond = cal.get(Calendar.SECOND);  
		
		// Zero padding keeps the result a fixed 14-digit yyyyMMddHHmmss code for four-digit years,
		// on the 24-hour clock.
		return String.format("%04d%02d%02d%02d%02d%02d",
				year, month, day,
				dHour, dMinute, dSecond
				);
	}
	
	public static String convertToFormatDateTimeEn(String date)
	{
		String datetime = "";
		try{
			// SimpleDateFormat is lenient by default, so an hour of 25 rolls into the next day;
			// null or mismatched text throws and yields an empty string. Reformatting normalizes
			// padding, e.g. an hour written as 7 comes out as 07.
			Date oDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date); 
	        Calendar cal = Calendar.getInstance(); 
	        cal.setTime(oDate); 
	        int year = cal.get(Calendar.YEAR);      
	        int month = cal.get(Calendar.MONTH) + 1;  
	        int day = cal.get(Calendar.DATE);  
	        int dh = cal.get(Calendar.HOUR_OF_DAY);  
	        int dm = cal.get(Calendar.MINUTE);
	        int ds = cal.get(Calendar.SECOND);
	        
	        datetime = String.format("%04d-%02d-%02d %02d:%02d:%02d", 
	        		year, month, day, dh, dm, ds
	        		);
		}catch (Exception e)
    	{
    		datetime = "";
    	}		
        return datetime;
	}
	
	public static String convertToFormatDateTimeEnHis(String date)
	{
		String datetime = "";
		try{
			// Accepts slash-separated input but outputs the same dash-separated pattern as
			// convertToFormatDateTimeEn.
			Date oDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(date); 
	        Calendar cal = Calendar.getInstance(); 
	        cal.setTime(oDate); 
	        int year = cal.get(Calendar.YEAR);      
	        int month = cal.get(Calendar.MONTH) + 1;  
	        int day = cal.get(Calendar.DATE);  
	        int dh = cal.get(Calendar.HOUR_OF_DAY);  
	        int dm = cal.get(Calendar.MINUTE);
	        int ds = cal.get(Calendar.SECOND);
	        
	        datetime = String.format("%04d-%02d-%02d %02d:%02d:%02d", 
	        		year, month, day, dh, dm, ds
	        		);
		}catch (Exception e)
    	{
    		datetime = "";
    	}		
        return datetime;
	}
	
	public static class CString
	{
		private String m_str = "";
		public CString(String value)
		{
			m_str = value;
		}
		
		/**
		 * Clamps the end to the string length: for "hello", substring(3, 10) returns "lo", and a
		 * start equal to or past the length returns an empty string.
		 */
		public String substring(int startIndex,int length)
		{
			if( m_str == null ) return "";
			
			if( startIndex > m_str.length() ) return "";
			
			int endIndex = startIndex + length;
			if( length > m_str.length() - startIndex ) endIndex = m_str.length();
			
			return m_str.substring(startIndex, endIndex);
		}
		
		/**
		 * Keeps the last len characters: right("hello", 3) is "llo", and strings no longer than
		 * len come back unchanged.
		 */
		public static String right(String src,int len)
		{
			if( src == null ) return "";
			
			if( src.length() <= len ) return src;
			return src.substring(src.length() - len, src.length());
		}
		
		public static String substring(String src,int start)
		{
			if( src == null ) return "";
			
			if( start > src.length() ) return "";
			return src.substring(start);
		}
		
		public static String valueOf(String val)
		{
			return ( val == null ) ? "" : val;
		}
		
		public static String valueOf(String val,String def)
		{
			return ( val == null ) ? def : val;
		}
	}
	
	public static class CBoolean
	{
		private final static boolean BOOLEAN_DEFAULT = false;
		
		public static boolean parseBoolean(String value)
		{
			return parseBoolean(value,BOOLEAN_DEFAULT);
		}
		
		/**
		 * Null and empty return def, but any other text goes to Boolean.parseBoolean, which is
		 * true only for "true" ignoring case, so parseBoolean("yes", true) returns false.
		 */
		public static boolean parseBoolean(String value,boolean def)
		{
			if( value == null ) return def;
			
			if( value.equals("") ) return def;
			
			try{
				return java.lang.Boolean.parseBoolean(value);
			}catch(Throwable e)
			{
				return def;
			}
		}
		
	}
	
	public static class CInt
	{
		private final static int INT_DEFAULT = 0;
		
		public static int parseInt(String value)
		{
			return parseInt(value,INT_DEFAULT);
		}
		
		/**
		 * Any text Integer.parseInt rejects, such as "12.5", " 7" or values beyond int range,
		 * returns def.
		 */
		public static int parseInt(String value,int def)
		{
			if( value == null ) return def;
			
			try{
				return java.lang.Integer.parseInt(value);
			}catch(Throwable e)
			{
				return def;
			}
		}
	}
	
	public static class CFloat
	{
		private final static float FLOAT_DEFAULT = 0;
		
		public static float parseFloat(String value)
		{
			return parseFloat(value,FLOAT_DEFAULT);
		}
		
		public static float parseFloat(String value,float def)
		{
			if( value == null ) return def;
			
			try{
				return java.lang.Float.parseFloat(value);
			}catch(Throwable e)
			{
				return def;
			}
		}
		
		/**
		 * Unparsable src formats as 0: with the default "%.2f", "abc" gives "0.00" and "3.14159"
		 * gives "3.14". String.format uses the default locale, so the decimal mark can vary.
		 */
		public static String toFmtString(String src,String fmt)
		{
			String strRet = "";
			if( src == null ) return strRet;
			if( src.equals("") ) return strRet;
			
			if( fmt == null || fmt.equals("") ) fmt = "%.2f";
			float val = parseFloat(src,0);
			strRet = java.lang.String.format(fmt, val);
			
			return strRet;
		}
		
		public static String toFmtString(float val,String fmt)
		{
			String strRet = "";
			
			if( fmt == null || fmt.equals("") ) fmt = "%.2f";
			strRet = java.lang.String.format(fmt, val);
			
			return strRet;
		}
		
		/**
		 * True for anything Float.parseFloat accepts, including "1e3", "NaN" and surrounding
		 * spaces; null returns false.
		 */
		public static boolean isDigital(String val)
		{
		    try{
		    	Float.parseFloat(val);
		    	return true;
		    }catch(Exception e)
		    {}
		    return false;
		}
		
	}
	
	public static class CDouble
	{
		private final static double DOUBLE_DEFAULT = 0;
		
		public static double parseDouble(String value)
		{
			return parseDouble(value,DOUBLE_DEFAULT);
		}
		
		public static double parseDouble(String value,double def)
		{
			if( value == null ) return def;
			
			try{
				return java.lang.Double.parseDouble(value);
			}catch(Throwable e)
			{
				return def;
			}
		}
		
	}
	
	public static class CLong
	{
		private final static long LONG_DEFAULT = 0;
		
		public static long parseLong(String value)
		{
			return parseLong(value,LONG_DEFAULT);
		}
		
		/**
		 * Rejected text, including numbers with decimals or beyond long range, returns def.
		 */
		public static long parseLong(String value,long def)
		{
			if( value == null ) return def;
			
			try{
				return java.lang.Long.parseLong(value);
			}catch(Throwable e)
			{
				return def;
			}
		}
		
	}
}
