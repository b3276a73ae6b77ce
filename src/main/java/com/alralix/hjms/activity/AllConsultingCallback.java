package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.sysmsg.RecdAgencyData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AllConsultingCallback extends NetManager.ResultCallback<RecdAgencyData> {
    final AllConsultingActivity activity;

    final boolean loadMore;

    AllConsultingCallback(AllConsultingActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onResult(RecdAgencyData recdAgencyData, ResponseInfo<String> responseInfo) {
        activity.pageData = recdAgencyData;
        if (activity.pageData.success) {
            // An empty page shows the no-message layout and leaves dataList and the adapter
            // untouched.
            if (activity.pageData.getData().size() == 0) {
                activity.noMessageLayout.setVisibility(View.VISIBLE);
            } else {
                activity.noMessageLayout.setVisibility(View.GONE);
                if (loadMore) {
                    for (int i = 0; i < activity.pageData.getData().size(); i++) {
                        activity.dataList.add(activity.pageData.getData().get(i));
                    }
                } else {
                    activity.pageNo = 1;
                    activity.dataList = activity.pageData.getData();

                }
                activity.consultingAdapter.update(activity.dataList);
            }
        }
        activity.finishLoading();

        // After a refresh that reports more pages, pageNo goes from 1 to 2 here.
        if (activity.hasMorePages(activity.pageData.getPage())) {
            activity.pageNo++;
            activity.listView.setPullLoadEnable(true);
        } else {
            activity.listView.setPullLoadEnable(false);
        }

    }

    /**
     * On error only the loading state is ended; dataList, pageNo and pull-to-load stay as they
     * were.
     */
    @Override
    public void onError(int errorCode, String msg) {
        activity.finishLoading();

    }
}
