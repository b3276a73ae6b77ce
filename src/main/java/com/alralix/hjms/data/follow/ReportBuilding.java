/*
 * Holds one estate as an int id and a name, with plain accessors and a toString that quotes the
 * name.
 */
package com.alralix.hjms.data.follow;

import java.io.Serializable;

/**
 * 录客关联的楼盘信息
 */
public class ReportBuilding implements Serializable {

    private static final long serialVersionUID = -7250909641018813367L;

    /**
     * Reads 0 until set, so callers matching by id should treat 0 with care, since it also means
     * no value was given.
     */
    private int estateId;//楼盘ID
    private String estateName;//楼盘名称

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    @Override
    public String toString() {
        return "ReportBuildingBean{" +
                "estateId=" + estateId +
                ", estateName='" + estateName + '\'' +
                '}';
    }

}
