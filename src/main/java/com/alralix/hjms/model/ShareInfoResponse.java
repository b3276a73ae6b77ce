/*
 * Carries an int code and a single ShareInfo object, with no BaseResponse superclass, so it
 * declares its own code field.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class ShareInfoResponse implements Serializable {
    private static final long serialVersionUID = 304411723951259051L;
    private int code;
    private ShareInfo shareInfoList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns one ShareInfo, not a list, and null when none was set.
     */
    public ShareInfo getShareInfoList() {
        return shareInfoList;
    }

    public void setShareInfoList(ShareInfo shareInfoList) {
        this.shareInfoList = shareInfoList;
    }
}
