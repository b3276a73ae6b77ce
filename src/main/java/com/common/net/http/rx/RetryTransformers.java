package com.common.net.http.rx;

import c.a.ad;
import c.a.y;

import com.common.net.http.BaseResponse;

public class RetryTransformers {

    /**
     * Shared by every applyRetry call. setTransformer ignores null, so this field is never null.
     */
    private static ad transformer = new RetryTransformer();

    public static void setTransformer(ad newTransformer){
        if(newTransformer != null){
            transformer = newTransformer;
        }
    }

    public static <T> y<T> applyRetry(y<BaseResponse<T>> observable) {
        return observable.a(transformer);
    }
}
