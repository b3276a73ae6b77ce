/*
 * Holds a chat user's name, picture and nickname together with agency details (building URL, name,
 * id, area and detail, mobile, employee number, department) as plain strings. Each field has a
 * paired getter and setter with no validation or defaults, so any field stays null until its
 * setter is called. The class implements Serializable and every field is a String, so default
 * serialization covers the whole state and an instance can be written to an object stream or
 * passed where a Serializable value is accepted.
 */
package com.alralix.hjms.mvp.bean;

import java.io.Serializable;

public class AgencyAttributeBean implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable by this class as long as its fields change
     * only in compatible ways; changing the value makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String chatUserName;
    private String chatUserPic;
    private String chatUserNick;
    private String agency_building_url;
    private String agency_building_name;
    private String agency_building_id;
    private String agency_building_area;
    private String agency_building_detail;
    private String agency_mobile;
    private String agency_employeeNo;
    private String agency_department;

    public String getChatUserName() {
        return chatUserName;
    }

    public void setChatUserName(String chatUserName) {
        this.chatUserName = chatUserName;
    }

    public String getChatUserPic() {
        return chatUserPic;
    }

    public void setChatUserPic(String chatUserPic) {
        this.chatUserPic = chatUserPic;
    }

    public String getChatUserNick() {
        return chatUserNick;
    }

    public void setChatUserNick(String chatUserNick) {
        this.chatUserNick = chatUserNick;
    }

    public String getAgency_building_url() {
        return agency_building_url;
    }

    public void setAgency_building_url(String agency_building_url) {
        this.agency_building_url = agency_building_url;
    }

    public String getAgency_building_name() {
        return agency_building_name;
    }

    public void setAgency_building_name(String agency_building_name) {
        this.agency_building_name = agency_building_name;
    }

    public String getAgency_building_id() {
        return agency_building_id;
    }

    public void setAgency_building_id(String agency_building_id) {
        this.agency_building_id = agency_building_id;
    }

    public String getAgency_building_area() {
        return agency_building_area;
    }

    public void setAgency_building_area(String agency_building_area) {
        this.agency_building_area = agency_building_area;
    }

    public String getAgency_building_detail() {
        return agency_building_detail;
    }

    public void setAgency_building_detail(String agency_building_detail) {
        this.agency_building_detail = agency_building_detail;
    }

    public String getAgency_mobile() {
        return agency_mobile;
    }

    public void setAgency_mobile(String agency_mobile) {
        this.agency_mobile = agency_mobile;
    }

    public String getAgency_employeeNo() {
        return agency_employeeNo;
    }

    public void setAgency_employeeNo(String agency_employeeNo) {
        this.agency_employeeNo = agency_employeeNo;
    }

    public String getAgency_department() {
        return agency_department;
    }

    public void setAgency_department(String agency_department) {
        this.agency_department = agency_department;
    }

    /**
     * Prints the fixed label SendAttributeMessageBean and then all eleven fields in declaration
     * order; unset fields appear as null, since string concatenation renders null that way.
     */
    @Override
    public String toString() {
        return "SendAttributeMessageBean [ChatUserName=" + chatUserName + ", ChatUserPic=" + chatUserPic + ", ChatUserNick=" + chatUserNick
                + ", agency_building_url=" + agency_building_url + ", agency_building_name=" + agency_building_name + ", agency_building_id=" + agency_building_id
                + ", agency_building_area=" + agency_building_area + ", agency_building_detail=" + agency_building_detail + ", agency_mobile=" + agency_mobile
                + ", agency_employeeNo=" + agency_employeeNo + ", agency_department=" + agency_department + "]";
    }


}
