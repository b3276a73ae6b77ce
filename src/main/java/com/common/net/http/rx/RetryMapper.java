/*
 * flatMap function that turns each upstream BaseResponse into an Observable of its payload by
 * delegating to the owning RetryTransformer.
 */
package com.common.net.http.rx;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import com.common.net.http.BaseResponse;

class RetryMapper implements Function {

    final RetryTransformer owner;

    RetryMapper(RetryTransformer owner) {
        this.owner = owner;
    }

    @Override
    public Object apply( @NonNull Object o) throws Exception {
        return createRetryObservable((BaseResponse) o);
    }

    public Observable createRetryObservable( @NonNull BaseResponse response) throws Exception {
        return owner.toObservable(response);
    }
}
