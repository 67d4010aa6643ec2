package com.galvetec.forex.event;

/**
 * An order changed on the detail screens: type 2003 a waiting order was deleted, 2004 a position
 * was closed, 2005 a position's take profit / stop loss changed (tp and sl carry the new prices).
 */
public class OrderUpdateEvent {

    private String order_id;
    private int type;
    private float tp;
    private float sl;

    public OrderUpdateEvent(String order_id, int type) {
        this.order_id = order_id;
        this.type = type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getType() {
        return type;
    }

    public float getTp() {
        return tp;
    }

    public void setTp(float tp) {
        this.tp = tp;
    }

    public float getSl() {
        return sl;
    }

    public void setSl(float sl) {
        this.sl = sl;
    }
}
