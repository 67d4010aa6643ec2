/*
 * Holds a type string and a status string in two public, mutable fields set by the constructor.
 */
package com.galvetec.forex.event;

public class ForexStatusEvent {

    public String type;
    public String status;

    public ForexStatusEvent(String type, String status) {
        this.type = type;
        this.status = status;
    }
}
