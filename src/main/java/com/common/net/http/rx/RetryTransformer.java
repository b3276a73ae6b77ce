/*
 * Wraps a stream of BaseResponse into a stream of payloads. Subscription and unsubscription happen
 * on the io scheduler and results are delivered on the Android main thread. A 5-second gap between
 * items counts as a timeout, and the upstream is resubscribed on any error. Each response is then
 * unwrapped by RetryMapper and RetryOnSubscribe.
 */
package com.common.net.http.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.common.net.http.BaseResponse;

import java.util.concurrent.TimeUnit;

public class RetryTransformer<T> implements ObservableTransformer<BaseResponse<T>,T> {

    private final static int retryCount = 5;//默认重试次数
    private final static int timeoutSeconds = 5;//默认超时时间，单位s

    public RetryTransformer() {

    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return retryObservable((Observable<BaseResponse<T>>)upstream);
    }

    public Observable<T> retryObservable(Observable<BaseResponse<T>> observable) {

        // retry(5) resubscribes up to five times on errors raised above it, including timeouts, so
        // one call can reach the server up to six times. An ApiException from the flatMap comes
        // after the retry and is not retried. The flatMap runs on the main thread because it
        // follows observeOn.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())// 切换到主线程处理网络数据
                .unsubscribeOn(Schedulers.io())
                .timeout(timeoutSeconds, TimeUnit.SECONDS)
                .retry(retryCount)//重试retryCount次
                .flatMap(new RetryMapper(this));
    }

    Observable<T> toObservable(BaseResponse<T> response) {

        return Observable.create(new RetryOnSubscribe(this, response));
    }
}
