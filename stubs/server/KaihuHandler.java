// Stand-in of the app's servers (see StandIn): the account-opening module's H5 pages and uploads.
package server;

public final class KaihuHandler implements StandIn.Area {
    @Override
    public void register(Router router) {
    }
}
