/*
 * Describes one building in a customer evaluation: its name, district, picture path, numeric id,
 * plate and a list of evaluation entries. Everything is stored as given, with no defaults or
 * checks.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.List;

public class EvaluationBuilding implements Serializable {
    private static final long serialVersionUID = 6813036625297380217L;
    /**
     * 客户评测楼盘信息
     */
    private String buildingName;
    /**
     * Read and written through getDistricy and setDistricy, so those method names, not the field
     * name, form the bean property.
     */
    private String district;
    private String pathUrl;
    /**
     * A boxed Long, so a missing id stays null instead of becoming 0.
     */
    private Long buildingId;
    private String plate;
    private List<CustomerEvaluationList> customerEvaluationList;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /**
     * Unlike the list getters elsewhere in this package, this one creates nothing and returns null
     * when no list was set, so callers must check for null.
     */
    public List<CustomerEvaluationList> getCustomerEvaluationList() {
        return customerEvaluationList;
    }

    public void setCustomerEvaluationList(List<CustomerEvaluationList> customerEvaluationList) {
        this.customerEvaluationList = customerEvaluationList;
    }

    public String getDistricy() {
        return district;
    }

    public void setDistricy(String district) {
        this.district = district;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public Long getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    /**
     * Prints the district under the label "districy" and includes the evaluation list by calling
     * its own toString.
     */
    @Override
    public String toString() {
        return "EvaluationBuildingList [buildingName=" + buildingName + ", districy=" + district
                + ", pathUrl=" + pathUrl + ", buildingId=" + buildingId
                + ", plate=" + plate + ", customerEvaluationList=" + customerEvaluationList + "]";
    }
}
