// Stands in for xUtils 2 (com.lidroid.xutils.http.client.multipart.MultipartEntity): built with Apache httpmime.
package com.lidroid.xutils.http.client.multipart;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class MultipartEntity {

    private final MultipartEntityBuilder builder = MultipartEntityBuilder.create();

    public MultipartEntity() {
    }

    public void setMultipartSubtype(String subType) {
        builder.setMimeSubtype(subType);
    }

    public void addPart(FormBodyPart bodyPart) {
        builder.addPart(bodyPart);
    }

    /** The body as sent: "multipart/&lt;subtype&gt;" with a boundary. */
    public HttpEntity build() {
        return builder.build();
    }
}
