/*
 * Serializable nesting for counts grouped by city: result, grouped and cityId lead to a list of
 * CityMapGroup items. It has the same lazy-getter layout as AreaMapResponse but starts at result
 * and does not extend BaseResponse. Each getter creates and stores an empty object or list when
 * its field is null, so getResult().getGrouped().getCityId().getGroups() never returns null.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图找房：按城市分组的楼盘数（CityMapBean 的 data）
 */
public class CityMapResult implements Serializable {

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

        // 按 cityId 分组
        private GroupsBean cityId;

        public GroupsBean getCityId() {
            if (cityId == null) {
                cityId = new GroupsBean();
            }
            return cityId;
        }

        public void setCityId(GroupsBean cityId) {
            this.cityId = cityId;
        }
    }

    public static class GroupsBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<CityMapGroup> groups;

        public List<CityMapGroup> getGroups() {
            // After a setter puts null here, the next read stores a new empty list, so earlier
            // references no longer see later additions.
            if (groups == null) {
                groups = new ArrayList<CityMapGroup>();
            }
            return groups;
        }

        public void setGroups(List<CityMapGroup> groups) {
            this.groups = groups;
        }
    }
}
