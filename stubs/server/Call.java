// Stand-in of the app's servers: one request as a handler reads it (see StandIn). The parameters of the query and of
// a form body are read alike; a JSON body is there as json().
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    public final String method;
    public final String path;
    public final byte[] body;
    public final Map<String, String> params = new LinkedHashMap<>();
    private final HttpExchange exchange;

    Call(HttpExchange exchange, String path) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.body = readAll(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (body.length > 0 && (type == null || !type.contains("json") && !type.contains("multipart")
                && !type.contains("octet-stream") && !type.contains("protobuf") && !type.startsWith("image/"))) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The last part of the path ("getUserInfo" of "/Home/APP/getUserInfo"). */
    public String name() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String otherwise) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    public int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public double doubleParam(String name, double otherwise) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The caller's address as the server sees it (the relay in StandIn passes it on). */
    public String address() {
        String relayed = header("X-Forwarded-For");
        return relayed != null ? relayed : exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The body as JSON (an empty object when it is none). */
    public JsonObject json() {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private void parse(String query) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
