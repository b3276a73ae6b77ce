/*
 * Holds one tracking message: its id, text and time, along with visit details such as head count,
 * visit window, travel mode and the name and mobile of the confirming user. Every field is a
 * String kept exactly as set, with no parsing or validation.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class TrackMessage implements Serializable {
    private static final long serialVersionUID = 3734530066434833629L;

    /**
     * A String id, so it is compared and shown as text.
     */
    private String trackId;
    private String content;
    /**
     * Kept as text and never parsed, so its format is whatever was set.
     */
    private String datetime;

    /**
     * A String rather than an int, so an absent count stays null instead of becoming 0.
     */
    private String numPeople;
    /**
     * The window's begin and end are separate Strings, with no check that begin comes before end.
     */
    private String visitTimeBegin;
    private String visitTimeEnd;
    private String trafficMode;
    /**
     * The name and mobile are stored independently, so either can be set without the other.
     */
    private String confirmUserName;
    private String confirmUserMobile;

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getNumPeople() {
        return numPeople;
    }

    public void setNumPeople(String numPeople) {
        this.numPeople = numPeople;
    }

    public String getVisitTimeBegin() {
        return visitTimeBegin;
    }

    public void setVisitTimeBegin(String visitTimeBegin) {
        this.visitTimeBegin = visitTimeBegin;
    }

    public String getVisitTimeEnd() {
        return visitTimeEnd;
    }

    public void setVisitTimeEnd(String visitTimeEnd) {
        this.visitTimeEnd = visitTimeEnd;
    }

    public String getTrafficMode() {
        return trafficMode;
    }

    public void setTrafficMode(String trafficMode) {
        this.trafficMode = trafficMode;
    }

    public String getConfirmUserName() {
        return confirmUserName;
    }

    public void setConfirmUserName(String confirmUserName) {
        this.confirmUserName = confirmUserName;
    }

    public String getConfirmUserMobile() {
        return confirmUserMobile;
    }

    public void setConfirmUserMobile(String confirmUserMobile) {
        this.confirmUserMobile = confirmUserMobile;
    }

    /**
     * Prints all nine fields, starting with content, under the fixed label "DataListMessages".
     */
    @Override
    public String toString() {
        return "DataListMessages [content=" + content + ", datetime="
                + datetime + ", trackId=" + trackId + ", numPeople=" + numPeople
                + ", visitTimeBegin=" + visitTimeBegin + ", visitTimeEnd=" + visitTimeEnd
                + ", trafficMode=" + trafficMode + ", confirmUserName=" + confirmUserName
                + ", confirmUserMobile=" + confirmUserMobile + "]";
    }
}
