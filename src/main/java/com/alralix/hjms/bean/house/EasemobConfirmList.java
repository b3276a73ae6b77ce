/*
 * Plain serializable holder of five String fields describing one user entry; every setter stores
 * its argument as given, including null, and every getter returns it unchanged.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 楼盘在线置业顾问
 */
public class EasemobConfirmList implements Serializable {

    /**
     * The version id is fixed so Java serialization stays compatible across rebuilds; changing it
     * makes instances serialized earlier fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String username;
    private String nickname;
    private String headPic;
    /**
     * Free-form String; no values are checked or interpreted here.
     */
    private String status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
