/*
 * Handles the network result of loading confirm users for a building in a VisitCustomerDialog. The
 * response is stored on the dialog first. On success with a non-empty list, that list goes to the
 * first customer if a customer list exists, or else to the building whose id matches, and then the
 * confirm user dialog opens with it. onError does nothing.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.bean.house.BuildingConfirmResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class VisitBuildingConfirmCallback extends NetManager.ResultCallback<BuildingConfirmResponse> {

    final String buildingId;
    final VisitCustomerDialog visitDialog;

    VisitBuildingConfirmCallback(VisitCustomerDialog dialog, String buildingId) {
        this.visitDialog = dialog;
        this.buildingId = buildingId;
    }

    @Override
    public void onSuccess(BuildingConfirmResponse responseInfo, ResponseInfo<String> json) {
        visitDialog.unusedBean = responseInfo;

        if (visitDialog.unusedBean.success && visitDialog.unusedBean.getData().size() != 0) {
            // customerList takes precedence: when it is non-null, buildingList is not searched,
            // even if customerList is empty.
            if (visitDialog.customerList != null) {
                if (visitDialog.customerList.size() > 0) {
                    visitDialog.customerList.get(0).setmConfirmListBeans(visitDialog.unusedBean.getData());
                }
            }
            else if (visitDialog.buildingList != null) {
                // Stops at the first building whose id equals buildingId; when none matches, no
                // building receives the list.
                for (int i = 0; i < visitDialog.buildingList.size(); i ++) {
                    if (buildingId.equals(visitDialog.buildingList.get(i).getBuildingId())) {
                        visitDialog.buildingList.get(i).setConfirmListBeans(visitDialog.unusedBean.getData());
                        break;
                    }
                }
            }
            visitDialog.showConfirmUserDialog(visitDialog.unusedBean.getData());
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {

    }
}
