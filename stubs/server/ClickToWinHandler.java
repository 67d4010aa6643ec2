// Stand-in of the app's servers (see StandIn): the click-to-win API (ClickToWinApiUrl) and its payment-side requests.
package server;

public final class ClickToWinHandler implements StandIn.Area {
    @Override
    public void register(Router router) {
    }
}
