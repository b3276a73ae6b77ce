/*
 * Holds one message-center entry: a numeric type, a title, content and update time as text, a
 * business type string, and several numeric ids. All accessors read or write fields directly with
 * no checks. Unset int and long fields stay 0 and strings stay null, so 0 cannot be told apart
 * from an id that was never given.
 */
package com.alralix.hjms.bean.sysmsg;

import java.io.Serializable;

/**
 * 消息中心某类型下的一条消息
 */
public class SysmsgBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int msgType;
    private String title;
    private String content;
    /**
     * Kept as the raw string and never parsed here; any ordering or formatting by time is left to
     * the caller.
     */
    private String updateTime;
    /**
     * The only id held as a long; the other ids are int, so copying a value between them must stay
     * within the int range.
     */
    private long estateId;
    private int waitConfirmId;
    private int bizNodeId;
    private String bizType;
    private int estateAppointCarId;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public int getWaitConfirmId() {
        return waitConfirmId;
    }

    public void setWaitConfirmId(int waitConfirmId) {
        this.waitConfirmId = waitConfirmId;
    }

    public int getBizNodeId() {
        return bizNodeId;
    }

    public void setBizNodeId(int bizNodeId) {
        this.bizNodeId = bizNodeId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public int getEstateAppointCarId() {
        return estateAppointCarId;
    }

    public void setEstateAppointCarId(int estateAppointCarId) {
        this.estateAppointCarId = estateAppointCarId;
    }
}
