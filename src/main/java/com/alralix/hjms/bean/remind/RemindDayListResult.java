/*
 * BaseResponse subtype holding a DataBean that wraps a list of Remind entries. Both getData and
 * getRemindList replace null with a new empty object and keep it, so
 * response.getData().getRemindList() never yields null.
 */
package com.alralix.hjms.bean.remind;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.Remind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 某个客户的提醒列表
 */
public class RemindDayListResult extends BaseResponse {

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

        private List<Remind> remindList;

        /**
         * The lazily created empty list is stored, so items added to the returned list stay in
         * this DataBean.
         */
        public List<Remind> getRemindList() {
            if (remindList == null) {
                remindList = new ArrayList<Remind>();
            }
            return remindList;
        }

        public void setRemindList(List<Remind> remindList) {
            this.remindList = remindList;
        }
    }
}
