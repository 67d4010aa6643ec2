/*
 * Carries the clicked position row to its receivers, and the row can be replaced through its
 * setter after the event is created.
 */
package com.talrinex.futures.event;

import com.talrinex.futures.model.OrderDataBean;

public class HomeTradePositionClickEvent {
    private OrderDataBean.DataBean positionData;

    public HomeTradePositionClickEvent(OrderDataBean.DataBean positionData) {
        this.positionData = positionData;
    }

    public OrderDataBean.DataBean getPositionData() {
        return positionData;
    }

    public void setPositionData(OrderDataBean.DataBean positionData) {
        this.positionData = positionData;
    }
}
