/*
 * Adds a failure reason and its reason code to the fields inherited from FastReportBuildingBean.
 */
package com.alralix.hjms.model.building;

/**
 * 一键报备中报备失败的楼盘及失败原因
 */
public class FailBuilding extends FastReportBuildingBean {

    private static final long serialVersionUID = 1L;

    public String reason;// 失败原因

    public String reasonCode;// 失败原因代码，"7" 需要补全号码

}
