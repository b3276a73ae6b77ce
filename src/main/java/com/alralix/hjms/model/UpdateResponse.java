/*
 * Wraps an UpdateData on BaseResponse; getData creates and stores one when the public field is
 * null.
 */
package com.alralix.hjms.model;

public class UpdateResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    public UpdateData data;

    public UpdateData getData() {
	if(data==null){
	    data=new UpdateData();
	}
        return data;
    }

    public void setData(UpdateData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Reads the field directly, so it prints "Update [data=null]" when nothing was set or
        // read.
        return "Update [data=" + data + "]";
    }

    

}
