/*
 * Checks that CookieStringRequest sends the string given to setHeader as the Cookie header, and
 * decodes the response body with the charset set on the request.
 */
package com.tech.galvetec.tools;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Trading requests (job 10): the session cookie goes out, GBK replies are read as GBK. */
@RunWith(RobolectricTestRunner.class)
public class CookieStringRequestTest {

    @Test
    public void sendsCookieAndDecodesReplyInGivenCharset() throws Exception {
        CookieStringRequest request = new CookieStringRequest(Request.Method.POST, "http://127.0.0.1/",
                null, null);
        request.setHeader("PHPSESSID=abc");
        request.setCharset("GBK");
        assertEquals("PHPSESSID=abc", request.getHeaders().get("Cookie"));

        // The body is encoded as GBK, so the text only comes back unchanged if the request decodes
        // it as GBK.
        byte[] body = "委托成功".getBytes("GBK");
        Response<String> response = request.parseNetworkResponse(new NetworkResponse(body, new HashMap<String, String>()));
        assertEquals("委托成功", response.result);
    }
}
