/*
 * Fills RankingFragment's shared ranking views from a sign ranking response. On success it stores
 * the response and data, then shows rank, the 30-day date label and the head picture. It passes
 * the sign count and overall count to updateSummary. It then loads the ranking list into
 * signAdapter, or shows the empty layout when the list is empty. An unsuccessful response changes
 * nothing on screen, and a network error shows the empty layout.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.model.RankingResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ImageOptions;
import com.lidroid.xutils.http.ResponseInfo;

class RankingTotalCallback extends NetManager.ResultCallback<RankingResponse> {

    final RankingFragment rankingFragment;

    RankingTotalCallback(RankingFragment rankingFragment) {
        this.rankingFragment = rankingFragment;
    }

    @Override
    public void onSuccess(RankingResponse rResponse,
                          ResponseInfo<String> responseInfo) {

        rankingFragment.signData = rResponse;

        if (rankingFragment.signData.getSuccess()) {
            rankingFragment.totalData = rankingFragment.signData.getData();
            // Concatenating "" keeps setText from reading the rank as a resource id.
            rankingFragment.tvMyCurrentRanking.setText(rankingFragment.totalData.getMyRanking().getRownum() + "");
            // 设置时间
            rankingFragment.tvRankingTime.setText("最近 30 天（" + rankingFragment.totalData.getMyRanking().getStartDate() + "一"
                    + rankingFragment.totalData.getMyRanking().getEndDate() + "）");

            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .displayImage(rankingFragment.totalData.getMyRanking().getHeadPic(),
                            rankingFragment.ivRankingHeadIcon, ImageOptions.myIconOptions);
            // The first argument is 1 here and 3 in RankingGuideCallback. The counts are this
            // user's sign number and the overall count.
            rankingFragment.updateSummary(1, rankingFragment.totalData.getMyRanking().getSignNum(),
                    rankingFragment.totalData.getAllCnt());
            // signList is taken from the same data object as totalData.
            rankingFragment.signList = rankingFragment.signData.getData().getRanking();

            // A non-empty list refreshes the adapter and shows the list view.
            if (rankingFragment.signList.size() > 0) {
                rankingFragment.signAdapter.setList(rankingFragment.signList);
                rankingFragment.rankingListView.setVisibility(View.VISIBLE);
                rankingFragment.noMessageLayout.setVisibility(View.GONE);
            } else {
                rankingFragment.rankingListView.setVisibility(View.GONE);
                rankingFragment.noMessageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(int code, String error) {
        // Errors hide the list even if it was filled before.
        rankingFragment.rankingListView.setVisibility(View.GONE);
        rankingFragment.noMessageLayout.setVisibility(View.VISIBLE);
    }
}
