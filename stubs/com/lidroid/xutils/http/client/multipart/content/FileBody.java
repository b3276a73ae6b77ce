// Stands in for xUtils 2 (com.lidroid.xutils.http.client.multipart.content.FileBody): Apache httpmime's file part.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {

    public FileBody(File file) {
        super(file);
    }
}
