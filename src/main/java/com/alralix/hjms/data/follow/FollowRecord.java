/*
 * Holds one follow-up entry as five strings: content, creation time, estate name, creator name and
 * creator role. The values are stored and returned without parsing or checks. toString quotes each
 * value, so a null prints as 'null' and an empty string as ''.
 */
package com.alralix.hjms.data.follow;

import java.io.Serializable;

/**
 * 跟进记录数据
 */
public class FollowRecord implements Serializable {

    private static final long serialVersionUID = -7250909641018813367L;

    private String content;//跟进内容
    /**
     * Kept as the raw string from the data; no date parsing or formatting happens here, so sorting
     * or display formatting is left to callers.
     */
    private String createTime;//创建时间
    private String estateName;//楼盘
    /**
     * Only the creator's name and role text are stored, not an id, so this record cannot be linked
     * back to a user by itself.
     */
    private String creatorName;//创建人姓名
    private String roleName;//创建人角色

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public String toString() {
        return "FollowRecordBean{" +
                "content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", estateName='" + estateName + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", roleName='" + roleName + '\'' +
                '}';
    }
}
