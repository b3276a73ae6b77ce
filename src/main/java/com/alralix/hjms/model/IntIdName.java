/*
 * Serializable pair of a numeric id and a name; the id is a primitive int, so an unset id reads as
 * 0 rather than null.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class IntIdName implements Serializable {
    private static final long serialVersionUID = -538609064791078222L;
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
