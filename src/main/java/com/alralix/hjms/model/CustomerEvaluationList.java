/*
 * Serializable record of one customer evaluation entry, holding every value as a String exactly as
 * set: time, user name, intentional preference, advice, evaluation text, the guide state fields
 * and easemobUserName. Nothing here parses, defaults or checks values, so any field may be null
 * and callers compare values as text.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class CustomerEvaluationList implements Serializable {
    private static final long serialVersionUID = 2435306759477711743L;

    private String intentionalPreference;
    /**
     * Held as a string, so ordering entries by time depends on the string format supplied by
     * whoever fills it.
     */
    private String time;
    private String userName;
    private String adviceInformation;
    private String evaluation;
    /**
     * guideState and guideStateCode are separate strings; setting one never updates the other, so
     * callers must keep them consistent.
     */
    private String guideState;
    private String guideStateCode;
    private String guideId;
    /**
     * guideStateAgency is another independent string beside guideState, and nothing here decides
     * which of the two is used.
     */
    private String guideStateAgency;
    /**
     * A String rather than a boolean, so tests against it compare text and must allow for null
     * when unset.
     */
    private String isAgencyUpdateGuideState;
private String easemobUserName;

    public String getIntentionalPreference() {
        return intentionalPreference;
    }

    public void setIntentionalPreference(String intentionalPreference) {
        this.intentionalPreference = intentionalPreference;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAdviceInformation() {
        return adviceInformation;
    }

    public void setAdviceInformation(String adviceInformation) {
        this.adviceInformation = adviceInformation;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getGuideState() {
        return guideState;
    }

    public void setGuideState(String guideState) {
        this.guideState = guideState;
    }

    public String getGuideStateCode() {
        return guideStateCode;
    }

    public void setGuideStateCode(String guideStateCode) {
        this.guideStateCode = guideStateCode;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getGuideStateAgency() {
        return guideStateAgency;
    }

    public void setGuideStateAgency(String guideStateAgency) {
        this.guideStateAgency = guideStateAgency;
    }

    public String getIsAgencyUpdateGuideState() {
        return isAgencyUpdateGuideState;
    }

    public void setIsAgencyUpdateGuideState(String isAgencyUpdateGuideState) {
        this.isAgencyUpdateGuideState = isAgencyUpdateGuideState;
    }

    public String getEasemobUserName() {
        return easemobUserName;
    }

    public void setEasemobUserName(String easemobUserName) {
        this.easemobUserName = easemobUserName;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null' and an empty one as
        // ''.
        return "CustomerEvaluationList{" +
                "intentionalPreference='" + intentionalPreference + '\'' +
                ", time='" + time + '\'' +
                ", userName='" + userName + '\'' +
                ", adviceInformation='" + adviceInformation + '\'' +
                ", evaluation='" + evaluation + '\'' +
                ", guideState='" + guideState + '\'' +
                ", guideStateCode='" + guideStateCode + '\'' +
                ", guideId='" + guideId + '\'' +
                ", guideStateAgency='" + guideStateAgency + '\'' +
                ", isAgencyUpdateGuideState='" + isAgencyUpdateGuideState + '\'' +
                ", easemobUserName='" + easemobUserName + '\'' +
                '}';
    }
}
