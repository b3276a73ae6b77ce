/*
 * Serializable wrapper for a single String tag value with a plain getter and setter; null is
 * allowed.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 客户意向标签
 */
public class IntentTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String intentTag;

    public String getIntentTag() {
        return intentTag;
    }

    public void setIntentTag(String intentTag) {
        this.intentTag = intentTag;
    }
}
