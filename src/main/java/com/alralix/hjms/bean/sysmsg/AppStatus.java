/*
 * Holds a server-status payload: an int flag and a prompt message. Both are set through setters
 * and printed by toString.
 */
package com.alralix.hjms.bean.sysmsg;

import java.io.Serializable;

public class AppStatus implements Serializable {

    private static final long serialVersionUID = -5540134126861388773L;

    /**
     * Kept as an int rather than a boolean, so any value the payload carries is stored unchanged;
     * it reads 0 until set.
     */
    private int isServerStop;//服务是否暂停
    private String message;//提示内容

    public int getIsServerStop() {
        return isServerStop;
    }

    public void setIsServerStop(int isServerStop) {
        this.isServerStop = isServerStop;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AppStatusBean{" +
                "isServerStop='" + isServerStop + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
