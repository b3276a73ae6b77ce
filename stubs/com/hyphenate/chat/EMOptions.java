// Stands in for the Hyphenate chat SDK: client options (kept; the in-process client needs none of them).
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;
    private String appKey;
    private boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
