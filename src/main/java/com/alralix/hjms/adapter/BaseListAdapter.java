/*
 * Base for the package's list adapters: it holds the item list, a layout inflater and optional
 * extras (handler, type, download states), and serves counts, items and ids to the list view while
 * each subclass builds its rows in getItemView. The update overloads swap in new data and then
 * fire both the invalidated and the changed notifications. It also carries shared session helpers:
 * getSingleLogin signs the user out and opens the login screen, and submitAppEvent posts a page id
 * and event id to the server when a network is available.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jpush.android.api.JPushInterface;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.BaseDownLoadFragment;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.events.TrackingIds;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseListAdapter<T> extends BaseAdapter implements TrackingIds, AppConstants, ApiPaths {
	public Context context;
	protected final String tag = getClass().getSimpleName();
	protected LayoutInflater inflater;
	/**
	 * Backing list, held by reference; it may be null, and getCount then reports 0.
	 */
	protected List<T> items;
	protected Handler handler;
	/**
	 * Flag stored by update(boolean) for subclasses to read.
	 */
	protected boolean refreshing;
	protected int type;
	protected String name;

	/**
	 * Download state per key, set through the four-argument constructor or the download update
	 * overloads.
	 */
	protected Map<String, BaseDownLoadFragment.DownloadState> downloads;

	/**
	 * Shortest constructor: type stays 0 and handler and downloads stay null.
	 */
	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		// The context must supply the layout inflater service; subclasses inflate their rows
		// through this inflater.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	public BaseListAdapter(Context context, List<T> items, int type, Map<String, BaseDownLoadFragment.DownloadState> downloads) {
		super();
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.type = type;
		this.downloads = downloads;
	}

	public BaseListAdapter(Context context, List<T> items, Handler handler) {
		super();
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.handler = handler;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		// Returns null only when the list is missing; an index out of range still throws from the
		// list.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent is not passed on; subclasses get only the recycled view and the position.
		return getItemView(convertView, position);
	}

	protected abstract View getItemView(View convertView, int position);

	public void update(List<T> items) {
		this.items = items;
		// The invalidated notice tells observers the old data no longer holds, and the changed
		// notice then asks for a redraw; every update overload sends the same pair.
		notifyDataSetInvalidated();
		notifyDataSetChanged();
	}

	public void update(boolean refreshing) {
		this.refreshing = refreshing;
		notifyDataSetInvalidated();
		notifyDataSetChanged();
	}

	public void update(Map<String, BaseDownLoadFragment.DownloadState> downloads) {
		this.downloads = downloads;
		notifyDataSetInvalidated();
		notifyDataSetChanged();
	}

	public void update(List<T> items, Map<String, BaseDownLoadFragment.DownloadState> downloads) {
		this.items = items;
		this.downloads = downloads;
		notifyDataSetInvalidated();
		notifyDataSetChanged();
	}

	/**
	 * Signs the user out locally: clears the app-wide token, then removes every stored user, chat
	 * account, organization, store, sign-in and extra key from the "userInfoData" preferences. A
	 * key that login code adds to that file must also be removed here, or it survives sign-out.
	 */
	public void cleanLoginData() {
		HjmsApp.getInstance().setToken(null);
		//清空登录用户的信息
		PreferenceHelper preferenceHe=new PreferenceHelper(context,"userInfoData");
		preferenceHe.remove("token");

		preferenceHe.remove("UserInfoId");
		preferenceHe.remove("UserInfoUsername");
		preferenceHe.remove("UserInfoPassword");
		preferenceHe.remove("UserInfoPlainPassword");
		preferenceHe.remove("UserInfoSalt");
		preferenceHe.remove("UserInfoSource");

		preferenceHe.remove("UserDetailId");
		preferenceHe.remove("UserDetailUsername");
		preferenceHe.remove("UserDetailPassword");
		preferenceHe.remove("UserDetailSalt");
		preferenceHe.remove("UserDetailNickname");
		preferenceHe.remove("UserDetailIsExchangeShop");
		preferenceHe.remove("UserDetailGender");
		preferenceHe.remove("UserDetailCardId");
		preferenceHe.remove("UserDetailHeadPic");
		preferenceHe.remove("UserDetailSourceType");
		preferenceHe.remove("UserDetailMobile");
		preferenceHe.remove("UserDetailEmail");
		preferenceHe.remove("UserDetailDescription");
		preferenceHe.remove("UserDetailOrgId");
		preferenceHe.remove("UserDetailLocked");
		preferenceHe.remove("UserDetailEmployeeNo");
		preferenceHe.remove("UserDetailOfflineMsgCount");

		preferenceHe.remove("EasemobUsersId");
		preferenceHe.remove("EasemobUsersUserId");
		preferenceHe.remove("EasemobUsersUsername");
		preferenceHe.remove("EasemobUsersPassword");
		preferenceHe.remove("EasemobUsersNickname");
		preferenceHe.remove("EasemobUsersDelFlag");

		preferenceHe.remove("UserOrganizationId");
		preferenceHe.remove("UserOrganizationName");
		preferenceHe.remove("UserOrganizationareaId");
		preferenceHe.remove("UserOrganizationAreaName");
		preferenceHe.remove("UserOrganizationType");
		preferenceHe.remove("UserOrganizationUniquecode");
		preferenceHe.remove("UserOrganizationParentId");
		preferenceHe.remove("UserOrganizationParentIds");
		preferenceHe.remove("UserOrganizationDescription");
		preferenceHe.remove("UserOrganizationLimitEmployeeNo");
		preferenceHe.remove("UserOrganizationAreaLongitud");
		preferenceHe.remove("UserOrganizationAreaLatitude");

		preferenceHe.remove("StoreOrgnizationId");
		preferenceHe.remove("StoreOrgnizationName");
		preferenceHe.remove("StoreOrgnizationAreaId");
		preferenceHe.remove("StoreOrgnizationAreaName");
		preferenceHe.remove("StoreOrgnizationType");
		preferenceHe.remove("StoreOrgnizationUniquecode");
		preferenceHe.remove("StoreOrgnizationParentId");
		preferenceHe.remove("StoreOrgnizationParentIds");
		preferenceHe.remove("StoreOrgnizationDescription");

		preferenceHe.remove("UserOrganizationMobileVisable");

		preferenceHe.remove("UserDetailRoles");

		preferenceHe.remove("SignIsSign");
		preferenceHe.remove("SignLastSign");
		preferenceHe.remove("SignSignCount");
		preferenceHe.remove("AdditionalPoints");
		preferenceHe.remove("AdditionalIsChangeShopApplication");
		preferenceHe.remove("AdditionalMaxRecommendCount");
		preferenceHe.remove("AdditionalMsgCount");
		preferenceHe.remove("AdditionalConfirmShowTrack");
		preferenceHe.remove("AdditionalTrystCarEnable");
		preferenceHe.remove("AdditionalCustomerSource");
		preferenceHe.remove("AdditionalShareRange");
		preferenceHe.remove("AdditionalAddressId");
		preferenceHe.remove("CustomerServiceTelId");
		preferenceHe.remove("CustomerServiceTelCityId");
		preferenceHe.remove("CustomerServiceTelTel");
		preferenceHe.remove("CustomerServiceTelCityName");

		preferenceHe.remove("UserInfoLastLoginTime");
		preferenceHe.remove("UserInfoLastLoginIp");
		preferenceHe.remove("UserInfoLastActiveTime");
		preferenceHe.remove("UserInfoisAllowUpdateUsername");
		preferenceHe.remove("UserInfoRole");
		preferenceHe.remove("UserInfoLoginEntry");
	}
	//  清空登录状态并跳转到登录页
	public void getSingleLogin(){
		Intent intent=new Intent(context,LoginActivity.class);
		PreferenceHelper firstLoginPh = new PreferenceHelper(context, "firstLogin");
		firstLoginPh.putBoolean("isFirst", false);
		PreferenceHelper loginInfoPh = new PreferenceHelper(context, "loginInfo");
		loginInfoPh.remove("loginstatus");
		//同时停止极光的推送
		JPushInterface.stopPush(context);
		ToastUtil.show(context.getResources().getString(R.string.no_login_toast));
		cleanLoginData();//清空登录数据
		((BaseActivity)context).launch(intent);//启动登录页
		HjmsApp.getInstance().finishActivitiesExceptLogin();
		// The main screen instance can be null if it was never created or is already gone, so it
		// is finished only when present.
		if(MainActivity.getInstance()!=null){
			MainActivity.getInstance().finish();
		}
	}

	/**
	 * When there is no network it returns at once, sends no request and does not touch pd.
	 * Otherwise the params map names the endpoint under the messagename key along with the page
	 * and event ids, and the reply goes to an AppEventCallback whose callbacks do nothing.
	 */
	protected void submitAppEvent(final LoadingDialog pd, final String pageId, final String eventId) {
		if (NetManager.isNetworkAvailable(context)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("messagename", "api/appevent/add");
			params.put("pageId", pageId);
			params.put("eventId", eventId);
			NetManager.create()
					.sendRequest(params, new NetManager.ApiCallback(BaseResponse.class, new AppEventCallback(this), pd, false, false));
		}
	}
}
