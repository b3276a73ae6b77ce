/*
 * Handles taps on map markers, whose extra Bundle holds a level under "isMy" and a list index
 * under "pos". Level 1 (city) and level 2 (area) clear the map, zoom to 12 or 15 centred on the
 * first document of the tapped group, and ask the activity to load the next level of estates.
 * Level 3 (building) leaves the map as it is and fills the building detail panel with image, name,
 * commission, price and an address line. The method always returns false, so the click is never
 * reported as consumed.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.bean.house.AreaDocList;
import com.alralix.hjms.bean.house.AreaGroupEntry;
import com.alralix.hjms.bean.house.BuildingMapDoc;
import com.alralix.hjms.bean.house.CityMapDoc;
import com.alralix.hjms.bean.house.CityMapGroup;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;

class HouseAroundMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final HouseAroundActivity activity;

    HouseAroundMarkerClickListener(HouseAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // "pos" indexes the list that matches the level: schoolItems for 1, subwayLines for 2 and
        // metroItems for 3. A level other than 1 to 3, or a Bundle without "pos", does nothing.
        Bundle extraMarkerInfo = marker.getExtraInfo();
        // 城市标签
        if (extraMarkerInfo.getInt("isMy") == 1) {
            if (extraMarkerInfo != null && extraMarkerInfo.containsKey("pos")) {
                if (null != activity.baiduMap) {
                    // Removes every current overlay before the next level's estates are loaded.
                    activity.baiduMap.clear();
                }
                // Written to the activity before the MapStatus below is built, so the camera and
                // the stored zoom agree.
                activity.mapZoom = 12f;
                CityMapGroup cityMapGroup = activity.schoolItems.get(extraMarkerInfo
                        .getInt("pos"));
                // Only the first doc of the group is read; get(0) throws if the group's doc list
                // is empty.
                CityMapDoc cityMapDoc = cityMapGroup.getDoclist().getDocs().get(0);

                // The tapped city's id, coordinates and name are written onto the activity before
                // loadEstatesByCity and loadCityInfo are called.
                activity.cityId = cityMapDoc.getCityId();
                activity.cityLatitude = cityMapDoc.getCityLatitude();
                activity.cityLongitude = cityMapDoc.getCityLongitude();
                activity.cityNameText.setText(cityMapDoc.getCityName());
                activity.loadEstatesByCity(1, false);
                activity.loadCityInfo();
                // The camera is centred on the same coordinates just stored; if baiduMap is null
                // the loads above still run but the camera is not moved.
                LatLng cenpt = new LatLng(cityMapDoc.getCityLatitude(),
                        cityMapDoc.getCityLongitude());
                MapStatus mMapstatus = new MapStatus.Builder().target(cenpt).zoom(activity.mapZoom).build();
                MapStatusUpdate mMapstatusupdate = MapStatusUpdateFactory.newMapStatus(mMapstatus);
                if (null != activity.baiduMap) {
                    activity.baiduMap.setMapStatus(mMapstatusupdate);
                }
                LogUtil.debug("zoomLevel1", "" + activity.mapZoom);
            }
        }
        // 区域标签
        else if (extraMarkerInfo.getInt("isMy") == 2) {
            if (extraMarkerInfo != null && extraMarkerInfo.containsKey("pos")) {
                if (null != activity.baiduMap) {
                    activity.baiduMap.clear();
                }
                // Area level zooms closer than city level (15 against 12).
                activity.mapZoom = 15f;
                // As with cities, only the first doc of the group supplies both the district id to
                // load and the centre point.
                AreaGroupEntry areaGroupEntry = activity.subwayLines.get(extraMarkerInfo
                        .getInt("pos"));
                AreaDocList docList = areaGroupEntry.getDoclist();
                activity.loadEstatesByArea(2, docList.getDocs().get(0).getDistrictId());
                LatLng cenpt = new LatLng(docList.getDocs().get(0).getDistrictLatitude(),
                        docList.getDocs().get(0).getDistrictLongitude());
                MapStatus mMapstatus = new MapStatus.Builder().target(cenpt).zoom(activity.mapZoom).build();
                MapStatusUpdate mMapstatusupdate = MapStatusUpdateFactory.newMapStatus(mMapstatus);
                if (null != activity.baiduMap) {
                    activity.baiduMap.setMapStatus(mMapstatusupdate);
                }
                LogUtil.debug("zoomLevel2", "" + activity.mapZoom);
            }
        }
        // 楼盘标签
        else if (extraMarkerInfo.getInt("isMy") == 3) {
            if (extraMarkerInfo != null && extraMarkerInfo.containsKey("pos")) {
                // Building level neither clears the map nor changes the zoom; it only fills the
                // detail panel, which is made visible first.
                final BuildingMapDoc buildingMapDoc = activity.metroItems.get(extraMarkerInfo
                        .getInt("pos"));
                activity.buildingDetailLayout.setVisibility(View.VISIBLE);
                // The image URL is the photo server from pendingFilter's data followed by the
                // building's relative url, passed to buildImageUrl with the size suffix
                // "_750x400".
                ImageOptions.imageLoader.displayImage(ToastUtil.buildImageUrl(
                        activity.pendingFilter.getData().getPhotoServer()
                                + buildingMapDoc.getUrl(),
                        "_750x400"), activity.buildingImage, ImageOptions.buildingDetailOptions,
                        activity.activityHelper);
                // The debug log prints the same address built with "_1200x900", which is not the
                // one displayed.
                LogUtil.debug("prf", ToastUtil.buildImageUrl(
                        activity.pendingFilter.getData().getPhotoServer()
                                + buildingMapDoc.getUrl(),
                        "_1200x900"));
                activity.buildNameText.setText(buildingMapDoc.getName());
                activity.buildingId = buildingMapDoc.getEstateId();

                // 经纪人登录后
                if (HjmsApp.getInstance().getUserData().getUser().getOrg().getId() != 0) {
                    // Reached only when the user's org id is non-zero; for id 0 the commission row
                    // is hidden.
                    String min = buildingMapDoc.getCommissionBegin();// 最小值
                    String max = buildingMapDoc.getCommissionEnd();// 最大值
                    String display = buildingMapDoc.getCommissionDisplay();
                    // A non-empty display value other than "0" hides the row; only an empty value
                    // or "0" goes on to the type-based text.
                    if (!StringUtils.isEmpty(display) && !display.equals("0")) {
                        activity.commissionLayout.setVisibility(View.GONE);
                    }else {
                        // Type "1" formats in 万 and type "0" in %, each choosing a range, a single
                        // bound or hiding the row. Example: type "1", min "2", max "5" gives
                        // "2-5万"; min empty and max "5" gives "5万"; both empty hides the row. Type
                        // "2" joins min and max as min%+max万.
                        if (!TextUtils.isEmpty(buildingMapDoc.getCommissionType())) {
                            activity.commissionLayout.setVisibility(View.VISIBLE);
                            // 固定金额
                            if (buildingMapDoc.getCommissionType().equals("1")) {
                                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                                    activity.mapCommissionText.setText(min + "-" + max + "万");
                                } else if (TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                                    activity.mapCommissionText.setText(max + "万");
                                } else if (!TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                                    activity.mapCommissionText.setText(min + "万");
                                } else {
                                    activity.commissionLayout.setVisibility(View.GONE);
                                }
                            }
                            // 百分比
                            if (buildingMapDoc.getCommissionType().equals("0")) {
                                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                                    activity.mapCommissionText.setText(min + "-" + max + "%");
                                } else if (TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                                    activity.mapCommissionText.setText(max + "%");
                                } else if (!TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                                    activity.mapCommissionText.setText(min + "%");
                                } else {
                                    activity.commissionLayout.setVisibility(View.GONE);
                                }
                            }

                            // 百分比+固定金额
                            if (buildingMapDoc.getCommissionType().equals("2")) {
                                activity.mapCommissionText.setText(min + "%+" + max
                                        + "万");
                            }
                        } else {
                            activity.commissionLayout.setVisibility(View.GONE);
                        }
                    }

                } else {
                    activity.commissionLayout.setVisibility(View.GONE);
                }

                // An empty price clears the field, so the previous building's price is not left
                // showing.
                if (!TextUtils.isEmpty(buildingMapDoc.getPriceValue())) {
                    activity.buildPriceText.setText(buildingMapDoc.getPriceValue());
                } else {
                    activity.buildPriceText.setText("");
                }

                // 按城市、区域、板块、地址是否为空拼接地址描述
                if (!TextUtils.isEmpty(buildingMapDoc.getCityName())&& !TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& !TextUtils.isEmpty(buildingMapDoc.getPlatName())&& !TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					// The address line joins city, district, plat name and address in that order
					// with no separator, leaving out empty parts. The fifteen checks cover every
					// pattern with at least one part present, and exactly one matches. Example:
					// city "A", district empty, plat "B", address "C" gives "ABC". With all four
					// empty, no check matches and districtText is not updated.
					activity.districtText.setText(buildingMapDoc.getCityName()+buildingMapDoc.getDistrictName()
							+buildingMapDoc.getPlatName()+buildingMapDoc.getAddress());
				}
                if (TextUtils.isEmpty(buildingMapDoc.getCityName())&& !TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& !TextUtils.isEmpty(buildingMapDoc.getPlatName())&& !TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getDistrictName()
							+buildingMapDoc.getPlatName()+buildingMapDoc.getAddress());
				}
                if (!TextUtils.isEmpty(buildingMapDoc.getCityName())&& TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& !TextUtils.isEmpty(buildingMapDoc.getPlatName())&& !TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getCityName()
							+buildingMapDoc.getPlatName()+buildingMapDoc.getAddress());
				}
                if (!TextUtils.isEmpty(buildingMapDoc.getCityName())&& !TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& TextUtils.isEmpty(buildingMapDoc.getPlatName())&& !TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getCityName()+buildingMapDoc.getDistrictName()
							+buildingMapDoc.getAddress());
				}
                if (!TextUtils.isEmpty(buildingMapDoc.getCityName())&& !TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& !TextUtils.isEmpty(buildingMapDoc.getPlatName())&& TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getCityName()+buildingMapDoc.getDistrictName()
							+buildingMapDoc.getPlatName());
				}
                if (TextUtils.isEmpty(buildingMapDoc.getCityName())&& TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& !TextUtils.isEmpty(buildingMapDoc.getPlatName())&& !TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getPlatName()+buildingMapDoc.getAddress());
				}
                if (TextUtils.isEmpty(buildingMapDoc.getCityName())&& !TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& TextUtils.isEmpty(buildingMapDoc.getPlatName())&& !TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getDistrictName()+buildingMapDoc.getAddress());
				}
                if (TextUtils.isEmpty(buildingMapDoc.getCityName())&& !TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& !TextUtils.isEmpty(buildingMapDoc.getPlatName())&& TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getDistrictName()
							+buildingMapDoc.getPlatName());
				}
                if (!TextUtils.isEmpty(buildingMapDoc.getCityName())&& TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& TextUtils.isEmpty(buildingMapDoc.getPlatName())&& !TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getCityName()+buildingMapDoc.getAddress());
				}
                if (!TextUtils.isEmpty(buildingMapDoc.getCityName())&& TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& !TextUtils.isEmpty(buildingMapDoc.getPlatName())&& TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getCityName()+buildingMapDoc.getPlatName());
				}
                if (!TextUtils.isEmpty(buildingMapDoc.getCityName())&& !TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& TextUtils.isEmpty(buildingMapDoc.getPlatName())&& TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getCityName()+buildingMapDoc.getDistrictName());
				}
                if (TextUtils.isEmpty(buildingMapDoc.getCityName())&& TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& TextUtils.isEmpty(buildingMapDoc.getPlatName())&& !TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getAddress());
				}
                if (TextUtils.isEmpty(buildingMapDoc.getCityName())&& !TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& TextUtils.isEmpty(buildingMapDoc.getPlatName())&& TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getDistrictName());
				}
                if (!TextUtils.isEmpty(buildingMapDoc.getCityName())&& TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& TextUtils.isEmpty(buildingMapDoc.getPlatName())&& TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getCityName());
				}
                if (TextUtils.isEmpty(buildingMapDoc.getCityName())&& TextUtils.isEmpty(buildingMapDoc.getDistrictName())
                		&& !TextUtils.isEmpty(buildingMapDoc.getPlatName())&& TextUtils.isEmpty(buildingMapDoc.getAddress())) {
					activity.districtText.setText(buildingMapDoc.getPlatName());
				}

            }
        }
        // Returned for every level, including taps that changed nothing.
        return false;
    }
}
