/*
 * Fills ProgressDetailsActivity from a report-detail reply by copying fields of the first building
 * entry and of the customer into the activity. refreshUi then redraws the page from those fields.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.model.CustomerDetailsData;
import com.alralix.hjms.model.PhoneBean;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.report.ReportDetailBaseData;
import com.alralix.hjms.report.ReportDetailData;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 进度详情（按报备 id 取）：取回报备详情后，用它的第一个楼盘作为当前显示的进度，记下二维码链接、客户名和
 * 电话，然后刷新页面；失败时显示服务器提示，网络出错时显示无网络布局。
 */
class ProgressDetailCallback extends NetManager.ResultCallback<ReportDetailBaseData> {
	final ProgressDetailsActivity activity;

	ProgressDetailCallback(ProgressDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ReportDetailBaseData result, ResponseInfo<String> responseInfo) {
		// The whole reply is stored before any checks, even when it proves unusable below.
		activity.customerDetail = result;
		ReportDetailData data = result.getData();
		// An unsuccessful reply, or one with no data or no buildings, shows the server message and
		// returns. The fields copied earlier and the page stay unchanged.
		if (!result.getSuccess() || data == null || data.getBuildingList() == null
				|| data.getBuildingList().isEmpty()) {
			ToastUtil.show(result.getMsg());
			return;
		}
		CustomerDetailsData details = data.getBuildingList().get(0);
		activity.details = details;
		activity.showUrl = details.getShowURL();
		activity.customerId = details.getBuildingCustomerId();
		activity.url = details.getUrl();
		activity.customerName = data.getCustomerName();
		if (data.getPhoneList() != null && !data.getPhoneList().isEmpty()) {
			PhoneBean phone = data.getPhoneList().get(0);
			// Only the first phone is used, in its hidden form. With no phones, customerPhone
			// keeps its previous value.
			activity.customerPhone = phone.getHidingPhone();
		}
		activity.refreshUi();
	}

	@Override
	public void onError(int errorNo, String strMsg) {
		activity.noWifiLayout.setVisibility(View.VISIBLE);
	}
}
