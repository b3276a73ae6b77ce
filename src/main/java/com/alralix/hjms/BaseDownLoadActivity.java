/*
 * Downloads estate details and their images for offline use, and sends several estate-related API
 * requests whose responses go to separate callback classes. startDownload stores a DownloadState
 * in the app-wide task map under the house id, then starts a BitmapDownloadHelper over the image
 * URLs from collectImageUrls. The helper reports back through the onComplete, onFailure, onDone,
 * onAllSuccess and onAnyFailure methods. Each of these removes the task entry, adds or deletes
 * files under cacheDir/HuiJin2/<userId> (building/building.txt, image/<id>_building,
 * image/<id>_update_building, buildingDetail/<id>_building.txt), and most of them post Messages to
 * the handler.
 */
package com.alralix.hjms;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.alralix.hjms.activity.BuildingBaseActivity;
import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.adapter.SearchAutoAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.chat.bitmap.BitmapDownloadHelper;
import com.alralix.hjms.chat.bitmap.BitmapSaveHelper;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.BuildingInfoResponse;
import com.alralix.hjms.model.DownloadBean;
import com.alralix.hjms.model.ImageBean;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BuildingFileUtil;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseDownLoadActivity extends BuildingBaseActivity implements BuildingFiles,
		BitmapDownloadHelper.ProgressCallback, BitmapDownloadHelper.AllDoneCallback,
		BitmapDownloadHelper.FinishCallback, ImageOptions {

	DownloadBean downloadBean;

	/**
	 * Uses the runtime class name, so log lines name the concrete subclass rather than this base
	 * class.
	 */
	String tag = this.getClass().getName();

	protected Dialog loadingDialog;

	/**
	 * These codes go into Message.arg1 and tell the handler how to read msg.obj: with code 2 (list
	 * changed) obj is the list adapter, and with codes 0, 1, 3 and 4 (success, failure, update
	 * success, update failure) it is the Building.
	 */
	private int msgSuccess = 0;

	private int msgFailure = 1;

	private int msgUpdateSuccess = 3;

	private int msgUpdateFailure = 4;

	private int msgListChanged=2;

	/**
	 * Download results reach the screen only through Messages posted here, never by calling the
	 * adapter directly.
	 */
	Handler handler = new DownloadHandler(this);

	protected boolean isDownloading=false;

	/**
	 * Registers and starts one image download per house. The houseID must equal the string form of
	 * building.id, because every completion callback looks the entry up and removes it by
	 * ""+building.id.
	 */
	final void startDownload(String houseID, BuildingInfoResponse houseInfo, Building building, BuildingListAdapter listAdapter, boolean isAutoUpdate, String houseDetail) {

		// If a task already exists for this id, nothing happens, so a second tap while downloading
		// does not start a duplicate.
		if (HjmsApp.getInstance().getDownloadTasks().get(houseID) == null) {
			BaseDownLoadFragment.DownloadState state = new BaseDownLoadFragment.DownloadState();
			// The image list includes the static-map picture only if building.mapImgUrl is already
			// set, as parseBuilding does.
			state.task = new BitmapDownloadHelper(5, collectImageUrls(houseInfo, building));
			state.key = houseID;
			state.houseDetail = houseDetail;
			// The state is stored before the helper starts, so a fast callback can still find it;
			// onAllSuccess reads houseDetail from this entry.
			HjmsApp.getInstance().getDownloadTasks().put(houseID, state);
			state.task.startDownload(isAutoUpdate, building);
			// An auto-update registers this activity with checkFinish, and a first download
			// registers it with monitorProgress; both pass the building and adapter that later
			// come back in the callbacks.
			if (isAutoUpdate){
				state.task.checkFinish(this, building, listAdapter);
			}else{
				state.task.monitorProgress(this, building, listAdapter);
			}
		}
	}

	public void downloadEstateDetail(final Building building, final BuildingListAdapter listAdapter) {
		// The detail request goes out only when BuildingFileUtil reports that the saved building
		// list has not reached its limit; otherwise the method does nothing and gives no message.
		if(BuildingFileUtil.isBuildingLimitReached(context,
				HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
						+ HjmsApp.getInstance().getUserData().getUser().getId()
						+ File.separator + "building" + File.separator + "building.txt")==false){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("messagename", "api/agency/estate/findEstateDetail");
			params.put("estateId", "" + building.id);
			params.put("download", "1");
			// The response is handled by HouseDownloadCallback, which gets this activity, the
			// building and the adapter.
			NetManager.create().sendRequest(params, new NetManager.ApiCallback<StringDataResponse>(StringDataResponse.class,
					new HouseDownloadCallback(this, building,listAdapter), this, false, false));
		}

	}

	/**
	 * Copies estate fields and data-level counts into a new Building. Long.parseLong throws
	 * NumberFormatException if the estate id is not numeric.
	 */
	public Building parseBuilding(BuildingInfoResponse buildInfo){
		Building info=new Building();
		info.id=Long.parseLong(buildInfo.getData().getEstate().getId());
		info.name=buildInfo.getData().getEstate().getName();
		info.price=buildInfo.getData().getEstate().getPrice();
		info.url=buildInfo.getData().getEstate().getPathUrl();
		info.featureTag=buildInfo.getData().getEstate().getFeatureTag();
		info.commissionStandard=buildInfo.getData().getEstate().getCommissionStandard();
		info.commissionType=buildInfo.getData().getEstate().getCommissionType();
		info.commissionBegin=buildInfo.getData().getEstate().getCommissionBegin();
		info.commissionEnd=buildInfo.getData().getEstate().getCommissionEnd();
		info.shipAgencyNum=buildInfo.getData().getShipAgencyNum();
		info.favorite=buildInfo.getData().getFavorite();
		info.address=buildInfo.getData().getEstate().getSaleLocation();
		info.latitude=buildInfo.getData().getEstate().getLatitude();
		info.longitude=buildInfo.getData().getEstate().getLongitude();
		info.recommendationNum=buildInfo.getData().getRecommendationNum();
		info.visitNum=buildInfo.getData().getVisitNum();
		info.signNum=buildInfo.getData().getSignNum();
		info.status=buildInfo.getData().getEstate().getStatus();
		info.customerTelType=buildInfo.getData().getEstate().getCustomerTelType();
		info.customerVisitEnable=buildInfo.getData().getEstate().getCustomerVisitEnable();
		info.mechanismType=buildInfo.getData().getEstate().getMechanismType();
		info.mechanismText=buildInfo.getData().getEstate().getMechanismText();
		// Builds a static-map URL with the marker in longitude,latitude order; for example,
		// longitude 120.1 and latitude 30.2 give "&markers=120.1,30.2&zoom=11&scale=2". The
		// package name is appended right after the semicolon in the mcode value.
		info.mapImgUrl="http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&mcode=YOUR_SIGNING_SHA1;"+
				ToastUtil.getAppPackageName(context)+"&markers="+
				buildInfo.getData().getEstate().getLongitude()+","+buildInfo.getData().getEstate().getLatitude()+"&zoom=11&scale=2";
		return info;
	}

	/**
	 * While online, the method hides the network-failure bar and sends the fuzzy name search.
	 * While offline, it shows the bar and sends nothing.
	 */
	public void searchEstateByName(String searchKey, final SearchAutoAdapter searchAutoAdapter, final LinearLayout networkFail) {
		if (NetManager.isNetworkAvailable(context)) {
			networkFail.setVisibility(View.GONE);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("messagegroup", "estateApi");
			params.put("messagename", "api/agency/estate/findLikeName");
			params.put("name", searchKey);
			NetManager.create().sendRequest(params, new NetManager.ApiCallback<StringDataResponse>(StringDataResponse.class,
					new KeySearchCallback(this, searchKey, searchAutoAdapter), this, false, false));
		} else {
			networkFail.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * actionApi becomes the message name, so one method serves several estate actions.
	 * FavoriteCallback gets the list and position so it can update that entry.
	 */
	public void requestEstateAction(final Building b, final int position, final List<Building> estateList, final BuildingListAdapter adapter, final String actionApi) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagegroup", "estateApi");
		params.put("messagename", actionApi);
		params.put("estateId", "" + b.id);
		NetManager.create().sendRequest(params, new NetManager.ApiCallback<StringDataResponse>(StringDataResponse.class,
				new FavoriteCallback(this, actionApi, estateList, position, adapter, b), this, false, false));
	}



	/**
	 * Returns the ids of the saved buildings joined by commas, with no trailing comma; ids 3, 7
	 * and 9 give "3,7,9". A missing file, a null parse result or no buildings all give "". If an
	 * exception is thrown partway through the loop, the ids collected so far are returned.
	 */
	public String getDownloadedIds(){
		String ids="";

		List<Building> buildingList=new ArrayList<Building>();
		String path=BitmapSaveHelper.getSaveDir(1);
		String json=BuildingFileUtil.readFile(context,path);
		try {
			if(json!=null){
				buildingList= JsonUtil.parseBuildings(json);
			}
			if(buildingList==null){
				return ids;
			}
			for(int i=0;i<buildingList.size();i++){
				if(i==(buildingList.size()-1)){
					ids+=buildingList.get(i).id;
				}else{
					ids+=buildingList.get(i).id+",";
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return ids;
	}

	/**
	 * Sends a comma-joined id list, such as the one from getDownloadedIds, to the judge-download
	 * API. HouseOperationCallback receives the same ids and the failure bar.
	 */
	public void judgeDownload(String estateIds, final LinearLayout networkFail) {
		if (NetManager.isNetworkAvailable(context)) {
			networkFail.setVisibility(View.GONE);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("messagename", "api/agency/estate/judgeEstateDownload");
			params.put("estateIds", estateIds);
			NetManager.create().sendRequest(params, new NetManager.ApiCallback<StringDataResponse>(StringDataResponse.class,
					new HouseOperationCallback(this, estateIds, networkFail), this, false, false));
		} else {
			networkFail.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Requests the same estate detail as downloadEstateDetail, with download=1 and no limit check.
	 * The response goes to HouseUpdateCallback with the estate id.
	 */
	void loadEstateDetail(final String estateId, final LinearLayout networkFail) {
		if (NetManager.isNetworkAvailable(context)) {
			networkFail.setVisibility(View.GONE);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("messagegroup", "estateApi");
			params.put("messagename", "api/agency/estate/findEstateDetail");
			params.put("estateId", estateId);
			params.put("download", "1");
			NetManager.create().sendRequest(params, new NetManager.ApiCallback<StringDataResponse>(StringDataResponse.class,
					new HouseUpdateCallback(this, estateId), this, false, false));
		} else {
			networkFail.setVisibility(View.VISIBLE);
		}
	}

	private void addIfImageUrl(List<String> urls, String url) {
		// Because && binds tighter than ||, each side has its own null check. The second clause is
		// needed because the static-map URL ends with "&scale=2", not with an image extension, so
		// isImageUrl would reject it.
		if (url != null && isImageUrl(url) || url != null && url.contains("http://api.map.baidu.com/staticimage/v2?")) {
			urls.add(url);
		}
	}

	/**
	 * Despite the parameter names, the first argument is the server response and the second is the
	 * Building. URLs are collected in this order: building cover, map image, estate path,
	 * house-type images, then photos. Duplicates are not removed.
	 */
	public List<String> collectImageUrls(BuildingInfoResponse building, Building buildInfo) {
		List<String> images = new ArrayList<String>();
		addIfImageUrl(images, buildInfo.url);
		addIfImageUrl(images, buildInfo.mapImgUrl);
		addIfImageUrl(images, building.getData().getEstate().getPathUrl());
		for(int i=0;i<building.getData().getHouseTypeList().size();i++){
			addIfImageUrl(images,building.getData().getHouseTypeList().get(i).getPathImgUrl());
		}
		for(int i=0;i<building.getData().getPhotoList().size();i++){
			addIfImageUrl(images,building.getData().getPhotoList().get(i).getPathUrl());
		}
		return images;
	}

	/**
	 * Handles the end of a first download. When the task map exists, the method removes the entry
	 * and tries to record the building in building.txt. If that works, it posts list-changed and
	 * then success. If it fails, it deletes the downloaded image folder and detail file, then
	 * posts list-changed and failure.
	 */
	@Override
	public void onComplete(Building building, BuildingListAdapter listAdapter) {

		if(HjmsApp.getInstance().getDownloadTasks()!=null) {

			HjmsApp.getInstance().getDownloadTasks().remove("" + building.id);

			if(BuildingFileUtil.addBuilding(context, building,
					HjmsApp.getInstance().getCacheDirectory()+ File.separator +"HuiJin2" + File.separator
							+ HjmsApp.getInstance().getUserData().getUser().getId()
							+ File.separator + "building" + File.separator + "building.txt")==true){
				Message msg = new Message();
				msg.obj = listAdapter;
				msg.arg1 = msgListChanged;

				Message resultMsg = new Message();
				resultMsg.obj = building;
				resultMsg.arg1 = msgSuccess;

				// List-changed is queued before the result, so the adapter refresh is handled
				// first.
				handler.sendMessage(msg);
				handler.sendMessage(resultMsg);

			}else{
				BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
								+ HjmsApp.getInstance().getUserData().getUser().getId()
								+File.separator + "image" + File.separator + building.id+"_building");
				BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
								+ HjmsApp.getInstance().getUserData().getUser().getId()
								+ File.separator + "buildingDetail" + File.separator + building.id + "_building" + ".txt");

				Message msg = new Message();
				msg.obj = listAdapter;
				msg.arg1 = msgListChanged;

				Message resultMsg = new Message();
				resultMsg.obj = building;
				resultMsg.arg1 = msgFailure;

				handler.sendMessage(msg);
				handler.sendMessage(resultMsg);
			}
		}
		LogUtil.debug(tag, "building :"+ building.id +" is download sucessful");
	}
	@Override
	public void onFailure(Building building, BuildingListAdapter listAdapter) {

		BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
						+ HjmsApp.getInstance().getUserData().getUser().getId()
						+ File.separator + "buildingDetail" + File.separator + building.id
						+ "_building" + ".txt");
		BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
						+ HjmsApp.getInstance().getUserData().getUser().getId()
						+ File.separator + "image" + File.separator +building.id
						+"_building");

		if (HjmsApp.getInstance().getDownloadTasks() != null) {
			HjmsApp.getInstance().getDownloadTasks().remove(""+building.id);

			Message msg = new Message();
			msg.obj = listAdapter;
			msg.arg1 = msgListChanged;

			Message resultMsg = new Message();
			resultMsg.obj = building;
			resultMsg.arg1 = msgFailure;

			handler.sendMessage(msg);
			handler.sendMessage(resultMsg);
		}
		LogUtil.error(tag, "building :" + building.id + " is download fail");
	}
	@Override
	public void onDone(Building building, BuildingListAdapter listAdapter) {

		BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
						+ HjmsApp.getInstance().getUserData().getUser().getId()
						+ File.separator + "buildingDetail" + File.separator + building.id+"_building"+".txt");

		BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
				+ HjmsApp.getInstance().getUserData().getUser().getId()
				+ File.separator + "image" + File.separator + building.id+"_building");

		if (HjmsApp.getInstance().getDownloadTasks() != null) {
			HjmsApp.getInstance().getDownloadTasks().remove(""+building.id);
		}
		LogUtil.error(tag, "building :"+ building.id +" is download onInterrupt");
	}


	@Override
	public void onAllSuccess(Building building,	final BuildingListAdapter listAdapter) {

		if (HjmsApp.getInstance().getDownloadTasks() != null) {

			// houseDetail must be read before the entry is removed below; if no entry exists for
			// this id, get returns null and this line throws.
			String houseDetail=HjmsApp.getInstance().getDownloadTasks().get(""+building.id).houseDetail;

			LogUtil.error(tag,"onUpdateComplete  building :" + building.id + " houseDetail :" + houseDetail);
			//修改jsonBuilding文件
			BuildingFileUtil.removeBuilding(context,building, HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2"+ File.separator
					+ HjmsApp.getInstance().getUserData().getUser().getId()
					+ File.separator + "building"+ File.separator +"building.txt");

			HjmsApp.getInstance().getDownloadTasks().remove(""+building.id);

			if(BuildingFileUtil.addBuilding(context,building,HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2"+ File.separator
					+ HjmsApp.getInstance().getUserData().getUser().getId()
					+ File.separator + "building"+ File.separator +"building.txt")==false){


				//删除对应楼盘图片
				BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory()+ File.separator +"HuiJin2" + File.separator
								+ HjmsApp.getInstance().getUserData().getUser().getId()
								+ File.separator + "image" + File.separator + building.id
								+ "_update_building");
				BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory()+ File.separator +"HuiJin2" + File.separator
								+ HjmsApp.getInstance().getUserData().getUser().getId()
								+ File.separator + "image" + File.separator + building.id
								+ "_building");
				BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory()+ File.separator +"HuiJin2" + File.separator
								+ HjmsApp.getInstance().getUserData().getUser().getId()
								+ File.separator + "buildingDetail" + File.separator + building.id
								+ "_building" + ".txt");

				Message msg = new Message();
				msg.obj = listAdapter;
				msg.arg1 = msgListChanged;

				Message resultMsg = new Message();
				resultMsg.obj = building;
				resultMsg.arg1 = msgUpdateFailure;

				handler.sendMessage(msg);
				handler.sendMessage(resultMsg);

			}else{
				//删除对应楼盘图片
				LogUtil.debug(tag,"onUpdateComplete 删除对应楼盘图片"+BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
						+ HjmsApp.getInstance().getUserData().getUser().getId()
						+ File.separator + "image" + File.separator + building.id
						+ "_building"));

				LogUtil.debug(tag,"onUpdateComplete 删除对应楼盘的详细信息"+BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
						+ HjmsApp.getInstance().getUserData().getUser().getId()
						+ File.separator + "buildingDetail" + File.separator + building.id
						+ "_building" + ".txt"));

				LogUtil.debug(tag,"onUpdateComplete 将新的楼盘详细信息写入json串"+BuildingFileUtil.writeStringToFile(context
						,houseDetail,HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
						+ HjmsApp.getInstance().getUserData().getUser().getId()
						+ File.separator + "buildingDetail" + File.separator + building.id
						+ "_building" + ".txt"));

				// The staging folder is renamed onto the <id>_building name, which the earlier
				// delete has freed. Only update-success is posted; no list-changed message is sent
				// in this branch.
				BuildingFileUtil.renameFolder( HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
								+ HjmsApp.getInstance().getUserData().getUser().getId()
								+ File.separator + "image" + File.separator + building.id
								+ "_update_building"
						,HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
								+ HjmsApp.getInstance().getUserData().getUser().getId()
								+ File.separator + "image" + File.separator + building.id
								+ "_building");


				Message resultMsg = new Message();
				resultMsg.obj = building;
				resultMsg.arg1 = msgUpdateSuccess;

				handler.sendMessage(resultMsg);
			}
		}
		LogUtil.debug(tag, "building :"+ building.id +" is download sucessful");
	}


	@Override
	public void onAnyFailure(Building building,BuildingListAdapter listAdapter) {

		BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + File.separator +"HuiJin2" + File.separator
						+ HjmsApp.getInstance().getUserData().getUser().getId()
						+ File.separator + "image" + File.separator + building.id
						+ "_update_building");

		if (HjmsApp.getInstance().getDownloadTasks() != null) {
			HjmsApp.getInstance().getDownloadTasks().remove(""+building.id);
			Message resultMsg = new Message();
			resultMsg.obj = building;
			resultMsg.arg1 = msgUpdateFailure;

			handler.sendMessage(resultMsg);
		}
	}

	/**
	 * The check is a case-sensitive suffix test, so "a.JPG" and "a.jpg?x=1" are both rejected.
	 */
	private boolean isImageUrl(String imgPath) {
		if (imgPath.endsWith(".jpg") || imgPath.endsWith(".jpeg") || imgPath.endsWith(".gif") || imgPath.endsWith(".png") || imgPath.endsWith(".bmp") || imgPath.endsWith(".wbmp")) {
			return true;
		}
		return false;
	}

	protected void loadUserInfo(final BuildingListAdapter listAdapter, final LinearLayout networkFail) {
		if (NetManager.isNetworkAvailable(context)) {
			networkFail.setVisibility(View.GONE);
			// The double negation means user info is requested only when the user's org id is 0.
			// When online with a nonzero org id, the method only hides the failure bar.
			if (!(HjmsApp.getInstance().getUserData().getUser().getOrg().getId() != 0)) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("messagename", "userinfo");
				NetManager.create().sendRequest(params, new NetManager.ApiCallback<UserInfoResult>(UserInfoResult.class,
						new ActivityUserInfoCallback(this, listAdapter), this, false, false));
			}
		} else {
			networkFail.setVisibility(View.VISIBLE);
		}
	}


	protected abstract void updateLoadingState(boolean show, boolean isVisiable);


	/**
	 * Page events are sent only while online; offline events are dropped without retry. Unlike the
	 * other requests, the caller's LoadingDialog is passed in place of this.
	 */
	protected void reportPageEvent(LoadingDialog callback, String pageId, String eventId) {
		if (NetManager.isNetworkAvailable(context)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("messagename", "api/appevent/add");
			params.put("pageId", pageId);
			params.put("eventId", eventId);
			NetManager.create().sendRequest(params, new NetManager.ApiCallback<BaseResponse>(BaseResponse.class,
					new DownloadActivityEmptyCallback(this), callback, false, false));
		}
	}

	// Resets the resources to the default configuration on every access.
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// setToDefaults sets the font scale to 1, so text sizes ignore the system font-size
		// setting. The update runs on every getResources call, not just once.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

}
