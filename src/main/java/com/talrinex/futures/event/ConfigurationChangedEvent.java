package com.talrinex.futures.event;

/**
 * Orientation change of the contract detail screen, posted to its chart fragment. status is 0 in
 * landscape and 8 in portrait.
 */
public class ConfigurationChangedEvent {

    private int status;

    public ConfigurationChangedEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
