/*
 * Serializable record of one points entry: a rule name, a rule operation marker, the points amount
 * and the time of the operation, each a String with plain accessors.
 */
package com.alralix.hjms.bean.score;

import java.io.Serializable;

/**
 * 积分明细
 */
public class ScoreDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ruleName;
    /**
     * The operation marker is free text; nothing here decides whether the amount adds or
     * subtracts.
     */
    private String ruleOpt;
    private String convertPoints;
    private String operationTime;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleOpt() {
        return ruleOpt;
    }

    public void setRuleOpt(String ruleOpt) {
        this.ruleOpt = ruleOpt;
    }

    public String getConvertPoints() {
        return convertPoints;
    }

    public void setConvertPoints(String convertPoints) {
        this.convertPoints = convertPoints;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }
}
