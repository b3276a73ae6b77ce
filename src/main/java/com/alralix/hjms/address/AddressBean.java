/*
 * Serializable value object for one address entry: an int id plus user, mobile and address
 * strings, each read and written through a plain getter and setter.
 */
package com.alralix.hjms.address;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressBean implements Serializable {

    /**
     * Changing this value makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0 until setId is called; the strings start as null.
     */
    private int id;
    private String receiverUser;
    private String receiverMobile;
    private String receiverAddress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiverUser() {
        return receiverUser;
    }

    public void setReceiverUser(String receiverUser) {
        this.receiverUser = receiverUser;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
}
