package com.talrinex.futures.event;

/**
 * Tells the chart fragments whether the selection cross may stay; false clears it.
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
