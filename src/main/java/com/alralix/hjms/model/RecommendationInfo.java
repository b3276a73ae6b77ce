/*
 * Holds the state of one recommendation: a description, a status code and its text, a revoke flag,
 * several display texts and a list of TrackMessage entries. Every field is a String except the
 * message list, and none is parsed or checked. Only the message list getter supplies a default.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendationInfo implements Serializable {

    private static final long serialVersionUID = 5556924068827607836L;
    private String description;
    /**
     * Kept as raw text next to statusText; the two are stored separately, and this class never
     * derives one from the other.
     */
    private String status;
    private String statusText;
    /**
     * A String, not a boolean, so its value is kept as received; the accessors keep the
     * underscore, so the property name matches the field.
     */
    private String can_revokeRecommendation;
    private String confirmText;
    private String guideText;
    private String successText;
    private String commissionText;
    /**
     * Read through getMessageList, which replaces null with an empty list.
     */
    private List<TrackMessage> messageList;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCan_revokeRecommendation() {
        return can_revokeRecommendation;
    }

    public void setCan_revokeRecommendation(String can_revokeRecommendation) {
        this.can_revokeRecommendation = can_revokeRecommendation;
    }

    /**
     * Creates and stores an empty ArrayList when the field is null, so callers never see null.
     */
    public List<TrackMessage> getMessageList() {
        if (this.messageList == null) {
            this.messageList = new ArrayList<TrackMessage>();
        }
        return messageList;
    }

    public void setMessageList(List<TrackMessage> messageList) {
        this.messageList = messageList;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getGuideText() {
        return guideText;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public String getSuccessText() {
        return successText;
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
    }

    public String getCommissionText() {
        return commissionText;
    }

    public void setCommissionText(String commissionText) {
        this.commissionText = commissionText;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
