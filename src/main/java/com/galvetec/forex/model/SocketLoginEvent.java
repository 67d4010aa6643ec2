/*
 * Event with no fields, so only its type carries meaning.
 */
package com.galvetec.forex.model;

public class SocketLoginEvent {
    public SocketLoginEvent() {
    }
}
