/*
 * Response carrying share details in four public String fields, read and written directly with no
 * accessors.
 */
package com.alralix.hjms.bean.sysmsg;

import com.alralix.hjms.model.BaseResponse;

public class ShareContent extends BaseResponse{
	private static final long serialVersionUID = 3036134966616371488L;
	
	public String imageUrl;
    public String content;
    public String shareUrl;
    public String title;
    
}
