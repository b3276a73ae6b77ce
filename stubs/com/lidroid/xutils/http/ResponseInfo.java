// Stands in for xUtils 2 (com.lidroid.xutils.http.ResponseInfo): the status, headers and body the server sent.
package com.lidroid.xutils.http;

import org.apache.http.Header;

/**
 * Carries only status, reason and headers beside the result, while xUtils's version also has
 * content length, type and encoding.
 */
public final class ResponseInfo<T> {

    public T result;

    private final int statusCode;
    private final String reasonPhrase;
    private final Header[] headers;

    public ResponseInfo(int statusCode, String reasonPhrase, Header[] headers, T result) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.headers = headers;
        this.result = result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public Header[] getAllHeaders() {
        return headers;
    }

    public Header getFirstHeader(String name) {
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }
}
