/*
 * Another string id and name pair extending BaseResponse; its fields and accessors match
 * IdNameItem, but it is a separate type.
 */
package com.alralix.hjms.model;

public class IdNameOption extends BaseResponse {
    private static final long serialVersionUID = 3812923044763721093L;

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
