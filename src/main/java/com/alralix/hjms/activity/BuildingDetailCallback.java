package com.alralix.hjms.activity;

/**
 * 进度详情（从消息按记录 id 取）：回来的数据和按报备 id 取的一样，处理方式也一样。
 */
class BuildingDetailCallback extends ProgressDetailCallback {

	BuildingDetailCallback(ProgressDetailsActivity activity) {
		super(activity);
	}
}
