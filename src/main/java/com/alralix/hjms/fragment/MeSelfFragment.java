/*
 * Drives the personal tab. The first time its view is created, it fills a six-entry grid, routes
 * the clickable views to onClick and paints the header from the user data cached in the app.
 * refreshAll sends user-info, unread-count and version requests, each with its own callback object
 * given this fragment. allLoaded is true once userInfoLoaded, unreadLoaded and versionLoaded are
 * all set. onResume always repaints from cached data, then reloads only when the myPage key in the
 * shared isRefresh preference is set; otherwise it just recomputes the badge. A receiver for
 * HjmsApp.NOTIFY_ACTION is registered only between onStart and onStop.
 */
package com.alralix.hjms.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MessageListActivity;
import com.alralix.hjms.activity.MyAppraiseActivity;
import com.alralix.hjms.activity.MyHouseActivity;
import com.alralix.hjms.activity.PersonalInfoActivity;
import com.alralix.hjms.activity.SettingActivity;
import com.alralix.hjms.adapter.MeSelfGridAdapter;
import com.alralix.hjms.bean.message.UnreadCountResponse;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.model.AdditionalInfo;
import com.alralix.hjms.model.CustomerServiceTel;
import com.alralix.hjms.model.GridViewItem;
import com.alralix.hjms.model.ShareInfo;
import com.alralix.hjms.model.UpdateResponse;
import com.alralix.hjms.model.UserDetail;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.share.ShareInfoDialog;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.CircleImageView;
import com.alralix.hjms.view.MyGridView;
import com.alralix.hjms.view.ShakeDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的：个人信息、签到、积分、业绩、排行榜、工作报表、日程、收藏、设置、客服电话、分享
 */
public class MeSelfFragment extends BaseFragment implements View.OnClickListener {

	// === views ===

	private TextView badgeText;
	private CircleImageView headImage;
	private TextView nameText;
	private TextView storeText;
	private TextView pointsText;
	// 未签到时显示“签到”，签到后显示“已签到”
	TextView signInView;
	TextView signedInView;
	private MyGridView itemGrid;

	/**
	 * Shared by the bind-store and call dialogs; each one replaces the reference with a newly
	 * built dialog.
	 */
	ShakeDialog shakeDialog;

	// === data ===

	UserInfo userInfoHolder;
	// 分享应用的文案和链接，来自版本接口
	ShareInfo shareInfo;
	UpdateResponse updateResponse;
	/**
	 * System-message count only; updateBadge adds the chat unread count to it.
	 */
	int unreadCount;
	private List<GridViewItem> gridItems = new ArrayList<GridViewItem>();

	boolean userInfoLoaded, unreadLoaded, versionLoaded;

