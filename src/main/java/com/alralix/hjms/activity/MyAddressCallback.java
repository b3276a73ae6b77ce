/*
 * Decides what MyAddressActivity shows after loading the address list. It shows the detail view
 * when a real address exists and the add-address view when none does. A failed reply or an error
 * shows the no-network layout.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.address.AddressBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class MyAddressCallback extends NetManager.ResultCallback<AddressBaseData> {

	final MyAddressActivity activity;

	MyAddressCallback(MyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(AddressBaseData baseData, ResponseInfo<String> info) {
        if (baseData.success) { // 这边判断是否含有地址的情况。

			activity.addresses = baseData.getData();
			// An empty list and a first entry with id 0 both count as having no address.
			if (activity.addresses.size() > 0 && activity.addresses.get(0).getId() != 0) { // 有地址的情况
				activity.showAddressDetail();

			} else {
				// 没有地址
				activity.showAddAddressView();
			}
		} else {
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError(int code, String msg) {
		activity.noNetworkLayout.setVisibility(View.VISIBLE);
	}
}
