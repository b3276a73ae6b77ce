/*
 * Describes one item in the points mall: id, name, image address, the integer point cost and stock
 * count, several text fields, and begin and finish times kept as unparsed strings. Every accessor
 * reads or writes its field directly. Nothing checks that points or stock are non-negative or that
 * the times parse. Fields never set stay null for strings and 0 for the ints.
 */
package com.alralix.hjms.bean.score;

import java.io.Serializable;

/**
 * 积分商城商品
 */
public class ScoreStore implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String imgUrl;
    /**
     * Held as a primitive int, so a cost of 0 cannot be told apart from a value that was never
     * set.
     */
    private int convertPoints;
    private int repertoryNum;
    private String description;
    private String activityDescription;
    private String info;
    private String convertFlow;
    /**
     * Stored as text exactly as supplied, together with finishTime; comparing or formatting either
     * time needs parsing by the caller.
     */
    private String beginTime;
    private String finishTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getConvertPoints() {
        return convertPoints;
    }

    public void setConvertPoints(int convertPoints) {
        this.convertPoints = convertPoints;
    }

    public int getRepertoryNum() {
        return repertoryNum;
    }

    public void setRepertoryNum(int repertoryNum) {
        this.repertoryNum = repertoryNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getConvertFlow() {
        return convertFlow;
    }

    public void setConvertFlow(String convertFlow) {
        this.convertFlow = convertFlow;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }
}
