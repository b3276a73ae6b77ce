/*
 * Adds no fields to BaseResponse, so instances carry only what the superclass declares.
 */
package com.alralix.hjms.bean.score;

import com.alralix.hjms.model.BaseResponse;

/**
 * 只读 success/msg 的返回结果
 */
public class ObjectResult extends BaseResponse {

    private static final long serialVersionUID = 1L;

}
