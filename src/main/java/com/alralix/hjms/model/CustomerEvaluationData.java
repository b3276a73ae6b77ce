/*
 * Serializable evaluation payload for one customer: a name, a phone list, a list of evaluated
 * buildings and a guide state dictionary group. Each collection or object getter builds an empty
 * instance when its field is null and keeps it, so readers never get null from these getters.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName CustomerEvaluationData
 * @Description (顾客评价和顾客对象)
 *
 */
public class CustomerEvaluationData implements Serializable {
    private static final long serialVersionUID = 2750117933318153246L;
    private String customerName;
    private List<PhoneInfo> phoneList;
    private List<EvaluationBuilding> buildingList;
    private SysDicGroup guideState;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public List<PhoneInfo> getPhoneList() {
        if (phoneList == null) {
            phoneList = new ArrayList<PhoneInfo>();
        }
        return phoneList;
    }

    public void setPhoneList(List<PhoneInfo> phoneList) {
        this.phoneList = phoneList;
    }

    public List<EvaluationBuilding> getBuildingList() {
        if (buildingList == null) {
            buildingList = new ArrayList<EvaluationBuilding>();
        }
        return buildingList;
    }

    public void setBuildingList(List<EvaluationBuilding> buildingList) {
        this.buildingList = buildingList;
    }

    /**
     * An empty SysDicGroup has id 0 and a null name and code. Callers checking for a real state
     * must test those fields, since this getter never returns null.
     */
    public SysDicGroup getGuideState() {
        if(guideState == null)
            guideState = new SysDicGroup();
        return guideState;
    }

    public void setGuideState(SysDicGroup guideState) {
        this.guideState = guideState;
    }

    @Override
    public String toString() {
        // guideState is left out of this text.
        return "CustomerEvaluationData [customerName=" + customerName
                + ", phoneList=" + phoneList
                + ", buildingList=" + buildingList
                + "]";
    }
}
