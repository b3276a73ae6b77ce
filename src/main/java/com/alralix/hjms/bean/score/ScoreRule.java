/*
 * Serializable record of a rule with a name, a point value and a description, all Strings passed
 * through plain getters and setters without validation.
 */
package com.alralix.hjms.bean.score;

import java.io.Serializable;

/**
 * 积分规则
 */
public class ScoreRule implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * The point value is text, so it must be parsed before arithmetic.
     */
    private String point;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
