/*
 * Carries a type tag and an optional status, and the one-argument constructor leaves status null.
 */
package com.talrinex.futures.event;

public class FuturesStatusEvent {
    public String type;
    public String status;

    public FuturesStatusEvent(String type) {
        this.type = type;
    }

    public FuturesStatusEvent(String type, String status) {
        this.type = type;
        this.status = status;
    }
}
