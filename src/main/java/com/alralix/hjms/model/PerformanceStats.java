/*
 * Holds one set of statistics as plain fields with getters and setters. Most figures are int
 * counts, each declared next to an int change value. The two rate fields are Strings and are
 * stored as text, with int change values of their own, and the period bounds are Strings too.
 * Nothing is computed here: every value is stored and returned exactly as it was set.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class PerformanceStats implements Serializable {
    private static final long serialVersionUID = -280107600017477706L;
    /**
     * A String, so it is kept as text, never parsed or formatted, and stays null when unset.
     */
    private String performance;
    /**
     * All int fields default to 0, so a missing figure reads the same as a real zero.
     */
    private int recomNum;
    private int recmChange;
    /**
     * Paired in declaration order with lookChange rather than a field named after it.
     */
    private int guidNum;
    private int lookChange;
    private int rowcardNum;
    private int rowcardChange;
    private int subscribeNum;
    private int subscribeChange;
    private int signNum;
    private int signChange;
    /**
     * Rates are stored as Strings while their change values are ints, so they cannot be compared
     * without parsing.
     */
    private String lookRate;
    private int lookRateChange;
    private String completedRate;
    private int completedRateChange;
    /**
     * Start and end of the period are plain Strings, with no check that start comes before end.
     */
    private String dateStart;
    private String dateEnd;

    public String getPerformance() {
        return performance;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public int getRecomNum() {
        return recomNum;
    }

    public void setRecomNum(int recomNum) {
        this.recomNum = recomNum;
    }

    public int getRecmChange() {
        return recmChange;
    }

    public void setRecmChange(int recmChange) {
        this.recmChange = recmChange;
    }

    public int getGuidNum() {
        return guidNum;
    }

    public void setGuidNum(int guidNum) {
        this.guidNum = guidNum;
    }

    public int getLookChange() {
        return lookChange;
    }

    public void setLookChange(int lookChange) {
        this.lookChange = lookChange;
    }

    public int getRowcardNum() {
        return rowcardNum;
    }

    public void setRowcardNum(int rowcardNum) {
        this.rowcardNum = rowcardNum;
    }

    public int getRowcardChange() {
        return rowcardChange;
    }

    public void setRowcardChange(int rowcardChange) {
        this.rowcardChange = rowcardChange;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getSubscribeChange() {
        return subscribeChange;
    }

    public void setSubscribeChange(int subscribeChange) {
        this.subscribeChange = subscribeChange;
    }

    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public int getSignChange() {
        return signChange;
    }

    public void setSignChange(int signChange) {
        this.signChange = signChange;
    }

    public String getLookRate() {
        return lookRate;
    }

    public void setLookRate(String lookRate) {
        this.lookRate = lookRate;
    }

    public int getLookRateChange() {
        return lookRateChange;
    }

    public void setLookRateChange(int lookRateChange) {
        this.lookRateChange = lookRateChange;
    }

    public String getCompletedRate() {
        return completedRate;
    }

    public void setCompletedRate(String completedRate) {
        this.completedRate = completedRate;
    }

    public int getCompletedRateChange() {
        return completedRateChange;
    }

    public void setCompletedRateChange(int completedRateChange) {
        this.completedRateChange = completedRateChange;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }
}
