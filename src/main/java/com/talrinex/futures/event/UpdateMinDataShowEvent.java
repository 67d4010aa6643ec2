package com.talrinex.futures.event;

import com.talrinex.futures.model.mychartmodel.MinutesBean;

/**
 * Minute chart selection for the info row: type 0 carries the selected point, type 1 clears it.
 */
public class UpdateMinDataShowEvent {

    private int type;
    private MinutesBean minutesBean;

    public UpdateMinDataShowEvent(int type) {
        this.type = type;
    }

    public UpdateMinDataShowEvent(int type, MinutesBean minutesBean) {
        this.type = type;
        this.minutesBean = minutesBean;
    }

    public int getType() {
        return type;
    }

    public MinutesBean getMinutesBean() {
        return minutesBean;
    }
}
