/*
 * Each test sets NetConfig's local host, builds a StringRequest or JsonRequest from a full URL and
 * compares getUrl() with the rewritten URL. Method 0 is treated as a GET, whose parameter map is
 * encoded into the query. Method 1 is treated as a POST, whose URL only has its host swapped.
 */
package com.quanorio.tougu.net;

import static org.junit.Assert.assertEquals;

import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.net.volley.StringRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where the quotes requests go (jobs 22-26): the setting's host takes the place of the named one, also for the quote
 * tables' URLs whose "|" a URI refuses; a GET's parameters travel in its query, a POST's in its body.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestUrlTest {

    /**
     * The host setting is static, so it is saved before each test and restored after it, keeping
     * it from leaking into others.
     */
    private String oldHost;

    @Before
    public void setHost() {
        oldHost = NetConfig.getLocalHost();
        NetConfig.setLocalHost("http://127.0.0.1:8080");
    }

    @After
    public void restoreHost() {
        NetConfig.setLocalHost(oldHost);
    }

    @Test
    public void theSettingsHostServesEveryUrlAndAGetCarriesItsParameters() {
        // The "|" in the query comes out as %7C while commas and "=" stay as they are; the https
        // scheme and host are replaced by the setting's http ones.
        assertEquals("http://127.0.0.1:8080/img/q/?q=cn%7Cs%7Csa&c=id,code&p=1005",
                new StringRequest(0, "https://quote-api.example/img/q/?q=cn|s|sa&c=id,code&p=1005", null).getUrl());

        // LinkedHashMap keeps insertion order, which the expected query follows.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("platCode", "gn0494");
        params.put("sort", "-1");
        params.put("name", "新能源 概念");
        // Non-ASCII text is percent-encoded as its UTF-8 bytes, and the space becomes "+".
        assertEquals("http://127.0.0.1:8080/zxhq/sapi/plat/query_plat_stocks_zdf?platCode=gn0494&sort=-1&name=%E6%96%B0%E8%83%BD%E6%BA%90+%E6%A6%82%E5%BF%B5",
                new JsonRequest<Object>(0, "https://sslapi.market.example/zxhq/sapi/plat/query_plat_stocks_zdf", params, null, Object.class).getUrl());
        // A URL that already has a query gets the parameters after "&", behind its own a=1.
        assertEquals("http://127.0.0.1:8080/x?a=1&platCode=gn0494&sort=-1&name=%E6%96%B0%E8%83%BD%E6%BA%90+%E6%A6%82%E5%BF%B5",
                new JsonRequest<Object>(0, "https://h.example/x?a=1", params, null, Object.class).getUrl());
        // With method 1 the parameters stay out of the URL.
        assertEquals("http://127.0.0.1:8080/zxhq/sapi/plat/query_plat_stocks_zdf",
                new JsonRequest<Object>(1, "https://sslapi.market.example/zxhq/sapi/plat/query_plat_stocks_zdf", params, null, Object.class).getUrl());
    }

    @Test
    public void aSettingWithoutSchemeReplacesTheHostOfAQuoteTableUrl() {
        // A bare host with no scheme replaces only the host, and the original https scheme is
        // kept.
        NetConfig.setLocalHost("127.0.0.1");
        assertEquals("https://127.0.0.1/img/q/?q=cn%7Cs%7Csa&c=id,code&p=1005",
                new StringRequest(0, "https://quote-api.example/img/q/?q=cn|s|sa&c=id,code&p=1005", null).getUrl());
    }
}
