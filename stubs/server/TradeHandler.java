// Stand-in of the app's servers (see StandIn): the trade-and-market area: stock lists, signals, search, watch list, reminders, simulated trading, level-2, brokerage and optional-stock sync.
package server;

public final class TradeHandler implements StandIn.Area {
    @Override
    public void register(Router router) {
    }
}
