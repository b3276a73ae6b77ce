/*
 * Fills RankingFragment's shared ranking views from a guide-ranking response. On success it stores
 * the response and its data on the fragment, then shows the user's rank, a "最近 30 天" start–end
 * date label and the head picture. It passes the guide count and overall count to updateSummary.
 * Finally it loads the ranking list into lookAdapter, or shows the empty layout when the list is
 * empty. An unsuccessful response changes nothing on screen, and a network error shows the empty
 * layout.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.model.GuideRankingResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ImageOptions;
import com.lidroid.xutils.http.ResponseInfo;

class RankingGuideCallback extends NetManager.ResultCallback<GuideRankingResponse> {

    final RankingFragment rankingFragment;

    RankingGuideCallback(RankingFragment rankingFragment) {
        this.rankingFragment = rankingFragment;
    }

    @Override
    public void onSuccess(GuideRankingResponse dResponse,
                          ResponseInfo<String> responseInfo) {

        rankingFragment.lookData = dResponse;
        if (rankingFragment.lookData.getSuccess()) {

            rankingFragment.summaryData = rankingFragment.lookData.getData();
            // Concatenating "" turns the rank into a String; an int passed straight to setText
            // would be read as a string resource id.
            rankingFragment.tvMyCurrentRanking.setText(rankingFragment.summaryData.getMyRanking().getRownum() + "");
            // 设置时间
            rankingFragment.tvRankingTime.setText("最近 30 天（" + rankingFragment.summaryData.getMyRanking().getStartDate()
                    + "一" + rankingFragment.summaryData.getMyRanking().getEndDate() + "）");

            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .displayImage(rankingFragment.summaryData.getMyRanking().getHeadPic(),
                            rankingFragment.ivRankingHeadIcon, ImageOptions.myIconOptions);
            // updateSummary gets 3 here, while RankingTotalCallback passes 1 with its sign count.
            // The two counts are this user's guide number and the overall count.
            rankingFragment.updateSummary(3, rankingFragment.summaryData.getMyRanking().getGuideNum(),
                    rankingFragment.summaryData.getAllCnt());
            // lookList is read from the same data object as summaryData, so both describe one
            // response.
            rankingFragment.lookList = rankingFragment.lookData.getData().getRanking();

            // A non-empty list refreshes the adapter and shows the list view.
            if (rankingFragment.lookList.size() > 0) {
                rankingFragment.lookAdapter.setList(rankingFragment.lookList);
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
        // Any error hides the list, even if an earlier response had filled it.
        rankingFragment.rankingListView.setVisibility(View.GONE);
        rankingFragment.noMessageLayout.setVisibility(View.VISIBLE);
    }

}
