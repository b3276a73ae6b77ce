/*
 * Serializable record of a user name, nickname and head image URL, kept in public fields with
 * accessors beside them.
 */
package com.alralix.hjms.mvp.bean;

import java.io.Serializable;

/**
 * 环信用户昵称、头像（本地库表 EaseUserBean 的列即此类的 public 字段）
 */
public class EaseUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String username;
    public String nickname;
    public String head_url;

    /**
     * username is written through this setter or the public field. No getter is declared for it.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }
}
