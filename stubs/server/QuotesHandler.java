// Stand-in of the app's servers (see StandIn): the quotes module's hosts (com.quanorio.tougu, through NetConfig) and the quotes socket.
package server;

public final class QuotesHandler implements StandIn.Area {
    @Override
    public void register(Router router) {
    }
}