	private BroadcastReceiver pushReceiver = new PushBroadcastReceiver(this);
	private PreferenceHelper refreshPrefs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// When rootView is already set, the existing view is returned as is, so the grid is filled
		// and the listeners are wired once per fragment instance.
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_meself_tab, container, false);
		initViews();
		return rootView;
	}

	private void initViews() {
		refreshPrefs = new PreferenceHelper(hostActivity, "isRefresh");
		userInfoHolder = app.getUserData();

		badgeText = (TextView) findView(R.id.tv_meself_badge);
		headImage = (CircleImageView) findView(R.id.iv_meself_head);
		nameText = (TextView) findView(R.id.tv_meself_name);
		storeText = (TextView) findView(R.id.tv_meself_store);
		pointsText = (TextView) findView(R.id.tv_meself_points);
		signInView = (TextView) findView(R.id.tv_meself_sign);
		signedInView = (TextView) findView(R.id.tv_meself_signed);

		// 顺序与 MeSelfItemClickListener 的 position 对应
		gridItems.add(new GridViewItem(R.mipmap.icon_money_show, "我的业绩"));
		gridItems.add(new GridViewItem(R.mipmap.collect_button, "我的楼盘"));
		gridItems.add(new GridViewItem(R.mipmap.remind_blue, "我的日程"));
		gridItems.add(new GridViewItem(R.drawable.main_workreport_bg, "工作报表"));
		gridItems.add(new GridViewItem(R.mipmap.exchange_success, "积分商城"));
		gridItems.add(new GridViewItem(R.mipmap.ranking_first, "排行榜"));
		itemGrid = (MyGridView) findView(R.id.gv_meself_items);
		itemGrid.setAdapter(new MeSelfGridAdapter(hostActivity, gridItems));
		itemGrid.setOnItemClickListener(new MeSelfItemClickListener(this));

		findView(R.id.fl_meself_message).setOnClickListener(this);
		findView(R.id.ll_meself_profile).setOnClickListener(this);
		signInView.setOnClickListener(this);
		findView(R.id.tv_meself_appraise).setOnClickListener(this);
		findView(R.id.tv_meself_download).setOnClickListener(this);
		findView(R.id.tv_meself_service).setOnClickListener(this);
		findView(R.id.tv_meself_share).setOnClickListener(this);
		findView(R.id.tv_meself_setting).setOnClickListener(this);

		// Paints the header once at creation; onResume repaints it each time the tab resumes.
		refreshUserView();
	}

	@Override
	public void onStart() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(HjmsApp.NOTIFY_ACTION);
		hostActivity.registerReceiver(pushReceiver, filter);
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 个人信息页改过的资料直接显示
		refreshUserView();
		// The myPage flag is cleared before loading, so one request gives one reload.
		// resetLoadFlags runs first, so allLoaded is false until all three flags are set again.
		if (refreshPrefs.getBoolean("myPage", false)) {
			refreshPrefs.putBoolean("myPage", false);
			resetLoadFlags();
			refreshAll();
		} else {
			updateBadge();
		}
	}

	@Override
	public void onStop() {
		// Must match the registration in onStart; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		hostActivity.unregisterReceiver(pushReceiver);
		super.onStop();
	}

	public boolean allLoaded() {
		return userInfoLoaded && unreadLoaded && versionLoaded;
	}

	public void resetLoadFlags() {
		userInfoLoaded = false;
		unreadLoaded = false;
		versionLoaded = false;
	}

	/**
	 * 刷新个人信息、未读数和分享信息
	 */
	public void refreshAll() {
		// Unlike IndexFragment.reloadData, nothing is posted to a handler when offline; only the
		// network error is shown.
		if (!NetManager.isNetworkAvailable(hostActivity)) {
			showNetworkError();
			return;
		}
		loadUserInfo();
		loadUnreadCount();
		loadVersion();
	}

	private void loadUserInfo() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "userinfo");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(UserInfoResult.class,
				new UserInfoRefreshCallback(this), (MainActivity) hostActivity, false, false));
	}

	void loadUnreadCount() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/sysmsg/unreadcnt");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(UnreadCountResponse.class,
				new MeSelfUnreadCountCallback(this), (MainActivity) hostActivity, false, false));
	}

	private void loadVersion() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/msversion/android");
		// showShareDialog refuses to open while shareInfo is still null, so sharing waits on this
		// version request being handled.
		params.put("vcode", String.valueOf(AppConfig.versionCode));
		params.put("source", "1");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(UpdateResponse.class,
				new VersionCallback(this), (MainActivity) hostActivity, false, false));
	}

	private void signIn() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/agencySign");
		params.put("messagegroup", "user");
		// Unlike the other requests in this class, this one passes true as the fourth argument,
		// the slot IndexFragment.loadEstates fills from its showDialog flag.
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(UserResult.class,
				new SignInCallback(this), (MainActivity) hostActivity, true, false));
	}

	/**
	 * 用 App 里的用户信息刷新头像、姓名、门店、积分、签到状态
	 */
	void refreshUserView() {
		userInfoHolder = app.getUserData();
		// The user object is dereferenced without a null check; org and additional are
		// null-checked below.
		UserDetail user = userInfoHolder.getUser();
		ImageLoader.getInstance().displayImage(user.getHeadPic(), headImage, ImageOptions.myIconOptions);
		nameText.setText(user.getNickname());
		// An org with id 0 counts as no store, the same as a null org, and both show the
		// unbound-store text.
		if (user.getOrg() != null && user.getOrg().getId() != 0) {
			storeText.setText(user.getOrg().getName());
		} else {
			storeText.setText("未绑定门店");
		}
		AdditionalInfo additional = user.getAdditional();
		// With no additional info, the points text and both sign views keep whatever they showed
		// before.
		if (additional != null) {
			pointsText.setText("积分：" + additional.getPoints());
			// A null sign object counts as not signed, so the sign-in button is shown and the
			// signed label is hidden.
			boolean signed = additional.getSign() != null && additional.getSign().getIsSign();
			signedInView.setVisibility(signed ? View.VISIBLE : View.GONE);
			signInView.setVisibility(signed ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * 系统消息未读数 + 聊天未读数
	 */
	void updateBadge() {
		int count = unreadCount + ChatProxy.getInstance().getTotalUnreadCount();
		if (count > 0) {
			// Example: 40 system messages plus 60 chat messages give 100, shown as 99+.
			badgeText.setText(count > 99 ? "99+" : count + "");
			badgeText.setVisibility(View.VISIBLE);
		} else {
			badgeText.setVisibility(View.GONE);
		}
	}

	void openActivity(Bundle extras, Class<?> target) {
		Intent intent = new Intent(hostActivity, target);
		// null extras open the target with a bare intent; every call in onClick passes null.
		if (extras != null) {
			intent.putExtras(extras);
		}
		launch(intent);
	}

	/**
	 * 未绑定门店时的提示，确认后去绑定门店
	 */
	void showBindDialog() {
		shakeDialog = new ShakeDialog(hostActivity, R.layout.normal_dialog, new MeSelfStoreDialogListener(this));
		shakeDialog.setDismissible(false);
		shakeDialog.setTitleText("提示");
		shakeDialog.setContentText("对不起，您还没有绑定门店，请先到[个人信息]绑定门店。");
		shakeDialog.setButtonTexts("绑定门店", "取消");
		shakeDialog.show();
	}

	/**
	 * 客服电话：取当前城市的，没有则取第一个
	 */
	private void showCallDialog() {
		AdditionalInfo additional = app.getUserData().getUser().getAdditional();
		// A null additional counts as an empty list and gives the no-number toast; the list
		// returned by getCustomerServiceTel is not null-checked.
		List<CustomerServiceTel> tels = additional == null ? new ArrayList<CustomerServiceTel>()
				: additional.getCustomerServiceTel();
		if (tels.isEmpty()) {
			showToast("暂无客服电话");
			return;
		}
		// Starts with the first entry and overwrites it on each city match, so with several
		// matches the last one wins. Example: entries for cities 1, 2 and 2 with current city 2
		// give the third number.
		String tel = tels.get(0).getTel();
		for (CustomerServiceTel serviceTel : tels) {
			if (serviceTel.getCityId() == app.getCityId()) {
				tel = serviceTel.getTel();
			}
		}
		shakeDialog = new ShakeDialog(hostActivity, R.layout.normal_dialog, new CallPhoneDialogListener(this, tel));
		shakeDialog.setDismissible(false);
		shakeDialog.setContentText("确定呼叫" + tel + "？");
		shakeDialog.setButtonTexts("呼叫", "取消");
		shakeDialog.show();
	}

	/**
	 * 分享应用：文案和链接来自版本接口
	 */
	private void showShareDialog() {
		if (shareInfo == null) {
			showToast("暂时不能分享");
			return;
		}
		// ShareSDK is initialised on every tap, before the dialog is built.
		ShareSDK.initSDK(hostActivity);
		ShareInfoDialog dialog = new ShareInfoDialog(hostActivity, shareInfo, hostActivity, false, "", 1, 1, "",
				(MainActivity) hostActivity);
		// Gravity is set on the dialog's window before show, which places it at the bottom of the
		// screen.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here do nothing. The grid entries use MeSelfItemClickListener instead.
		switch (v.getId()) {
		case R.id.fl_meself_message:
			openActivity(null, MessageListActivity.class);
			break;
		case R.id.ll_meself_profile:
			openActivity(null, PersonalInfoActivity.class);
			break;
		case R.id.tv_meself_sign:
			signIn();
			break;
		case R.id.tv_meself_appraise:
			openActivity(null, MyAppraiseActivity.class);
			break;
		case R.id.tv_meself_download:
			openActivity(null, MyHouseActivity.class);
			break;
		case R.id.tv_meself_service:
			showCallDialog();
			break;
		case R.id.tv_meself_share:
			showShareDialog();
			break;
		case R.id.tv_meself_setting:
			openActivity(null, SettingActivity.class);
			break;
		}
	}
}
