/*
 * Handles a row tap in BuildingConfirmDialog: marks the row in the adapter, stores the tapped bean
 * as the dialog's selection and on every customer record with the dialog's customer id, then
 * notifies the listener and dismisses.
 */
package com.alralix.hjms.view;

import android.view.View;
import android.widget.AdapterView;

class BuildingItemClickListener implements AdapterView.OnItemClickListener {
    final BuildingConfirmDialog dialog;

    BuildingItemClickListener(BuildingConfirmDialog buildingConfirmDialog) {
        dialog = buildingConfirmDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.adapter.setPosition(position);
        dialog.selectedBuilding = dialog.buildings.get(position);
        for (int i = 0; i < dialog.customerRecords.size(); i++) {
            if (dialog.customerRecords.get(i).getCustomerId().equals(dialog.customerId)){
                 dialog.customerRecords.get(i).setmConfirmListBean(dialog.selectedBuilding);
            }
        }
        // Reports the position given to the dialog's constructor, not the tapped row.
        dialog.listener.onBuildingConfirmed(dialog.selectedIndex);
        dialog.dismiss();
    }
}
