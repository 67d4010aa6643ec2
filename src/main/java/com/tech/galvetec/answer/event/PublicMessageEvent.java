/*
 * Carries a message between components: either a string key with an optional status value, or an
 * int type. Each constructor sets only its own fields and leaves the rest null or zero.
 */
package com.tech.galvetec.answer.event;

public class PublicMessageEvent {
    public PublicMessageEvent(String key) {
        this.key = key;
    }

    public PublicMessageEvent(String key, String status) {
        this.value = status;
        this.key = key;
    }

    public String getStatus() {
        return value;
    }

    public String getKey() {
        return key;
    }

    private String key;
    private String value;

    private int type;

    public PublicMessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
