package com.galvetec.forex.event;

/**
 * Whether the charts' highlight stays shown; false clears it on the K-line and volume charts.
 */
public class HighLightEvent {

    private boolean visible;

    public HighLightEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
