package com.galvetec.forex.event;

/**
 * The trade detail screen turned: status is the visibility the volume chart takes (View.VISIBLE
 * in landscape, View.GONE in portrait).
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
