/*
 * Carries app version data as a Serializable bean: a numeric vcode beside a text version, a
 * download url, a force flag, and upgrade and share texts. Each field has its own getter and
 * setter.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 安卓版本信息
 */
public class AndroidUpdate implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int vcode;
    private String version;
    private String url;
    /**
     * A primitive boolean, so it is false until set; isForce reads it.
     */
    private boolean force;
    private String upgradeText;
    private String shareText;
    private String shareUrl;

    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getUpgradeText() {
        return upgradeText;
    }

    public void setUpgradeText(String upgradeText) {
        this.upgradeText = upgradeText;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
