/*
 * Response wrapper whose getData never returns null: a missing payload is replaced by an empty
 * CustomerEvaluationData, which later calls keep returning.
 */
package com.alralix.hjms.model;

/**
 * @ClassName CustomerEvaluationResponse
 * @Description (顾客评价返回类)
 */
public class CustomerEvaluationResponse extends BaseResponse {
    private static final long serialVersionUID = -2646473303651900581L;
    private CustomerEvaluationData data;

    public CustomerEvaluationData getData() {
        if (data == null) {
            data = new CustomerEvaluationData();
        }
        return data;
    }

    public void setData(CustomerEvaluationData data) {
        this.data = data;
    }
}
