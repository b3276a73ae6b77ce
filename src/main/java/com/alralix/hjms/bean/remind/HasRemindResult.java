/*
 * BaseResponse subtype whose payload is the nested DataBean holding a single boolean; getData
 * creates an empty DataBean when it is missing, so a response without data reads as false.
 */
package com.alralix.hjms.bean.remind;

import com.alralix.hjms.model.BaseResponse;

import java.io.Serializable;

/**
 * 今日是否有提醒
 */
public class HasRemindResult extends BaseResponse {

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

    /**
     * The class is static nested, so it serializes on its own without carrying a reference to an
     * outer response.
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private boolean hasRemind;

        public boolean isHasRemind() {
            return hasRemind;
        }

        public void setHasRemind(boolean hasRemind) {
            this.hasRemind = hasRemind;
        }
    }
}
