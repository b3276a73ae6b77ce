package com.common.net.http.rx;

import c.a.ac;
import c.a.ad;
import c.a.y;

import com.common.net.http.BaseResponse;

import java.util.concurrent.TimeUnit;

/**
 * Unwraps each BaseResponse into its data or an ApiException.
 */
public class RetryTransformer<T> implements ad<BaseResponse<T>,T> {

    private final static int retryCount = 5;//默认重试次数
    private final static int timeoutSeconds = 5;//默认超时时间，单位s

    public RetryTransformer() {

    }

    @Override
    public ac b(y upstream) {
        return retryObservable((y<BaseResponse<T>>)upstream);
    }

    /**
     * Uses retryCount 5 and timeoutSeconds 5. The last step hands each response to RetryMapper,
     * which calls toObservable.
     */
    public y<T> retryObservable(y<BaseResponse<T>> observable) {

        return observable.c(c.a.m.a_2.b())
                .a(c.a.a.b.a_2.a())// 切换到主线程处理网络数据
                .f(c.a.m.a_2.b())
                .p(timeoutSeconds, TimeUnit.SECONDS)
                .d(retryCount)//重试retryCount次
                .i(new RetryMapper(this));
    }

    /**
     * Emits the data on success; otherwise it emits an ApiException with the response code and
     * message.
     */
    y<T> toObservable(BaseResponse<T> response) {

        return y.a(new RetryOnSubscribe(this, response));
    }
}
