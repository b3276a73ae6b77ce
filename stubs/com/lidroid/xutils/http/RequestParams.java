// Stands in for xUtils 2 (com.lidroid.xutils.http.RequestParams): headers, query string, form fields, files and body of one request.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    private final String charset;
    private final List<Header> headers = new ArrayList<>();
    private final List<NameValuePair> queryStringParams = new ArrayList<>();
    private final List<NameValuePair> bodyParams = new ArrayList<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private MultipartEntity bodyEntity;

    /**
     * Only this constructor exists here, while xUtils also has a no-argument one that defaults the
     * charset to UTF-8.
     */
    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addHeader(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String key, File file) {
        fileParams.put(key, file);
    }

    /**
     * Accepts only a MultipartEntity here, while xUtils's setBodyEntity takes any HttpEntity.
     */
    public void setBodyEntity(MultipartEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public String getCharset() {
        return charset;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }

    /**
     * The body: the entity set with setBodyEntity; else with files a multipart/form-data of the
     * form fields and files; else the form fields url-encoded; null when there is nothing to send.
     */
    public HttpEntity getEntity() {
        if (bodyEntity != null) {
            return bodyEntity.build();
        }
        if (fileParams.isEmpty()) {
            return bodyParams.isEmpty() ? null : new UrlEncodedFormEntity(bodyParams, Charset.forName(charset));
        }
        MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(Charset.forName(charset));
        for (NameValuePair field : bodyParams) {
            builder.addTextBody(field.getName(), field.getValue(), ContentType.create("text/plain", Charset.forName(charset)));
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            builder.addPart(entry.getKey(), new FileBody(entry.getValue()));
        }
        return builder.build();
    }
}
