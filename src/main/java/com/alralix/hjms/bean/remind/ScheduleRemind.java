/*
 * Serializable row for one reminder, holding reminder and customer ids, the customer name, content
 * text, a date-time String, a list of PhoneInfo entries and a boolean noData flag, each with plain
 * accessors.
 */
package com.alralix.hjms.bean.remind;

import com.alralix.hjms.model.PhoneInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 日程提醒
 */
public class ScheduleRemind implements Serializable {

    private static final long serialVersionUID = 1L;

    private String remindId;
    private String customerId;
    private String name;
    private String content;
    /**
     * Date and time share one String, so splitting or sorting needs parsing by the caller.
     */
    private String datetime;
    /**
     * Returned as stored, so it may be null, unlike the list getters in the response classes.
     */
    private List<PhoneInfo> phoneList;
    /**
     * 当天没有提醒时占位的一行
     */
    private boolean noData;

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public List<PhoneInfo> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<PhoneInfo> phoneList) {
        this.phoneList = phoneList;
    }

    public boolean getNoData() {
        return noData;
    }

    /**
     * The flag defaults to false, so a row counts as real data unless this is set.
     */
    public void setNoData(boolean noData) {
        this.noData = noData;
    }
}
