/*
 * Serializable summary row holding an int message type, title, content, a Date creation time, an
 * int count and an estate id, each with plain accessors.
 */
package com.alralix.hjms.bean.message;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息中心按类型汇总的一行
 */
public class NotifyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The type is a bare int; this class defines no mapping of its values.
     */
    private int msgType;
    private String title;
    private String content;
    /**
     * Unlike the other records, the time is a java.util.Date; the getter and setter pass the same
     * mutable object, so changing that object elsewhere also changes this row.
     */
    private Date createTime;
    private int count;
    private String estateId;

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }
}
