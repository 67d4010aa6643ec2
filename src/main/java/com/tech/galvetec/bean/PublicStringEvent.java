/*
 * Event carrying a key, a string value and an int type. Each constructor fills a subset and leaves
 * the rest null or 0.
 */
package com.tech.galvetec.bean;

public class PublicStringEvent {

    private String value;
    private String key;
    private int type;

    public PublicStringEvent(String key) {
        super();
        this.key = key;
    }

    public PublicStringEvent(String key,String value) {
        super();
        this.value = value;
        this.key = key;
    }

    public PublicStringEvent(int type,String key,String value) {
        super();
        this.type = type;
        this.value = value;
        this.key = key;
    }

    public PublicStringEvent(int type) {
        super();
        this.type = type;
    }

    /**
     * Returns value. For new PublicStringEvent(2) this is null, while getType gives 2.
     */
    public String getStatus() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }
}
