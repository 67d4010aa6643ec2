// Stand-in of the app's servers (see StandIn): the futures API (com.talrinex.futures.api.ApiUrl) and its TCP quote feed.
package server;

public final class FuturesHandler implements StandIn.Area {
    @Override
    public void register(Router router) {
    }
}
