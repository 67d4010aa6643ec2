/*
 * Null-tolerant string helpers plus parsers that turn text into long, int, boolean, double or
 * float and return a default instead of throwing. Each nested class covers one target type, and
 * its one-argument overload passes that class's own default constant to the two-argument version.
 * CFloat.toFmtString first parses the text with that fallback and then formats the number. Only a
 * CString instance holds state: the string it wraps.
 */
package com.talrinex.futures.common;

public class CValueConvert {
    /**
     * Only substring(int, int) reads the wrapped string; the other members are static and take
     * their input as an argument.
     */
    public static class CString{
        private String m_str = "";

        public CString(String str){
            // The "" initializer is replaced here even when str is null, which is why the instance
            // substring checks for null.
            m_str = str;
        }

        /**
         * Clamps the end to the length and returns "" when the start is past the end: for
         * "abcdef", (0, 10) gives "abcdef" and (7, 9) gives "". A start that is negative or above
         * the clamped end still reaches String.substring, so callers keep 0 <= start <= end.
         */
        public String substring(int nStartIndex, int nEndIndex){
            if(m_str == null)
                return "";

            if(nStartIndex > m_str.length() )
                return "";

            if(nEndIndex > m_str.length())
                nEndIndex = m_str.length();

            return m_str.substring(nStartIndex, nEndIndex);
        }

        public static String right(String str, int nCount){
            if( str == null)
                return "";

            // A count at or above the length returns the whole string: right("abc", 5) gives
            // "abc", and right("abcdef", 2) gives "ef".
            if(str.length() <= nCount)
                return str;

            return str.substring(str.length()- nCount, str.length());
        }

        public static String substring(String str, int nStartIndex){
            if( str == null )
                return "";

            // A start equal to the length passes this check, and String.substring then returns "".
            if(nStartIndex > str.length())
                return "";

            return str.substring(nStartIndex);
        }

        public static String valueOf(String str){
            return valueOf(str, "");
        }

        public static String valueOf(String str, String strDefault){
            // Only null is replaced; an empty string is returned unchanged.
            if(str == null)
                return strDefault;

            return str;
        }
    }

    public static class CLong{
        private static final long LONG_DEFAULT = 0;

        public static long parseLong(String str){
            return parseLong(str, LONG_DEFAULT);
        }

        public static long parseLong(String str, long lDefaultVal){
            if(str == null)
                return lDefaultVal;
            // Long.parseLong does not trim, so " 5" or "12a" falls back to the default, just as
            // null does.
            try{
                return Long.parseLong(str);
            }catch (Throwable e){
                return lDefaultVal;
            }
        }
    }

    public static class CInt{
        private static final int INT_DEFAULT = 0;

        public static int parseInt(String str){
            return parseInt(str, INT_DEFAULT);
        }

        public static int parseInt(String str, int nDefaultVal){
            if(str == null)
                return nDefaultVal;
            // Text beyond the int range, such as "2147483648", fails to parse and yields the
            // default.
            try{
                return Integer.parseInt(str);
            }catch (Throwable e){
                return nDefaultVal;
            }
        }
    }

    public static class CBoolean{
        private static final boolean BOOLEAN_DEFAULT = false;

        public static boolean parseBoolean(String str){
            return parseBoolean(str, BOOLEAN_DEFAULT);
        }

        public static boolean parseBoolean(String str, boolean bDefaultValue){
            if(str == null)
                return bDefaultValue;

            // Empty text gets the default, like null. Boolean.parseBoolean never throws and is
            // true only for "true" in any case, so "yes" gives false, not the default.
            if(str.equals("") )
                return bDefaultValue;

            try{
                return Boolean.parseBoolean(str);
            }catch (Throwable e){
                return bDefaultValue;
            }
        }
    }

    public static class CDouble{
        /**
         * The one-argument parseDouble falls back to 0.001, not 0.
         */
        private static final double DOUBLE_DEFAULT = 0.001;

        public static double parseDouble(String str){
            return parseDouble(str, DOUBLE_DEFAULT);
        }

        public static double parseDouble(String str, double dDefaultValue){
            if(str == null)
                return dDefaultValue;
            try{
                return Double.parseDouble(str);
            }catch (Throwable e){
                return dDefaultValue;
            }
        }
    }

    public static class CFloat{
        private static final float FLOAT_DEFAULT =  0.00f;

        public static float parseFloat(String str){
            return parseFloat(str, FLOAT_DEFAULT);
        }

        public static float parseFloat(String str, float dDefaultValue){
            if(str == null)
                return dDefaultValue;
            try{
                return Float.parseFloat(str);
            }catch (Throwable e){
                return dDefaultValue;
            }
        }

        /**
         * Null or empty text gives "", but other unparsable text formats the float default: "abc"
         * gives "0.00", and "3.14159" with a null format gives "3.14". String.format uses the
         * default locale, so the decimal separator follows the device.
         */
        public static String toFmtString(String str, String strFormat){
            if(str == null)
                return "";

            if(str.equals(""))
                return "";

            if(strFormat == null || strFormat.equals(""))
                strFormat = "%.2f";

            return String.format(strFormat, CValueConvert.CFloat.parseFloat(str, FLOAT_DEFAULT));
        }

        public static String toFmtString(float fvalue, String strFormat){
            if(strFormat == null || strFormat.equals(""))
                strFormat = "%.2f";

            return String.format(strFormat, fvalue);
        }

        public static boolean isDigital(String value){
            boolean b = true;
            try{
                // Float.parseFloat(null) throws NullPointerException, which this catch also takes,
                // so null gives false; " 1.5" and "NaN" give true.
                Float.parseFloat(value);
            }catch (Exception e){
                b = false;
            }

            return b;
        }
    }
}
