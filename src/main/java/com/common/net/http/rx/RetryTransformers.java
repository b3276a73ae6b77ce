/*
 * Process-wide holder of the transformer that applyRetry uses. setTransformer swaps it for all
 * later calls, and a null argument is ignored so the current one stays.
 */
package com.common.net.http.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import com.common.net.http.BaseResponse;

public class RetryTransformers {

    private static ObservableTransformer transformer = new RetryTransformer();

    public static void setTransformer(ObservableTransformer newTransformer){
        if(newTransformer != null){
            transformer = newTransformer;
        }
    }

    public static <T> Observable<T> applyRetry(Observable<BaseResponse<T>> observable) {
        return observable.compose(transformer);
    }
}
