package com.tech.galvetec.model;

/**
 * Base of the rows kept with xUtils' DbUtils: the auto-increment "id" key it needs.
 */
public abstract class EntityBase {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
