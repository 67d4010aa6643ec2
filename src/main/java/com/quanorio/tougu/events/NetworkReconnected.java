package com.quanorio.tougu.events;

/**
 * Posted on the EventBus when the network is back after a loss; the quote screens then connect
 * to the quotes feed again.
 */
public class NetworkReconnected {
}
