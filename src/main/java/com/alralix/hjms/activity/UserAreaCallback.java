/*
 * Handles a user-info reply for the personal info screen. On success it refreshes the shared user
 * info and copies the organization's area name and id into the app as the current city. It then
 * fills the area, store and staff-code views. Errors and unsuccessful replies change nothing.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.net.ResultCallback;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.lidroid.xutils.http.ResponseInfo;

class UserAreaCallback extends ResultCallback<UserInfoResult>
{
	final PersonalInfoActivity activity;

	UserAreaCallback(PersonalInfoActivity infoActivity)
	{
		this.activity = infoActivity;
	}

	@Override
	public void onError(int code, String message)
	{
	}

	@Override
	public void onSuccess(UserInfoResult result, ResponseInfo<String> responseInfo)
	{
		if (result.getSuccess())
		{
			UserInfo.refreshUserInfo(result.getData());
			String areaName = this.activity.userInfo.getUser().getOrg().getAreaName();
			HjmsApp.getInstance().setCityName(areaName);
			HjmsApp.getInstance().setCityId(this.activity.userInfo.getUser().getOrg().getAreaId());
			// Coordinates are copied only for a user with an organization whose latitude is
			// non-empty and not the string "0.0"; otherwise the app's earlier coordinates stay.
			if ((HjmsApp.getInstance().hasOrganization()) && (!TextUtils.isEmpty(this.activity.userInfo.getUser().getOrg().getAreaLatitude())) && (!"0.0".equals(this.activity.userInfo.getUser().getOrg().getAreaLatitude())))
			{
				HjmsApp.getInstance().setCityLatitude(this.activity.userInfo.getUser().getOrg().getAreaLatitude());
				HjmsApp.getInstance().setCityLongitude(this.activity.userInfo.getUser().getOrg().getAreaLongitude());
			}
			// A null area name leaves the area text as it was.
			if (areaName != null)
				this.activity.areaText.setText(areaName);
			if (!TextUtils.isEmpty(this.activity.userInfo.getUser().getOrg().getName()))
				this.activity.storeText.setText(this.activity.userInfo.getUser().getOrg().getName());
			// The staff-code row is visible only while the app reports an organization.
			if (HjmsApp.getInstance().hasOrganization())
				this.activity.staffCodeLayout.setVisibility(View.VISIBLE);
			else
				this.activity.staffCodeLayout.setVisibility(View.GONE);
		}
	}
}
