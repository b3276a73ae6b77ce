/*
 * Serializable id and name pair, both held as strings with no validation; unlike IdNameItem, it
 * does not extend BaseResponse.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class IdNameEntry implements Serializable {
    private static final long serialVersionUID = -2747006766368693063L;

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
