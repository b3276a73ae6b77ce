/*
 * BaseResponse subtype with a PhoneValidation payload; getData creates and keeps an empty payload
 * when none was set, so it never returns null.
 */
package com.alralix.hjms.bean.house;

import com.alralix.hjms.model.BaseResponse;

/**
 * 手机号校验结果
 */
public class PhoneValidationResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private PhoneValidation data;

    public PhoneValidation getData() {
        if (data == null) {
            data = new PhoneValidation();
        }
        return data;
    }

    public void setData(PhoneValidation data) {
        this.data = data;
    }
}
