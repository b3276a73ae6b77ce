/*
 * Completes an address save for ModifyAddressActivity. On success it sets a result for the caller
 * and closes the screen. On failure it shows the server message, and on a network error it shows a
 * fixed toast.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class ModifyAddressCallback extends NetManager.ResultCallback<StringDataResponse> {

	final ModifyAddressActivity activity;

	ModifyAddressCallback(ModifyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(StringDataResponse response, ResponseInfo<String> info) {
		if (response.success) {
			// An edit returns result code 402 carrying the edited user, mobile and address.
			if (!activity.isAddAddress){ // 修改
				Intent intent = new Intent(activity, MyAddressActivity.class); // 将数据带回去
				intent.putExtra("receiverUser",activity.receiverUser);
				intent.putExtra("receiverMobile",activity.receiverMobile);
				intent.putExtra("receiverAddress",activity.receiverAddress);
				activity.setResult(402,intent);    // 回传结果
			}else { //增加
				// A new address returns 401. With no fromActivity the intent carries no extras,
				// while ScoreStoreActivity and CommodityDetailActivity callers also get goodsId
				// and the new address id from the response data.
				if (TextUtils.isEmpty(activity.fromActivity)){
					Intent intent = new Intent(activity, MyAddressActivity.class); // 请求刷新
					activity.setResult(401,intent); // 回传结果
				}else {
					// Any other fromActivity value sets no result, yet the screen still finishes.
					if (activity.fromActivity.equals("ScoreStoreActivity")){
						Intent intent = new Intent(activity, ScoreStoreActivity.class);
						intent.putExtra("goodsId",activity.goodsId); // 商品id
						intent.putExtra("addressId",response.getData()); // 地址id
						activity.setResult(401,intent); // 回传结果
					}else if (activity.fromActivity.equals("CommodityDetailActivity")){
						Intent intent = new Intent(activity, CommodityDetailActivity.class);
						intent.putExtra("goodsId",activity.goodsId); //商品id
						intent.putExtra("addressId",response.getData());//地址id
						activity.setResult(401,intent); // 回传结果
					}
				}
			}

			activity.finish();
		} else {
			activity.showToast(response.getMsg());
		}
	}
	@Override
	public void onError(int code, String msg) {
		activity.showToast("网络异常");
	}
}
