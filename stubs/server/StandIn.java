// Stand-in of the app's servers (outside code: the real backends can't be had here). One HTTP server on
// 127.0.0.1:8080 for every request the app makes, with a handler class per area; the TCP feeds are opened by their
// areas. State is kept in memory for the run, loaded from the seed files beside this one. Built for the start and
// the tests only (a test source root), not into the app's classes.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandIn {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8080;
    /** The host and port, as an address that its callers join with "/..." (the click-to-win domain). */
    public static final String ORIGIN = "http://" + HOST + ":" + PORT;
    /** The base address every setting of the app points at. */
    public static final String URL = ORIGIN + "/";

    private static StandIn running;

    public final Router router = new Router();

    private StandIn() {
    }

    /** Starts the stand-in once per JVM (a second class loader finds the port taken and uses the running one). */
    public static synchronized StandIn start() {
        if (running != null) {
            return running;
        }
        StandIn standIn = new StandIn();
        try {
            ServerSocket front = new ServerSocket(PORT, 50, InetAddress.getByName(HOST));
            ExecutorService threads = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in");
                t.setDaemon(true);
                return t;
            });
            HttpServer http = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
            http.createContext("/", standIn.router);
            http.setExecutor(threads);
            Area[] areas = {new AccountHandler(), new TradeHandler(), new SocialHandler(), new QuotesHandler(),
                    new ClickToWinHandler(), new FuturesHandler(), new ForexHandler(), new KaihuHandler(), new OssHandler()};
            for (Area area : areas) {
                area.register(standIn.router);
            }
            http.start();
            threads.execute(() -> relay(front, http.getAddress().getPort(), threads));
            System.out.println("STAND-IN listening on " + URL);
        } catch (BindException e) {
            System.out.println("STAND-IN already running on " + URL);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        running = standIn;
        return standIn;
    }

    /**
     * The port the app calls. The app joins its default address, which ends in "/", with "/Home/App/..." where the
     * click-to-win domain is not stored yet (its Level-2 and withdrawal-password calls); the real servers take such a
     * path, this JDK's HTTP server refuses a request line that starts with "//" before any handler sees it. So each
     * connection is passed on to the HTTP server with the request line's leading slashes made one and the caller's
     * address (X-Forwarded-For, read by Call.address), and closed after its answer (Connection: close), so that every
     * request comes with a line of its own.
     */
    private static void relay(ServerSocket front, int port, ExecutorService threads) {
        while (true) {
            try {
                Socket app = front.accept();
                threads.execute(() -> {
                    try (Socket client = app; Socket server = new Socket(HOST, port)) {
                        InputStream in = client.getInputStream();
                        ByteArrayOutputStream head = new ByteArrayOutputStream();
                        for (int b, n = 0; n < 2 && (b = in.read()) >= 0; ) {
                            head.write(b);
                            n = b == '\n' ? n + 1 : b == '\r' ? n : 0;
                        }
                        String text = head.toString("ISO-8859-1").replaceFirst("^(\\S+ )/+", "$1/")
                                .replaceAll("(?im)^(Connection|X-Forwarded-For):.*\r\n", "").replaceFirst("\r\n", "\r\nConnection: close\r\n"
                                + "X-Forwarded-For: " + app.getInetAddress().getHostAddress() + "\r\n");
                        OutputStream out = server.getOutputStream();
                        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
                        threads.execute(() -> pass(in, out));
                        pass(server.getInputStream(), client.getOutputStream());
                    } catch (IOException e) {
                        // the app closed the connection
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void pass(InputStream in, OutputStream out) {
        try {
            in.transferTo(out);
        } catch (IOException e) {
            // one side closed
        }
    }

    /** One area of the servers: registers its routes (and starts its TCP feed, if it has one). */
    public interface Area {
        void register(Router router) throws IOException;
    }
}
