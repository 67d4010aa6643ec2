// Stand-in of the app's servers (see StandIn): the social area: contests, experts, users and follows, community, Q&A, messages and push.
package server;

public final class SocialHandler implements StandIn.Area {
    @Override
    public void register(Router router) {
    }
}
