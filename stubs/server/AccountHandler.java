// Stand-in of the app's servers (see StandIn): the account area: the app's own API (Statics.URL_PHP names) for the start's domain config, ad and version check, log-in, register, passwords, profile, share, settings and advice.
package server;

public final class AccountHandler implements StandIn.Area {
    @Override
    public void register(Router router) {
    }
}
