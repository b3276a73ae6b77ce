/*
 * Retrofit interface for two POST calls, each returning an RxJava Observable and taking headers
 * for each call: a multipart upload of one photo part, and a form-encoded post of string fields.
 */
package com.alralix.hjms.api;

import io.reactivex.Observable;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.HeadpicResponse;

import okhttp3.MultipartBody;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {

    /**
     * 更换头像
     */
    @Multipart
    @POST("api/user/updateHeadpic")
    Observable<HeadpicResponse> updateHeadPic(
            @HeaderMap Map<String, String> headers,
            @Part MultipartBody.Part photo
    );

    /**
     * 更新客户评价
     */
    @FormUrlEncoded
    @POST("api/estateCustomer/customer/agencyUpdateCustomerEvaluation")
    Observable<BaseResponse> updateCustomerEvaluation(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
            );
}
