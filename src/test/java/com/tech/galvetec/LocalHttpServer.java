package com.tech.galvetec;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test helper: a server on 127.0.0.1 for the tests whose screens ask the app's server. It answers a path's last part
 * with the reply set for it (404 without) and keeps the form sent to it. Stop it with {@code http.stop(0)}.
 */
public class LocalHttpServer {
    public final HttpServer http;
    /** Its address, ending in "/". */
    public final String url;
    /** Reply of each path's last part. */
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Last form received under each path's last part. */
    public final Map<String, Map<String, String>> forms = new ConcurrentHashMap<>();

    public LocalHttpServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            Map<String, String> form = new HashMap<>();
            for (String pair : (in.hasNext() ? in.next() : "").split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            forms.put(name, form);
            String reply = replies.get(name);
            byte[] body = (reply == null ? "" : reply).getBytes("UTF-8");
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }
}
