/*
 * Stores one address-book contact. The name and phone number are fixed by the constructor, and
 * sortLetters and suoxie are filled in later.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 手机通讯录联系人
 */
public class ContactInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String phoneNumber;
    /**
     * Both sortLetters and suoxie stay null until their setters run.
     */
    private String sortLetters;
    private String suoxie;

    /**
     * There is no no-arg constructor, and name and phoneNumber have no setters, so they keep their
     * constructed values.
     */
    public ContactInfo(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSuoxie() {
        return suoxie;
    }

    public void setSuoxie(String suoxie) {
        this.suoxie = suoxie;
    }
}
