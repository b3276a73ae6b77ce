/*
 * Turns one BaseResponse into a stream. A failed response becomes an ApiException carrying its
 * code and message. A successful one emits its data when that data is non-null, and then
 * completes.
 */
package com.common.net.http.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.common.net.http.ApiException;
import com.common.net.http.BaseResponse;

class RetryOnSubscribe implements ObservableOnSubscribe {

    final RetryTransformer owner;
    final BaseResponse response;

    RetryOnSubscribe(RetryTransformer owner, BaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        // Skipping work on a disposed emitter avoids delivering events nobody observes.
        if (!emitter.isDisposed()) {
            if (!response.isSuccess()) {
                emitter.onError(new ApiException(response.getCode(), response.getMessage()));
                return;
            }
            Object data = response.getData();
            // Null data emits nothing, so a successful response with no body just completes.
            if (data != null) {
                emitter.onNext(data);
            }
        }

        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
