/*
 * Serializable track entry holding content text, a datetime string and a track id, all as strings.
 * The three-argument constructor fills every field at once, while the no-argument one leaves all
 * three null for setters to fill.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class TrackRecord implements Serializable {
    private static final long serialVersionUID = -9161118548904847078L;

    public TrackRecord() {
    }

    public TrackRecord(String content, String datetime, String trackId) {
        this.content = content;
        this.datetime = datetime;
        this.trackId = trackId;
    }

    /**
     * These are declared after the constructors, but Java still gives them their default null
     * before either constructor body runs.
     */
    private String content;
    private String datetime;
    private String trackId;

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

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
