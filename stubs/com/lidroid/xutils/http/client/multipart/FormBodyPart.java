// Stands in for xUtils 2 (com.lidroid.xutils.http.client.multipart.FormBodyPart): Apache httpmime's named form part.
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.FileBody;

public class FormBodyPart extends org.apache.http.entity.mime.FormBodyPart {

    public FormBodyPart(String name, FileBody body) {
        super(name, body);
    }
}
