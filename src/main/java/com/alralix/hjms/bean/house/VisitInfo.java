/*
 * Serializable record of one visit: an id, begin and end times as Strings, a party size and a
 * traffic mode, each with plain accessors.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 到访信息
 */
public class VisitInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Begin and end are separate Strings; nothing here checks that begin comes before end.
     */
    private String visitTimeBegin;
    private String visitTimeEnd;
    /**
     * This is an int field, so an unset head count reads as 0, and negative values are not
     * rejected.
     */
    private int numPeople;
    private String trafficMode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getNumPeople() {
        return numPeople;
    }

    public void setNumPeople(int numPeople) {
        this.numPeople = numPeople;
    }

    public String getTrafficMode() {
        return trafficMode;
    }

    public void setTrafficMode(String trafficMode) {
        this.trafficMode = trafficMode;
    }
}
