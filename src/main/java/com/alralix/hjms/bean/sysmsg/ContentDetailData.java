/*
 * Response wrapper whose getData hands back a ContentDetail. When none was set, it creates an
 * empty one on first read and keeps it, so the result is never null.
 */
package com.alralix.hjms.bean.sysmsg;

import com.alralix.hjms.model.BaseResponse;

public class ContentDetailData extends BaseResponse {

    private static final long serialVersionUID = 2234018481736433602L;

    private ContentDetail data;

    public ContentDetail getData() {
        if (data == null) {
            data = new ContentDetail();
        }
        return data;
    }

    public void setData(ContentDetail data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ContentOperationDate [data=" + data + "]";
    }
}
