/*
 * Holds a track entry's text, time and id as Strings.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class TrackRecord2 implements Serializable {
    private static final long serialVersionUID = -5587902910362113628L;

    /**
     * 描述
     */
    private String content;
    /**
     * 日期
     */
    private String datetime;
    private String trackId;

    public TrackRecord2() {
        super();
    }

    /**
     * Sets all three fields in the order content, datetime, trackId, so swapping arguments goes
     * unnoticed.
     */
    public TrackRecord2(String content, String datetime, String trackId) {
        super();
        this.content = content;
        this.datetime = datetime;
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

    /**
     * Prints only content and datetime; trackId is left out.
     */
    @Override
    public String toString() {
        return "DataListTrack [content=" + content + ", datetime=" + datetime + "]";
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
