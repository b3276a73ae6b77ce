/*
 * Serializable record of one estate update entry: the message text, its creation time, the estate
 * it belongs to, and the sender's type, user id, chat name and nickname. All seven fields are
 * plain Strings with pass-through accessors.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 楼盘动态
 */
public class EstateDynamicMsgList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String info;
    /**
     * The time is kept as a String, so ordering or comparing entries needs parsing by the caller.
     */
    private String createTime;
    private String estateId;
    /**
     * Sender type and id are stored as given; nothing here ties fromUserId to chatUserName.
     */
    private String fromType;
    private String fromUserId;
    private String chatUserName;
    private String chatUserNick;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getChatUserName() {
        return chatUserName;
    }

    public void setChatUserName(String chatUserName) {
        this.chatUserName = chatUserName;
    }

    public String getChatUserNick() {
        return chatUserNick;
    }

    public void setChatUserNick(String chatUserNick) {
        this.chatUserNick = chatUserNick;
    }
}
