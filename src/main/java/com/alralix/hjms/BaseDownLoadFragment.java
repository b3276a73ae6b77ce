/*
 * Caches estates for offline use. A detail request feeds collectImageUrls, and a
 * BitmapDownloadHelper per estate fetches the images while being tracked in the downloads map
 * under the estate id. The helper's callbacks then adjust the per-user cache under the app cache
 * directory: the building.txt list, the buildingDetail JSON file and the image folder. Every
 * finish callback removes the estate's entry from downloads and hands the map back to HjmsApp, and
 * most of them post outcome codes to the handler instead of touching the UI directly. The other
 * methods send search, estate operation, update check and user info requests, each answered by a
 * callback class that receives this fragment.
 */
package com.alralix.hjms;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.adapter.SearchAutoAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.chat.bitmap.BitmapDownloadHelper;
import com.alralix.hjms.chat.bitmap.BitmapSaveHelper;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.BuildingInfoResponse;
import com.alralix.hjms.model.DownloadBean;
import com.alralix.hjms.model.EstateInfo;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.model.ImageBean;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BuildingFileUtil;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDownLoadFragment extends BaseFragment implements BuildingFiles, BitmapDownloadHelper.ProgressCallback,
        BitmapDownloadHelper.AllDoneCallback, BitmapDownloadHelper.FinishCallback, ImageOptions {

    public  int mode;

    /**
     * Log tag for every LogUtil call here; it is taken from the runtime class, so logs name the
     * concrete subclass rather than this base class.
     */
    String tag = this.getClass().getName();

    protected Dialog dialog;

    /**
     * One running estate download: its key in downloads, the helper doing the work, and the detail
     * JSON that onAllSuccess writes to the buildingDetail file once an update download finishes.
     */
    public static class DownloadState {
        public String key;
        public BitmapDownloadHelper task;
        public String houseDetail;//缓存json置
    }

    /**
     * Keyed by the estate id as a decimal string (building.id + ""). While a key is present,
     * startDownloadTask ignores new requests for that estate, and each finish callback removes the
     * key so a later start can run again.
     */
    public Map<String, DownloadState> downloads = new HashMap<String, DownloadState>();
    DownloadBean downloadBean;

    /**
     * Codes carried in Message.arg1 and read by the handler: 0 is sent by onComplete on success, 1
     * by onComplete or onFailure on failure, 2 asks for the adapter in obj to refresh, 3 is a
     * successful update in onAllSuccess, and 4 a failed update in onAllSuccess or onAnyFailure.
     */
    private int argSuccess = 0;
    private int argFailure = 1;
    private int argUpdateSuccess = 3;
    private int argUpdateFailure = 4;
    private int argListRefresh = 2;
    /**
     * Receives the outcome messages built by the callbacks below; the fragment is passed to its
     * constructor.
     */
    Handler handler = new DownloadStatusHandler(BaseDownLoadFragment.this);

    protected boolean started = false;

    protected abstract void requestBuildingList(boolean loadMore, boolean isPopwindow);

    /**
     * updateFlag is passed to startDownload and also decides how the task is watched: checkFinish
     * when true, monitorProgress when false. Both receive this fragment as the callback, along
     * with the building and adapter.
     */
    final void startDownloadTask(final String key, final BuildingInfoResponse response, final Building building,
                                 final BuildingListAdapter listAdapter, boolean updateFlag, String houseDetail) {
        // A repeated call for a key that is still downloading does nothing, so each estate has at
        // most one task at a time.
        if (downloads.get(key) == null) {
            DownloadState state = new DownloadState();
            // The helper gets every image URL of the estate, gathered from both the Building and
            // the detail response.
            state.task = new BitmapDownloadHelper(5, this.collectImageUrls(response, building));
            state.key = key;
            state.houseDetail = houseDetail;
            // The state is registered before the adapter update and before startDownload. This
            // lets the list show the estate as downloading, and lets onAllSuccess find the entry
            // and read houseDetail when it runs.
            downloads.put(key, state);
            if (listAdapter != null) {
                listAdapter.update(downloads);
            }
            HjmsApp.getInstance().setDownloadTasks(downloads);
            state.task.startDownload(updateFlag, building);
            if (updateFlag) {
                state.task.checkFinish(this, building, listAdapter);
            } else {
                state.task.monitorProgress(this, building, listAdapter);
            }
        }
    }

    /**
     * 获取楼盘详情
     *
     * @param building
     * @param listAdapter
     */
    public void fetchBuildingDetail(final Building building, final BuildingListAdapter listAdapter) {//获取单个楼盘详情

        // When BuildingFileUtil reports that the per-user building.txt list is at its limit, the
        // method returns without sending a request.
        boolean isOverflow = BuildingFileUtil.isBuildingLimitReached(hostActivity, HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/building/" + "building.txt");
        if (!isOverflow) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/agency/estate/findEstateDetail");
            params.put("estateId", building.id + "");
            // Same endpoint and download flag as requestEstateDetail, but the reply goes to
            // BuildingDetailCallback together with the building and the list adapter.
            params.put("download", "1");
            NetManager.create().sendRequest(
                    params,
                    new NetManager.ApiCallback(StringDataResponse.class,
                            new BuildingDetailCallback(BaseDownLoadFragment.this, building, listAdapter), (LoadingDialog) hostActivity, false, false));
        }
    }

    /**
     * Most fields come from data.estate, while the counters (shipAgencyNum, favorite,
     * recommendation, visit and sign numbers) come from data itself. Long.parseLong throws
     * NumberFormatException if the estate id is not a decimal number.
     */
    public Building convertToBuilding(BuildingInfoResponse response) {

        Building building = new Building();

        EstateInfo estateInfo = response.getData().getEstate();
        building.id = Long.parseLong(estateInfo.getId());
        building.name = estateInfo.getName();
        building.price = estateInfo.getPrice();
        building.url = estateInfo.getPathUrl();

        building.featureTag = estateInfo.getFeatureTag();//设置楼盘标签
        building.commissionStandard = estateInfo.getCommissionStandard();
        building.commissionType = estateInfo.getCommissionType();
        building.commissionBegin = estateInfo.getCommissionBegin();
        building.commissionEnd = estateInfo.getCommissionEnd();
        building.shipAgencyNum = response.getData().getShipAgencyNum();
        building.favorite = response.getData().getFavorite();//收藏
        building.address = estateInfo.getSaleLocation();//楼盘的位置
        building.latitude = estateInfo.getLatitude();
        building.longitude = estateInfo.getLongitude();
        building.recommendationNum = response.getData().getRecommendationNum();//推荐数
        building.visitNum = response.getData().getVisitNum();
        building.signNum = response.getData().getSignNum();
        building.status = estateInfo.getStatus();
        building.customerTelType = estateInfo.getCustomerTelType();
        building.customerVisitEnable = estateInfo.getCustomerVisitEnable();
        building.mechanismType = estateInfo.getMechanismType();
        building.mechanismText = estateInfo.getMechanismText();

        // The package name is appended right after the trailing ';' of this template, followed by
        // a marker at longitude,latitude with zoom 11 and scale 2. For example, longitude 116.4
        // and latitude 39.9 give "...&markers=116.4,39.9&zoom=11&scale=2".
        String mapImgUrl = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&mcode=YOUR_SHA1_FINGERPRINT;";
        mapImgUrl = mapImgUrl +ToastUtil.getPackageName((Context) hostActivity)+ "&markers=" + estateInfo.getLongitude() + "," + estateInfo.getLatitude() + "&zoom=11&scale=2";

        building.mapImgUrl = mapImgUrl;

        return building;
    }


    /**
     * 根据楼盘名查询
     *
     * @param name
     * @param adapter
     */
    public void searchByName(final String name, final SearchAutoAdapter adapter, LinearLayout hintLayout) {

        // With no network, only the hint layout is shown and nothing is sent; otherwise the hint
        // is hidden before the request goes out.
        boolean isConnect = NetManager.isNetworkAvailable(hostActivity);
        if (!isConnect) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);

            Map<String, String> param = new HashMap<String, String>();
            param.put("messagegroup", "estateApi");
            param.put("messagename", "api/agency/estate/findLikeName");
            param.put("name", name);

            // FragmentKeySearchCallback receives the searched name and the adapter, so it can fill
            // in the suggestions for that query.
            NetManager.create().sendRequest(param,
                    new NetManager.ApiCallback(StringDataResponse.class, new FragmentKeySearchCallback(BaseDownLoadFragment.this, name, adapter), (LoadingDialog) hostActivity, false, false));
        }

    }

    /**
     * 提交楼盘相关操作
     */
    public void sendEstateOperation(final Building building, int position, List<Building> building_list, final BuildingListAdapter listAdapter, String api, int type, String estateId) {
        // The endpoint is the api argument, and the request carries only building.id.
        // EstateOperationCallback gets the api, the list, the position and the adapter so it can
        // apply the result to the right row.
        Map<String, String> p = new HashMap<String, String>();
        p.put("messagename", api);
        p.put("estateId", building.id + "");
        NetManager.create().sendRequest(
                p,
                new NetManager.ApiCallback(StringDataResponse.class, new EstateOperationCallback(BaseDownLoadFragment.this, api, building_list, position, listAdapter),
                        (LoadingDialog) hostActivity, true, false));
    }

    /**
     * 获取building数据
     *
     * @return 楼盘id字符串（以逗号隔开）
     */
    public String getBuildingIds(){//请求手机已缓存楼盘信息
        // Joins the ids of the cached building list with commas and no trailing comma; ids 12, 7
        // and 30 give "12,7,30". The result is the empty string when the file can't be read, the
        // list is empty, or parsing throws (the exception is only printed).
        List<Building> building_list = new ArrayList<Building>();
        String building_ids="";
        String cacheString = BuildingFileUtil.readFile(hostActivity, BitmapSaveHelper.getSaveDir(1));
        try {
            if (cacheString != null) {
                building_list = JsonUtil.parseBuildings(cacheString);
            }
            if (building_list != null) {
                for (int i = 0; i < building_list.size(); i++) {
                    // Only the last element is written without a following comma.
                    if (i == building_list.size() - 1) {
                        building_ids = building_ids + building_list.get(i).id;
                    } else {
                        building_ids = building_ids + building_list.get(i).id + ",";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return building_ids;
    }

    /**
     * 判断收藏楼盘有无更新
     *
     * @param buildingids
     */
    public void judgeEstateDownload(String buildingids) {
        // Takes the comma-separated ids from getBuildingIds; FragmentHouseOperationCallback
        // receives the same string so it can match the reply to the cached estates.
        Map<String, String> map = new HashMap<String, String>();
        map.put("messagename", "api/agency/estate/judgeEstateDownload");
        map.put("estateIds", buildingids);

        NetManager.create().sendRequest(map, new NetManager.ApiCallback(StringDataResponse.class, new FragmentHouseOperationCallback(BaseDownLoadFragment.this, buildingids),
                (LoadingDialog) hostActivity,
                true, false));
    }


    /**
     * Unlike fetchBuildingDetail, this makes no limit check and passes no building or adapter;
     * estate is the id as a string, and EstateDetailCallback handles the reply.
     */
    void requestEstateDetail(String estate) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/agency/estate/findEstateDetail");
        params.put("estateId", estate);
        params.put("download", "1");
        NetManager.create().sendRequest(
                params,
                new NetManager.ApiCallback(StringDataResponse.class,
                        new EstateDetailCallback(BaseDownLoadFragment.this), (LoadingDialog) hostActivity, false, false));
    }

    /**
     * The suffix test is case-sensitive and requires the extension at the very end, so "a.JPG" and
     * "a.jpg?x=1" both fail.
     */
    private boolean isImageUrl(String url) {
        return (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif") || url.endsWith(".png")
                || url.endsWith(".bmp") || url.endsWith(".wbmp"));
    }

    private void addImageUrl(List<String> imageUrls, String imageUrl) {
        // Null is skipped. A URL is kept if it has an image extension or contains the static map
        // prefix, which is how the map URL from convertToBuilding passes. Duplicates are not
        // filtered, so a building url equal to the estate pathUrl is added twice.
        if (imageUrl != null && isImageUrl(imageUrl) || (imageUrl != null && imageUrl.contains("http://api.map.baidu.com/staticimage/v2?"))) {
            imageUrls.add(imageUrl);
        }
    }

    /**
     * @return 楼盘所有图片路径
     */
    public List<String> collectImageUrls(BuildingInfoResponse response, Building building) {
        // URLs are collected in this order: the building cover, the map, the estate path, each
        // house type image, then each photo.
        List<String> imageUrls = new ArrayList<String>();
        addImageUrl(imageUrls, building.getUrl());
        addImageUrl(imageUrls, building.getMapImgUrl());
        addImageUrl(imageUrls, response.getData().getEstate().getPathUrl());
        // The house type and photo lists must be non-null; an empty list adds nothing.
        for (int j = 0; j < response.getData().getHouseTypeList().size(); j++) {
            addImageUrl(imageUrls, response.getData().getHouseTypeList().get(j).getPathImgUrl());
        }
        for (int k = 0; k < response.getData().getPhotoList().size(); k++) {
            addImageUrl(imageUrls, response.getData().getPhotoList().get(k).getPathUrl());
        }
        return imageUrls;
    }


    /**
     * 图片下载完成回调接口
     */
    @Override
    public void onComplete(Building mBuilding, BuildingListAdapter listAdapter) {
        // Handles a first-time download finishing. The task is removed first, then the building is
        // appended to building.txt. If that append fails, the estate's image folder and detail
        // file are deleted so that no files remain without a list entry.
        if (downloads != null) {
            downloads.remove(mBuilding.id + "");
            HjmsApp.getInstance().setDownloadTasks(downloads);
            boolean isSuccess = BuildingFileUtil.addBuilding(hostActivity, mBuilding, HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/building/" + "building.txt");
            if (isSuccess) {
                Message listMsg = new Message();
                listMsg.obj = listAdapter;
                listMsg.arg1 = argListRefresh;
                Message resultMsg = new Message();
                resultMsg.obj = mBuilding;
                resultMsg.arg1 = argSuccess;
                // The refresh message goes out before the result message on the same handler, so
                // the list update is handled first.
                handler.sendMessage(listMsg);
                handler.sendMessage(resultMsg);
            } else {
                BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "image/" + mBuilding.id + "_building");

                BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "buildingDetail/" + mBuilding.id + "_building.txt");
                Message listMsg = new Message();
                listMsg.obj = listAdapter;
                listMsg.arg1 = argListRefresh;
                Message resultMsg = new Message();
                resultMsg.obj = mBuilding;
                resultMsg.arg1 = argFailure;
                handler.sendMessage(listMsg);
                handler.sendMessage(resultMsg);
            }

        }
        // This log runs even when addBuilding failed or downloads is null.
        LogUtil.debug(tag, "building :" + mBuilding.id + " is download sucessful");
    }

    @Override
    public void onFailure(Building mBuilding, BuildingListAdapter listAdapter) {
        // The detail file and image folder are deleted even when downloads is null; messages are
        // posted only when the map exists.
        BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "buildingDetail/" + mBuilding.id + "_building.txt");
        BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "image/" + mBuilding.id + "_building");
        if (downloads != null) {
            downloads.remove(mBuilding.id + "");
            HjmsApp.getInstance().setDownloadTasks(downloads);
            Message listMsg = new Message();
            listMsg.obj = listAdapter;
            listMsg.arg1 = argListRefresh;
            Message resultMsg = new Message();
            resultMsg.obj = mBuilding;
            resultMsg.arg1 = argFailure;
            handler.sendMessage(listMsg);
            handler.sendMessage(resultMsg);
        }
        LogUtil.error(tag, "building :" + mBuilding.id + " is download fail");
    }

    @Override
    public void onDone(Building mBuilding, BuildingListAdapter listAdapter) {
        // Same cleanup and map removal as onFailure, but no message is posted, so nothing
        // refreshes the list from here.
        BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "buildingDetail/" + mBuilding.id + "_building.txt");
        BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "image/" + mBuilding.id + "_building");
        if (downloads != null) {
            downloads.remove(mBuilding.id + "");
            HjmsApp.getInstance().setDownloadTasks(downloads);
        }
        LogUtil.error(tag, "building :" + mBuilding.id + " is download onInterrupt");
    }

    @Override
    public void onAllSuccess(Building mBuilding, BuildingListAdapter listAdapter) {
        /**
         * 获取当前的楼盘对应的json串的状态
         */
        if (downloads != null) {
            // houseDetail is read before the entry is removed below, which is why
            // startDownloadTask registers the state before starting the task.
            String houseDetail = downloads.get(mBuilding.id + "").houseDetail;
            LogUtil.error(tag, "onUpdateComplete  building :" + mBuilding.id + " houseDetail :" + houseDetail);
            /**
             * 1.删除原楼盘缓存
             */
            BuildingFileUtil.removeBuilding(hostActivity, mBuilding, HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/building/" + "building.txt");
            downloads.remove(mBuilding.id + "");
            HjmsApp.getInstance().setDownloadTasks(downloads);
            /**
             * 2.给楼盘列表添加新的缓存（缩略图信息）
             */
            boolean isSuccess = BuildingFileUtil.addBuilding(hostActivity, mBuilding, HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/building/" + "building.txt");
            // On success, the old image folder and detail file are deleted first. Then houseDetail
            // is written and the _update_building folder is renamed to _building, so the target
            // names are free when they are reused.
            if (isSuccess) {
                /**楼盘详情缓存
                 * 3.删除图片缓存
                 */
                LogUtil.debug(tag, "onUpdateComplete 删除对应楼盘图片"
                        + BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "image/" + mBuilding.id + "_building"));
                /**
                 * 4.删除对应的楼盘缓存详细信息
                 */
                LogUtil.debug(tag, "onUpdateComplete 删除对应楼盘的详细信息"
                        + BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "buildingDetail/" + mBuilding.id + "_building.txt"));
                /**
                 * 5.将新的楼盘详细信息写入json串
                 */
                LogUtil.debug(tag, "onUpdateComplete 将新的楼盘详细信息写入json串"
                        + BuildingFileUtil.writeStringToFile(hostActivity, houseDetail, HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "buildingDetail/" + mBuilding.id + "_building.txt"));
                /**
                 * 6.将之前更新的图片，改名为楼盘对应的id
                 */
                BuildingFileUtil.renameFolder(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "image/" + mBuilding.id + "_update_building", HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "image/" + mBuilding.id + "_building");
                Message resultMsg = new Message();
                resultMsg.obj = mBuilding;
                resultMsg.arg1 = argUpdateSuccess;
                handler.sendMessage(resultMsg);
            } else {
                //这里应该还要删除对应更新的图片信息
                BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "image/" + mBuilding.id + "_update_building");
                BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "image/" + mBuilding.id + "_building");
                BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "buildingDetail/" + mBuilding.id + "_building.txt");
                Message resultMsg = new Message();
                resultMsg.obj = mBuilding;
                resultMsg.arg1 = argUpdateFailure;
                handler.sendMessage(resultMsg);
            }

        }
        // The same success text is logged on both branches and when downloads is null.
        LogUtil.debug(tag, "building :" + mBuilding.id + " is download sucessful");
    }

    @Override
    public void onAnyFailure(Building mBuilding, BuildingListAdapter listAdapter) {//删除对应的图片
        // Only the update folder is deleted, so the existing _building images and detail file stay
        // and the previously cached version remains usable. No list refresh is posted.
        BuildingFileUtil.deleteFileOrDir(HjmsApp.getInstance().getCacheDirectory() + "/Northwind2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/" + "image/" + mBuilding.id + "_update_building");
        if (downloads != null) {
            downloads.remove(mBuilding.id + "");
            HjmsApp.getInstance().setDownloadTasks(downloads);
            Message resultMsg = new Message();
            resultMsg.obj = mBuilding;
            resultMsg.arg1 = argUpdateFailure;
            handler.sendMessage(resultMsg);
        }
    }

    /**
     * 获取用户信息
     * @param listAdapter   适配器
     * @param hintLayout    无网络布局
     */
    protected void loadUserInfo(BuildingListAdapter listAdapter, LinearLayout hintLayout) {
        // The user info request is sent only when the network is up and the user's org id is 0;
        // otherwise the method only toggles the hint.
        boolean isConnect = NetManager.isNetworkAvailable(hostActivity);
        if (!isConnect) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
            if (HjmsApp.getInstance().getUserData().getUser().getOrg().getId() == 0) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("messagename", "userinfo");
                NetManager.create().sendRequest(params, new NetManager.ApiCallback(UserInfoResult.class, new FragmentUserInfoCallback(BaseDownLoadFragment.this, listAdapter), (LoadingDialog) hostActivity, false, false));
            }
        }
    }
}
