/*
 * Handles a tap on a second-level district in the filter popup. It closes the popup and finds the
 * parent area from popupAreaAdapter's selected index. It then passes the parent id, the sub id and
 * a display name to onAreaSelected. The tapped position is saved and highlighted in
 * popupDistrictAdapter before that call.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

class HouseAroundSubItemClickListener implements AdapterView.OnItemClickListener {
    final HouseAroundActivity activity;

    HouseAroundSubItemClickListener(HouseAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.filterPopup.dismiss();
        // Both ids start at 0; secondId stays 0 when the parent's sub-list is null or empty.
        int firstId = 0;
        int secondId = 0;
        // 获取当前选项之父类所在id值以备用
        int id2 = activity.popupAreaAdapter.getSelectedIndex();
        // 获取该选项之父类id并保存下来
        firstId = activity.priceAreaList.get(id2).getId();

        // 获取二级菜单当前选项id并保存下来
        if (activity.priceAreaList.get(id2).getSecondList() != null
                && activity.priceAreaList.get(id2).getSecondList().size() > 0) {
            // position is taken as an index into the parent's sub-list, so it must be within that
            // list's size.
            secondId = activity.priceAreaList.get(id2).getSecondList().get(position).getId();
        }

        // 如果存在二级菜单则返回所选择的二级菜单的名称
        String districtName = null;
        // A sub-item whose id is -1 is reported under the parent's name. With no sub-list,
        // secondId is 0 and districtName stays null.
        if (secondId == -1) {
            districtName = activity.priceAreaList.get(id2).getName();
        } else if (activity.priceAreaList.get(id2).getSecondList() != null
                && activity.priceAreaList.get(id2).getSecondList().size() > 0) {
            districtName = activity.priceAreaList.get(id2).getSecondList().get(position).getName();
        }

        // The saved position is the raw list index, not the sub-item's id.
        activity.selectedSubDistrictId = position;
        activity.popupDistrictAdapter.setSelectedPosition(position);
        activity.popupDistrictAdapter.notifyDataSetChanged();
        // 点击获取list
        activity.onAreaSelected(firstId, secondId, districtName);
    }
}
