/*
 * Response wrapper whose data field holds one AppStatus, so callers read the status through
 * getData.
 */
package com.alralix.hjms.bean.sysmsg;

import com.alralix.hjms.model.BaseResponse;

public class AppStatusData extends BaseResponse {

    private static final long serialVersionUID = -5573389505295792468L;

    private AppStatus data;

    /**
     * Creates and keeps an empty AppStatus on first read when none was set, so this never returns
     * null and later reads return that same object.
     */
    public AppStatus getData() {
        if (data == null) {
            data = new AppStatus();
        }
        return data;
    }

    public void setData(AppStatus data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AppStatusDate{" +
                "data=" + data +
                '}';
    }
}
