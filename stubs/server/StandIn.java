// Stand-in of the app's servers (outside code: the real backends can't be had here). One HTTP server on
// 127.0.0.1:8080 for every request the app makes, with a handler class per area; the TCP feeds are opened by their
// areas. State is kept in memory for the run, loaded from the seed files beside this one. Built for the start and
// the tests only (a test source root), not into the app's classes.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class StandIn {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8080;
    /** The base address every setting of the app points at. */
    public static final String URL = "http://" + HOST + ":" + PORT + "/";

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
            HttpServer http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            http.createContext("/", standIn.router);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in");
                t.setDaemon(true);
                return t;
            }));
            Area[] areas = {new AccountHandler(), new TradeHandler(), new SocialHandler(), new QuotesHandler(),
                    new ClickToWinHandler(), new FuturesHandler(), new ForexHandler(), new KaihuHandler(), new OssHandler()};
            for (Area area : areas) {
                area.register(standIn.router);
            }
            http.start();
            System.out.println("STAND-IN listening on " + URL);
        } catch (BindException e) {
            System.out.println("STAND-IN already running on " + URL);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        running = standIn;
        return standIn;
    }

    /** One area of the servers: registers its routes (and starts its TCP feed, if it has one). */
    public interface Area {
        void register(Router router) throws IOException;
    }
}
