/*
 * Response shape for map search counts grouped by district: data, result, grouped, districtId and
 * groups nest in that order, ending in AreaGroupEntry items whose doclist holds DistrictDoc
 * entries. Each getter along that path creates and stores an empty object when its field is null,
 * so a chain like getData().getResult().getGrouped().getDistrictId().getGroups() never returns
 * null. A setter may put null back, and the next get replaces it with a fresh empty object.
 */
package com.alralix.hjms.bean.house;

import com.alralix.hjms.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图找房：按区域分组的楼盘数
 */
public class AreaMapResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        // Reading an absent branch leaves empty objects in place, so a response with no data looks
        // the same as one with zero groups.
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private ResultBean result;

        public ResultBean getResult() {
            if (result == null) {
                result = new ResultBean();
            }
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }
    }

    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private GroupedBean grouped;

        public GroupedBean getGrouped() {
            if (grouped == null) {
                grouped = new GroupedBean();
            }
            return grouped;
        }

        public void setGrouped(GroupedBean grouped) {
            this.grouped = grouped;
        }
    }

    public static class GroupedBean implements Serializable {

        private static final long serialVersionUID = 1L;

        // 按 districtId 分组
        private GroupsBean districtId;

        public GroupsBean getDistrictId() {
            if (districtId == null) {
                districtId = new GroupsBean();
            }
            return districtId;
        }

        public void setDistrictId(GroupsBean districtId) {
            this.districtId = districtId;
        }
    }

    public static class GroupsBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<AreaGroupEntry> groups;

        public List<AreaGroupEntry> getGroups() {
            // Empty list, not null, when the response has no groups, so size() reads 0.
            if (groups == null) {
                groups = new ArrayList<AreaGroupEntry>();
            }
            return groups;
        }

        public void setGroups(List<AreaGroupEntry> groups) {
            this.groups = groups;
        }
    }
}
