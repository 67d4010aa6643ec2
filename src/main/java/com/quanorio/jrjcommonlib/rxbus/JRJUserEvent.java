package com.quanorio.jrjcommonlib.rxbus;

/**
 * An event posted on JRJRxBus: its id (see RxEventDefine) and the value it carries.
 */
public class JRJUserEvent {

    private final int id;
    private final Object value;

    public JRJUserEvent(int id, Object value) {
        this.id = id;
        this.value = value;
    }

    /** An event that carries no value. */
    public JRJUserEvent(int id) {
        this(id, null);
    }

    public int getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }
}
