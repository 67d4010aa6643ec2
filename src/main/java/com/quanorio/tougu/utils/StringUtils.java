package com.quanorio.tougu.utils;

import com.quanorio.tougu.net.NetConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers of the quotes module: emptiness checks, the news-article URL rules and the
 * unwrapping of JSON bodies that come as script assignments.
 */
public final class StringUtils {

    /**
     * A news article page: host under news.example, path ending in /yyyy/mm/id.shtml.
     */
    private static final Pattern P_ARTICLE = Pattern.compile(
            "^(https?)://([^/]*?)\\.news\\.example(/.*?)?(/\\d{4}/\\d{2}/\\d+?\\.shtml)(\\?.*)?$");

    /**
     * A stock page link inside an article: group 1 is the six-digit code.
     */
    public static final Pattern P_REG_JRJ_STOCK_SHARE = Pattern.compile(
            "^https?://[^/]*?\\.example/share,(\\d{6})(,.*)?\\.shtml");

    private static final String NEWS_HOST = "http://www.news.example";

    /** The query mark that tells the news server to answer with its in-app page. */
    private static final String APP_QUERY = "tjpm=app";

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * True for a news article page, the pages that open with the comment bar.
     */
    public static boolean withComment(String url) {
        return !isBlank(url) && P_ARTICLE.matcher(newsForm(url.trim())).matches();
    }

    /** The host that takes the news server's place (NetConfig's setting) when the URL is on it, else null. */
    private static String newsStandIn(String url) {
        String host = NetConfig.getLocalHost();
        return !isBlank(host) && url.startsWith(host + "/") ? host : null;
    }

    /** A URL on the setting's host as the news server's own (www.news.example); other URLs as they are. */
    private static String newsForm(String url) {
        String host = newsStandIn(url);
        return host == null ? url : NEWS_HOST + url.substring(host.length());
    }

    /**
     * Turns an article page into its in-app form by adding the app query mark; other URLs come
     * back unchanged. With secure set an http article is moved to https; one on the setting's host keeps its address.
     */
    public static String toAppURL(String url, boolean secure) {
        if (isBlank(url)) {
            return url;
        }
        String host = newsStandIn(url.trim());
        if (host != null) {
            return host + toAppURL(NEWS_HOST + url.trim().substring(host.length()), false).substring(NEWS_HOST.length());
        }
        Matcher m = P_ARTICLE.matcher(url.trim());
        if (!m.matches()) {
            return url;
        }
        String scheme = secure ? "https" : m.group(1);
        String query = m.group(5);
        StringBuilder sb = new StringBuilder(scheme).append("://").append(m.group(2)).append(".news.example");
        if (m.group(3) != null) {
            sb.append(m.group(3));
        }
        sb.append(m.group(4));
        if (query == null) {
            sb.append('?').append(APP_QUERY);
        } else if (!query.contains(APP_QUERY)) {
            sb.append(query).append('&').append(APP_QUERY);
        } else {
            sb.append(query);
        }
        return sb.toString();
    }

    /**
     * Cuts a JSON object or array out of a body such as "var x={...};" or "cb([...])": from the
     * first '{' or '[' to the matching last '}' or ']'. A body with neither comes back as it is.
     */
    public static String getJSONString(String content) {
        if (isEmpty(content)) {
            return content;
        }
        int obj = content.indexOf('{');
        int arr = content.indexOf('[');
        int start;
        char close;
        if (obj >= 0 && (arr < 0 || obj < arr)) {
            start = obj;
            close = '}';
        } else if (arr >= 0) {
            start = arr;
            close = ']';
        } else {
            return content;
        }
        int end = content.lastIndexOf(close);
        if (end < start) {
            return content;
        }
        return content.substring(start, end + 1);
    }

    /**
     * Decodes "\\uXXXX" escapes; other characters are kept.
     */
    public static String unicode2String(String unicode) {
        if (isEmpty(unicode)) {
            return unicode;
        }
        StringBuilder sb = new StringBuilder(unicode.length());
        int i = 0;
        while (i < unicode.length()) {
            char c = unicode.charAt(i);
            if (c == '\\' && i + 1 < unicode.length() && (unicode.charAt(i + 1) == 'u' || unicode.charAt(i + 1) == 'U')
                    && isHex(unicode, i + 2, 4)) {
                sb.append((char) Integer.parseInt(unicode.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String s, int from, int count) {
        if (from + count > s.length()) {
            return false;
        }
        for (int i = from; i < from + count; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
