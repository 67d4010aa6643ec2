// Stand-in of the app's servers (see StandIn): the forex API (com.galvetec.forex) and its TCP quote feed.
package server;

public final class ForexHandler implements StandIn.Area {
    @Override
    public void register(Router router) {
    }
}
