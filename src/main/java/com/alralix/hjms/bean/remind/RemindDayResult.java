/*
 * Same layout as RemindDayListResult but with ScheduleRemind entries: a BaseResponse whose
 * DataBean wraps a list. Both getters create and keep empty objects instead of returning null.
 */
package com.alralix.hjms.bean.remind;

import com.alralix.hjms.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 日程提醒列表
 */
public class RemindDayResult extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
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

        private List<ScheduleRemind> remindList;

        public List<ScheduleRemind> getRemindList() {
            if (remindList == null) {
                remindList = new ArrayList<ScheduleRemind>();
            }
            return remindList;
        }

        /**
         * Stores the reference as given; null is allowed, and the next getRemindList call replaces
         * it with an empty list.
         */
        public void setRemindList(List<ScheduleRemind> remindList) {
            this.remindList = remindList;
        }
    }
}
