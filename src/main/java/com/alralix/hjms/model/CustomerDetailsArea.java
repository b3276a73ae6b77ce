/*
 * Response model that pairs an area id with its display name, both held as strings, and inherits
 * whatever fields BaseResponse carries.
 */
package com.alralix.hjms.model;

public class CustomerDetailsArea extends BaseResponse {
    private static final long serialVersionUID = -6076544527828697699L;

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        // The label reads CustomerDetailsAreaList and leaves out the inherited BaseResponse
        // fields.
        return "CustomerDetailsAreaList [areaId=" + areaId + ", areaName=" + areaName
                + "]";
    }
}
