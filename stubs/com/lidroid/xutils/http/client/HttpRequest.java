// Stands in for xUtils 2 (com.lidroid.xutils.http.client.HttpRequest): holds the request methods.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
