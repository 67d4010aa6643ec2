package cn.com.solrinix.kaihu.utils;

/**
 * Builds the "javascript:" urls that hand capture results back to the page's callback function.
 */
public class JavascriptUtils {

    /**
     * getFormatJscipt("cb", "1", "20") gives javascript:cb('1','20')
     */
    public static String getFormatJscipt(String callback, String... params) {
        StringBuilder sb = new StringBuilder("javascript:");
        sb.append(callback).append('(');
        for (int i = 0; i < params.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('\'').append(escape(params[i])).append('\'');
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * The video result: status, size and Base64 body, with the recorder's message last.
     */
    public static String getFormatJsciptNew(String callback, String status, String size, String base64, String msg) {
        return getFormatJscipt(callback, status, size, base64, msg);
    }

    private static String escape(String param) {
        if (param == null) {
            return "";
        }
        return param.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "");
    }
}
