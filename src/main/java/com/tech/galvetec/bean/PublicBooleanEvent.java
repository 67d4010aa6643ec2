/*
 * Event carrying a boolean that getStatus returns. Only the two-argument constructor sets mKey;
 * otherwise it stays null.
 */
package com.tech.galvetec.bean;

public class PublicBooleanEvent {

    private boolean isUpdate = false;
    private String mKey;

    public PublicBooleanEvent(String key,boolean isUpdate) {
        super();
        this.isUpdate = isUpdate;
        this.mKey = key;
    }

    public PublicBooleanEvent( boolean isUpdate) {
        super();
        this.isUpdate = isUpdate;
    }

    public boolean getStatus() {
        return isUpdate;
    }
}
