/*
 * Holds one user's id, user id, name, password, nickname and delete flag, and mirrors each value
 * into the "userInfoData" preference file as it is set. The constructor binds the preference
 * helper to the application instance, so every setter can write through to it. Each setter writes
 * its own key first and only then updates the field. Getters read only the in-memory fields and
 * never load anything back from preferences.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

public class EasemobUser implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private int userId;
    private String username;
    private String password;
    private String nickname;
    private String delFlag;

    /**
     * Created in the constructor and used by every setter, so calling a setter before initShare
     * has run would hit a null helper.
     */
    private PreferenceHelper prefs;


    /**
     * Binds the preferences to the application returned by HjmsApp.getInstance(), so that instance
     * must already exist whenever this object is built.
     */
    public EasemobUser() {
        super();
        initShare(HjmsApp.getInstance());
    }

    /**
     * Replaces the helper with one for the given context, always opening the same "userInfoData"
     * file.
     */
    public void initShare(Context context) {
        prefs = new PreferenceHelper(context, "userInfoData");
    }


    public int getId() {
        return id;
    }

    /**
     * Stores the value in preferences before the field, so a failing write leaves the field
     * unchanged.
     */
    public void setId(int id) {
        prefs.putInt("EasemobUsersId", id);
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        prefs.putInt("EasemobUsersUserId", userId);
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        prefs.putString("EasemobUsersUsername", username);
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        prefs.putString("EasemobUsersPassword", password);

        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        prefs.putString("EasemobUsersNickname", nickname);

        this.nickname = nickname;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        prefs.putString("EasemobUsersDelFlag", delFlag);

        this.delFlag = delFlag;
    }

    @Override
    public String toString() {
        return "EasemobUsers [id=" + id + ", userId=" + userId + ", username=" + username + ", password="
                + password + ", nickname=" + nickname + ", delFlag=" + delFlag + "]";
    }

}
