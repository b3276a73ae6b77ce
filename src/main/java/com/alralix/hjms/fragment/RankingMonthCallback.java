/*
 * Fills RankingFragment's shared ranking views from a monthly performance response. On success it
 * stores the response and data, then shows rank, the 30-day date label and the head picture. It
 * writes two styled lines itself rather than calling updateSummary: the one-month amount formatted
 * by formatAmount, and the overall total formatted by formatTotal. It then loads the ranking list
 * into performanceAdapter, or shows the empty layout when the list is empty. An unsuccessful
 * response leaves the views as they were; a network error shows the empty layout.
 */
package com.alralix.hjms.fragment;

import android.text.Html;
import android.view.View;

import com.alralix.hjms.model.CustomerDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ImageOptions;
import com.lidroid.xutils.http.ResponseInfo;

class RankingMonthCallback extends NetManager.ResultCallback<CustomerDataResponse> {

    final RankingFragment rankingFragment;

    RankingMonthCallback(RankingFragment rankingFragment) {
        this.rankingFragment = rankingFragment;
    }

    @Override
    public void onSuccess(CustomerDataResponse lResponse,
                          ResponseInfo<String> responseInfo) {

        rankingFragment.performanceData = lResponse;

        if (rankingFragment.performanceData.getSuccess()) {

            rankingFragment.monthData = rankingFragment.performanceData.getData();
            // The "" concatenation makes the rank a String so setText does not treat it as a
            // resource id.
            rankingFragment.tvMyCurrentRanking.setText(rankingFragment.monthData.getMyRanking().getRownum() + "");
            // 设置时间
            rankingFragment.tvRankingTime.setText("最近 30 天（" + rankingFragment.monthData.getMyRanking().getStartDate() + "一"
                    + rankingFragment.monthData.getMyRanking().getEndDate() + "）");

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(rankingFragment.monthData.getMyRanking().getHeadPic(),
                            rankingFragment.ivRankingHeadIcon, ImageOptions.myIconOptions);

            // 近1月业绩
            rankingFragment.tvRankingMonthCount.setText(Html
                    .fromHtml("<" + "font color=\"#b1b1b1\">近1月业绩：</font><font color=\"#37aeff" + "\">"
                            + rankingFragment.formatAmount(rankingFragment.monthData.getMyRanking().getAssistantManualVal()) + "</font>"
                            + "<font color=\"#b1b1b1" + "\">元</font>"));
            // 总业绩
            rankingFragment.tvRankingAllCount.setText(Html.fromHtml("<"
                    + "font color=\"#b1b1b1\">总业绩：</font><font color=\"#37aeff\">" + rankingFragment.formatTotal((double) rankingFragment.monthData.getAllCnt())
                    + "</font>" + "<font color=\"#b1b1b1\">元</font>"));
            // performanceList comes from the same data object as monthData.
            rankingFragment.performanceList = rankingFragment.performanceData.getData().getRanking();

            // A non-empty list refreshes the adapter and shows the list view.
            if (rankingFragment.performanceList.size() > 0) {
                rankingFragment.performanceAdapter.setList(rankingFragment.performanceList);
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
        // A network error shows the empty layout regardless of what an earlier load displayed.
        rankingFragment.rankingListView.setVisibility(View.GONE);
        rankingFragment.noMessageLayout.setVisibility(View.VISIBLE);
    }

}
