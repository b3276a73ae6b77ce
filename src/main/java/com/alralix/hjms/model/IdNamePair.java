/*
 * Holds an id and a name, both as Strings.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class IdNamePair implements Serializable {
    private static final long serialVersionUID = -1409230471352707263L;
    /**
     * A String rather than an int, so ids keep their exact text, including leading zeros, and stay
     * null when absent.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
