/*
 * Maps a tap in ProjectRecommendsActicity's related list to openRecommendDetail, passing a new
 * Intent with the item's id, title and position.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.sysmsg.RecommendItem;

/**
 * 推荐内容详情：点相关推荐的一条，打开它的详情（或它指向的楼盘、网页）。
 */
class RelatedRecdItemClickListener implements AdapterView.OnItemClickListener {
	final ProjectRecommendsActicity activity;

	RelatedRecdItemClickListener(ProjectRecommendsActicity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes relateRecdList directly. This is the same list ProjectRecommendCallback
		// refills for the adapter.
		RecommendItem item = activity.relateRecdList.get(position);
		activity.openRecommendDetail(new Intent(), item.getId(), item.getTitle(), position);
	}
}
