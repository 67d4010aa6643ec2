// Stand-in of the app's servers: path -> handler, and the printed line per request (see StandIn).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class Router implements HttpHandler {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The answer of a handler: a Reply as it is, a String or byte[] as the body, anything else as JSON. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    /** Prefix routes, longest first. */
    private final Map<String, Handler> prefixes = new TreeMap<>((a, b) -> a.length() != b.length()
            ? b.length() - a.length() : a.compareTo(b));

    /** Routes a path; a path ending in "*" takes every path that starts with what stands before it. */
    public synchronized void route(String path, Handler handler) {
        if (path.endsWith("*")) {
            prefixes.put(path.substring(0, path.length() - 1), handler);
        } else {
            exact.put(path, handler);
        }
    }

    /** The handler of a path (used by an area that shares a name with another). */
    synchronized Handler find(String path) {
        Handler handler = exact.get(path);
        if (handler == null) {
            for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return handler;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("//+", "/");
        Handler handler = find(path);
        Reply reply;
        try {
            reply = handler == null ? Reply.text(404, "no route: " + path) : toReply(handler.handle(new Call(exchange, path)));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, String.valueOf(e));
        }
        System.out.println("STAND-IN " + exchange.getRequestMethod() + " " + path + " -> " + reply.status
                + (handler == null ? " (no route)" : ""));
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply toReply(Object answer) {
        if (answer instanceof Reply) {
            return (Reply) answer;
        }
        if (answer instanceof byte[]) {
            return new Reply(200, "application/octet-stream", (byte[]) answer);
        }
        if (answer instanceof String) {
            String s = (String) answer;
            boolean json = s.startsWith("{") || s.startsWith("[");
            return new Reply(200, json ? "application/json; charset=utf-8" : "text/html; charset=utf-8",
                    s.getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
