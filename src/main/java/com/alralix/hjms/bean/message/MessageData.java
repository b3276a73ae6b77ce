/*
 * Serializable record of one message item: id, title, body, creation time, image location and a
 * read marker, all Strings passed through plain getters and setters.
 */
package com.alralix.hjms.bean.message;

import java.io.Serializable;

/**
 * 系统消息
 */
public class MessageData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String content;
    /**
     * The time is kept as text, so sorting by it needs parsing.
     */
    private String createTime;
    private String imgUrl;
    /**
     * The read marker is a String rather than a boolean, so callers must compare its text; no
     * values for it are defined here.
     */
    private String readed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }
}
