/*
 * Wraps common String operations and primitive parsing so that null or malformed input yields a
 * default value instead of an exception. The defaults are an empty string, 0, false, 0.001 for
 * doubles and 0 for floats. CFloat also formats floats with a fallback pattern and tests whether
 * text parses as a float.
 */
package com.quanorio.tougu.module.quotation.dialog;

/**
 * 异常值处理，防止主动引发异常，同时屏蔽一些对象传递时候的默认的引用(比如默认的java.lang.String)
 * 以便于更好的运用系统常量
 *
 */
public class CValueConvert {

    public static class CString {

        /**
         * The initial "" is overwritten by the constructor even when null is passed, which is why
         * substring checks for null.
         */
        private String m_str = "";

        public CString(String str) {
            m_str = str;
        }

        /**
         * A start past the end yields "", and end is clamped to the length, so "abcd" with (1, 10)
         * gives "bcd". A negative start, or a start greater than the clamped end, still reaches
         * String.substring, which throws.
         */
        public String substring(int start, int end) {
            if (m_str == null)
                return "";
            if (start > m_str.length())
                return "";
            if (end > m_str.length())
                end = m_str.length();
            return m_str.substring(start, end);
        }

        /**
         * Takes the last len characters: right("abcdef", 2) gives "ef". When len is at least the
         * length, the whole string is returned.
         */
        public static String right(String str, int len) {
            if (str == null)
                return "";
            if (str.length() <= len)
                return str;
            return str.substring(str.length() - len, str.length());
        }

        /**
         * A start equal to the length passes the check and returns "".
         */
        public static String substring(String str, int start) {
            if (str == null)
                return "";
            if (start > str.length())
                return "";
            return str.substring(start);
        }

        public static String valueOf(String o) {
            if (o == null)
                return "";
            return o;
        }

        public static String valueOf(String o, String defStr) {
            if (o == null)
                return defStr;
            return o;
        }

    }

    public static class CLong {
        private static final long LONG_DEFAULT = 0L;

        public static long parseLong(String o) {
            return parseLong(o, LONG_DEFAULT);
        }

        /**
         * Catching Throwable turns NumberFormatException into the default, so "12a" or an
         * out-of-range value gives longDefault.
         */
        public static long parseLong(String o, long longDefault) {
            if (o == null)
                return longDefault;
            try {
                return Long.parseLong(o);
            } catch (Throwable e) {
                return longDefault;
            }
        }
    }

    public static class CInt {
        private static final int INT_DEFAULT = 0;

        public static int parseInt(String o) {
            return parseInt(o, INT_DEFAULT);
        }

        public static int parseInt(String o, int intDefault) {
            if (o == null)
                return intDefault;
            try {
                return Integer.parseInt(o);
            } catch (Throwable e) {
                return intDefault;
            }
        }
    }

    public static class CBoolean {
        private static final boolean BOOLEAN_DEFAULT = false;

        public static boolean parseBoolean(String o) {
            return parseBoolean(o, BOOLEAN_DEFAULT);
        }

        public static boolean parseBoolean(String o, boolean boolDefault) {
            if (o == null)
                return boolDefault;
            // Only null and "" return boolDefault. Boolean.parseBoolean gives true only for "true"
            // in any case, so parseBoolean("yes", true) returns false, not the default.
            if (o.equals(""))
                return boolDefault;
            try {
                return Boolean.parseBoolean(o);
            } catch (Throwable e) {
                return boolDefault;
            }
        }

    }

    public static class CDouble {
        /**
         * With this default, parseDouble(null) and parseDouble("x") return 0.001, not 0.
         */
        private static final double DOUBLE_DEFAULT = 0.001D;

        public static double parseDouble(String o) {
            return parseDouble(o, DOUBLE_DEFAULT);
        }

        public static double parseDouble(String o, double doubleDefault) {
            if (o == null)
                return doubleDefault;
            try {
                return Double.parseDouble(o);
            } catch (Throwable e) {
                return doubleDefault;
            }
        }

    }

    public static class CFloat {
        private static final float FLOAT_DEFAULT = 0;

        public static float parseFloat(String o) {
            return parseFloat(o, FLOAT_DEFAULT);
        }

        public static float parseFloat(String o, float floatDefault) {
            if (o == null) {
                return floatDefault;
            }
            try {
                return Float.parseFloat(o);
            } catch (Throwable e) {
                return floatDefault;
            }
        }

        /**
         * Null or empty input returns "" without formatting. Text that does not parse formats as
         * 0, so ("abc", null) gives "0.00", while ("3.14159", null) gives "3.14".
         */
        public static String toFmtString(String fValue, String fmtString) {
            if (fValue == null) {
                return "";
            }
            if (fValue.equals("")) {
                return "";
            }
            if (fmtString == null || fmtString.equals("")) {
                fmtString = "%.2f";
            }
            return String.format(fmtString, CFloat.parseFloat(fValue));
        }

        public static String toFmtString(float f, String fmtString) {
            if (fmtString == null || fmtString.equals("")) {
                fmtString = "%.2f";
            }
            return String.format(fmtString, f);
        }

        /**
         * Float.parseFloat throws NullPointerException for null, which is caught here, so null
         * yields false. Forms such as "1e3" or "NaN" count as digital.
         */
        public static boolean isDigital(String valueStr) {
            boolean isDigital = false;
            try {
                Float.parseFloat(valueStr);
                isDigital = true;
            } catch (Exception ex) {
            }
            return isDigital;
        }
    }
}
