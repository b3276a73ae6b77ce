package com.common.net.http.rx;

import c.a.b.f_2;
import c.a.f.h;
import c.a.y;

import com.common.net.http.BaseResponse;

/**
 * Bridges the chain to owner.toObservable. Input that is not a BaseResponse throws
 * ClassCastException.
 */
class RetryMapper implements h {

    final RetryTransformer owner;

    RetryMapper(RetryTransformer owner) {
        this.owner = owner;
    }

    @Override
    public Object apply( @f_2 Object o) throws Exception {
        return createRetryObservable((BaseResponse) o);
    }

    public y createRetryObservable( @f_2 BaseResponse response) throws Exception {
        return owner.toObservable(response);
    }
}
