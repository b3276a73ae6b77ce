/*
 * An unchecked exception that carries a server's numeric code along with its message text.
 */
package com.common.net.http;

/**
 * 服务器返回 success:false 时交给订阅者的异常，带回 code 和 msg。
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
