/*
 * Keeps only a nested abstract callback type that extends the shared ResultCallback and adds
 * nothing to it.
 */
package com.alralix.hjms.net;

/**
 * 旧的请求入口，只留下它的回调类型；请求都走 NetManager。
 */
public class HttpRequest {

    public abstract static class ResultCallback<T> extends com.alralix.hjms.net.ResultCallback<T> {
    }
}
