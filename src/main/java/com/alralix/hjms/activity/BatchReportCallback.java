/*
 * Handles the server's reply to a batch building report sent from FastReportActivity and picks the
 * next screen. When no building failed, it clears the app-wide recent and top lists and opens
 * ReportRecordActivity. When some failed, it names each failed building from the activity's
 * selection, stores the failed list app-wide and opens ReportPromptActivity with the counts and
 * the customer's name and phone. It reads the activity's fields directly, so they must still hold
 * the submitted values when the reply arrives.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.adapter.BuildingAdapter;
import com.alralix.hjms.model.building.FailBuilding;
import com.alralix.hjms.model.building.ReportBaseData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

/**
 * The NetManager.ResultCallback for logic after success or fail in batch reporting callback.
 */
class BatchReportCallback extends NetManager.ResultCallback<ReportBaseData> {

    /**
     * A reference to containing activity.
     */
    private final FastReportActivity activity;

    /**
     * Constructor
     *
     * @param activity
     */
    BatchReportCallback(FastReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReportBaseData response, ResponseInfo<String> responseInfo) {
        if (response.success) {
            // An empty fail list in a successful reply means every selected building was accepted.
            if (response.getData().getFailBuildingList().size() == 0) {
                HjmsApp.getInstance().setRecentList(null);
                HjmsApp.getInstance().setTopList(null);
                activity.showTitle(response.msg);
                Intent intent = new Intent(activity.context, ReportRecordActivity.class);
                intent.putExtra("viewpageId",1);
                activity.launch(intent);
            } else {
                List<FailBuilding> failList = response.getData().getFailBuildingList();
                // Copies each building name from the selected building with the same id; the
                // nested scan costs failures times selections, e.g. 3 failures against 10
                // selections is 30 comparisons, and a failure with no match keeps its name unset.
                for (int i = 0; i < failList.size(); i++) {
                    for (int j = 0; j < activity.selectedBuildings.size(); j++) {
                        if (activity.selectedBuildings.get(j).buildingId.equals(failList.get(i).buildingId)) {
                            failList.get(i).setBuildingName(activity.selectedBuildings.get(j).buildingName);
                        }
                    }
                }
                // pageSize is a static field of BuildingAdapter, so this count is seen by every
                // adapter instance.
                BuildingAdapter.pageSize = response.getData().getCount();

                // The named fail list is stored app-wide through setFavoriteList before
                // ReportPromptActivity starts.
                HjmsApp.getInstance().setFavoriteList(failList);
                LogUtil.debug("prf", "list = " + failList);
                Intent intent = new Intent(activity.context, ReportPromptActivity.class);
                // The success count comes from the server, while the fail count is the size of the
                // returned list.
                intent.putExtra("success", response.getData().getSuccessCount());
                intent.putExtra("fail", failList.size());
                intent.putExtra("name", activity.nameEdit.getText().toString());
                // customerId is sent only when it is non-empty, for example after
                // CustomerIdCallback has set it.
                if (!TextUtils.isEmpty(activity.customerId)) {
                    intent.putExtra("customerId", activity.customerId);
                }
                // The full number comes from phoneEdit when mobileVisible is 0 or the report came
                // from search; otherwise the two segments are joined around four asterisks, e.g.
                // 138 and 5678 give 138****5678.
                if (activity.mobileVisible == 0 || activity.fromSearch) {
                    intent.putExtra("phone", activity.phoneEdit.getText().toString());
                } else {
                    intent.putExtra("phone", activity.phone1Edit.getText().toString()+"****"+activity.phone2Edit.getText().toString());
                }
                activity.launch(intent);
            }
        } else {
            // A refused report shows the server message and still updates pageSize, without
            // leaving the screen.
            activity.showTitle(response.msg);
            BuildingAdapter.pageSize = response.getData().getCount();
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {

    }
}
