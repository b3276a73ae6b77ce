/*
 * Response wrapper whose data is a plain int. Unlike its object-valued siblings it needs no lazy
 * creation, and it reads 0 until set.
 */
package com.alralix.hjms.bean.sysmsg;

import com.alralix.hjms.model.BaseResponse;

public class ReadSysmsgData extends BaseResponse {


    private static final long serialVersionUID = -3845620989623648306L;

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ReadSysmsgDate{" +
                "data=" + data +
                '}';
    }
}
