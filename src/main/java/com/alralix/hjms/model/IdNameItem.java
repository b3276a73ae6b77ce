/*
 * String id and name pair that extends BaseResponse, so it also carries whatever fields that base
 * class defines.
 */
package com.alralix.hjms.model;

public class IdNameItem extends BaseResponse {
    private static final long serialVersionUID = 73240274849676727L;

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
