/*
 * Abstract click handler for one day cell, with onClick left to subclasses. It carries the cell's
 * day, its grid index, its year and month, and a type telling whether the cell belongs to the
 * previous, shown or next month. The adapters build it with day and index, then set the type and
 * call setYearMonth once they know the cell's month.
 */
package com.alralix.hjms.view.calendar;

import android.view.View;

public abstract class DayCellClickListener implements View.OnClickListener {

    /**
     * Defaults to CURRENT_MONTH (1) until setType is called.
     */
    private int type = 1;
    public final static int PREV_MONTH = 0;
    public final static int CURRENT_MONTH = 1;
    public final static int NEXT_MONTH = 2;

    private int index;
    private int year;
    private int month;
    private int day;

    /**
     * Year and month stay 0 until setYearMonth or the setters fill them in.
     */
    public DayCellClickListener(int day, int index) {
        this.day = day;
        this.index = index;
    }

    public DayCellClickListener(int year, int month, int day, int index) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.index = index;
    }

    public void setYearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
