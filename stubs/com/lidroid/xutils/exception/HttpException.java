// Stands in for xUtils 2 (com.lidroid.xutils.exception.HttpException): a failed request, with the HTTP status when there was one.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    /** The HTTP status code, or 0 when the request failed before a response. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
