/*
 * Pairs a group label with its CityMapDocList; getDoclist creates an empty list holder when none
 * is set, so it never returns null and callers can chain getDoclist().getDocs() without null
 * checks.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

public class CityMapGroup implements Serializable {
	private static final long serialVersionUID = 4284916500017982338L;

	// 数据集合分组名
	private String groupValue;

	// 分组下文档列表
	private CityMapDocList doclist;

	public String getGroupValue() {
		return groupValue;
	}

	public void setGroupValue(String groupValue) {
		this.groupValue = groupValue;
	}

	public CityMapDocList getDoclist() {
		if (doclist == null) {
			doclist = new CityMapDocList();
		}
		return doclist;
	}

	public void setDoclist(CityMapDocList doclist) {
		this.doclist = doclist;
	}

}
