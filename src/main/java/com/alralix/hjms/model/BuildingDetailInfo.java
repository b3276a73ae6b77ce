/*
 * Holds the details of one estate as a serializable bean: scalar fields, a nested EstateInfo and
 * ShareInfo, and several lists of related items. Callers fill it through setters and read it
 * through getters. Only getEstate, getPhotoList and getEasemobConfirmList replace a null field
 * with a new empty value and keep it, so those three never return null. The other list and object
 * getters return null until a value is set. Counts and flags such as visitNum or isHot are stored
 * as strings exactly as given. toString prints every field under the label
 * "BuildingInfoModelData".
 */
package com.alralix.hjms.model;

import com.alralix.hjms.bean.house.CaseTelephone;
import com.alralix.hjms.bean.house.DiscountList;
import com.alralix.hjms.bean.house.EasemobConfirmList;
import com.alralix.hjms.bean.house.EstateBuildings;
import com.alralix.hjms.bean.house.EstateDynamicMsgList;
import com.alralix.hjms.bean.house.House;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘详情
 */
public class BuildingDetailInfo implements Serializable {

	/**
	 * Fixes the serialization version, so instances written with this value can be read back while
	 * it stays unchanged; changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 5577458437993080853L;
	/**
	 * A primitive int, so an unset id reads as 0 rather than null.
	 */
	private int id;                   //楼盘id
	private String name;                //楼盘名称
	private String salesPhaseName;    //销售阶段
	private EstateInfo estate;           //楼盘详细信息
	/**
	 * A primitive int, so it reads as 0 when never set.
	 */
	private int shipAgencyNum;        //代分享/代理商
	private String shareUrl;        //分享的url
	private List<HouseType> houseTypeList;    //所有户型
	private List<ImageBean> photoList;    //-- 楼盘照片
	private List<DiscountList> discountList;    //优惠券
	private List<House> houseList;    //所有房源
	private List<EstateBuildings> estateBuildings;
	private List<CaseTelephone> caseTelList;
	private List<EasemobConfirmList> easemobConfirmList;
	private List<EstateDynamicMsgList> estateDynamicMsgList;
	/**
	 * Kept as a string; this class does not interpret its value.
	 */
	private String favorite; //楼盘是否被收藏
	/**
	 * Kept as a string and never parsed here, so a caller that needs a number must convert it and
	 * handle null or non-numeric text.
	 */
	private String onsellHouseCount;
	private ShareInfo shareInfo;
	private String recommendationNum;
	private String visitNum;
	private String signNum;
	/**
	 * Like the other counters and flags below, this is a string that the class does not check or
	 * convert.
	 */
	private String isNew;
	private String isHot;
	private String isSpecialPrice;
	//适用面积、户型、最低价字段
	private String saleAreaSegment;//最大适用面积
	private String bedroomSegment;//最大房间数
	private String minPrice;//最低价
	/**
	 * Creates an empty bean: reference fields start as null and int fields as 0 until the setters
	 * fill them.
	 */
	public BuildingDetailInfo() {
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getSaleAreaSegment() {
		return saleAreaSegment;
	}

	public void setSaleAreaSegment(String saleAreaSegment) {
		this.saleAreaSegment = saleAreaSegment;
	}

	public String getBedroomSegment() {
		return bedroomSegment;
	}

	public void setBedroomSegment(String bedroomSegment) {
		this.bedroomSegment = bedroomSegment;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOnsellHouseCount() {
		return onsellHouseCount;
	}

	public void setOnsellHouseCount(String onsellHouseCount) {
		this.onsellHouseCount = onsellHouseCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSalesPhaseName() {
		return salesPhaseName;
	}

	public void setSalesPhaseName(String salesPhaseName) {
		this.salesPhaseName = salesPhaseName;
	}

	/**
	 * Lazily creates an empty EstateInfo when none is set and keeps it, so callers can chain calls
	 * without a null check. After setEstate(null), the next call stores a fresh empty instance.
	 */
	public EstateInfo getEstate() {
		if (estate == null) {
			estate = new EstateInfo();
		}
		return estate;
	}

	public void setEstate(EstateInfo estate) {
		this.estate = estate;
	}

	public int getShipAgencyNum() {
		return shipAgencyNum;
	}

	public void setShipAgencyNum(int shipAgencyNum) {
		this.shipAgencyNum = shipAgencyNum;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Unlike getPhotoList, this returns null when no list was set, so callers must check before
	 * iterating.
	 */
	public List<HouseType> getHouseTypeList() {
		return houseTypeList;
	}

	public void setHouseTypeList(List<HouseType> houseTypeList) {
		this.houseTypeList = houseTypeList;
	}

	/**
	 * Stores the new empty list in the field, so items a caller adds to the returned list stay in
	 * this bean.
	 */
	public List<ImageBean> getPhotoList() {
		if (photoList == null) {
			photoList = new ArrayList<ImageBean>();
		}
		return photoList;
	}

	public void setPhotoList(List<ImageBean> photoList) {
		this.photoList = photoList;
	}

	public List<DiscountList> getDiscountList() {
		return discountList;
	}

	public void setDiscountList(List<DiscountList> discountList) {
		this.discountList = discountList;
	}

	/**
	 * Returns the stored reference or null; no empty list is substituted.
	 */
	public List<House> getHouseList() {
		return houseList;
	}

	public void setHouseList(List<House> houseList) {
		this.houseList = houseList;
	}

	public List<EstateBuildings> getEstateBuildings() {
		return estateBuildings;
	}

	public void setEstateBuildings(List<EstateBuildings> estateBuildings) {
		this.estateBuildings = estateBuildings;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}

	public String getRecommendationNum() {
		return recommendationNum;
	}

	public String getVisitNum() {
		return visitNum;
	}

	public void setVisitNum(String visitNum) {
		this.visitNum = visitNum;
	}

	public String getSignNum() {
		return signNum;
	}

	public void setSignNum(String signNum) {
		this.signNum = signNum;
	}

	public void setRecommendationNum(String recommendationNum) {
		this.recommendationNum = recommendationNum;
	}

	public List<CaseTelephone> getCaseTelList() {
		return caseTelList;
	}

	public void setCaseTelList(List<CaseTelephone> caseTelList) {
		this.caseTelList = caseTelList;
	}

	/**
	 * Stores a new empty ArrayList on first access when the field is null; later calls return that
	 * same list.
	 */
	public List<EasemobConfirmList> getEasemobConfirmList() {
		if(easemobConfirmList == null){
			easemobConfirmList = new ArrayList<EasemobConfirmList>();
		}
		return easemobConfirmList;
	}

	public void setEasemobConfirmList(List<EasemobConfirmList> easemobConfirmList) {
		this.easemobConfirmList = easemobConfirmList;
	}

	public List<EstateDynamicMsgList> getEstateDynamicMsgList() {
		return estateDynamicMsgList;
	}

	public void setEstateDynamicMsgList(List<EstateDynamicMsgList> estateDynamicMsgList) {
		this.estateDynamicMsgList = estateDynamicMsgList;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getIsHot() {
		return isHot;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public String getIsSpecialPrice() {
		return isSpecialPrice;
	}

	public void setIsSpecialPrice(String isSpecialPrice) {
		this.isSpecialPrice = isSpecialPrice;
	}

	@Override
	public String toString() {
		// Reads the fields directly instead of through the getters, so estate, photoList and
		// easemobConfirmList print as null unless they were set or their getters have already run.
		return "BuildingInfoModelData{" +
				"id=" + id +
				", name='" + name + '\'' +
				", salesPhaseName='" + salesPhaseName + '\'' +
				", estate=" + estate +
				", shipAgencyNum=" + shipAgencyNum +
				", shareUrl='" + shareUrl + '\'' +
				", houseTypeList=" + houseTypeList +
				", photoList=" + photoList +
				", discountList=" + discountList +
				", houseList=" + houseList +
				", estateBuildings=" + estateBuildings +
				", caseTelList=" + caseTelList +
				", easemobConfirmList=" + easemobConfirmList +
				", estateDynamicMsgList=" + estateDynamicMsgList +
				", favorite='" + favorite + '\'' +
				", onsellHouseCount='" + onsellHouseCount + '\'' +
				", shareInfo=" + shareInfo +
				", recommendationNum='" + recommendationNum + '\'' +
				", visitNum='" + visitNum + '\'' +
				", signNum='" + signNum + '\'' +
				", isNew='" + isNew + '\'' +
				", isHot='" + isHot + '\'' +
				", isSpecialPrice='" + isSpecialPrice + '\'' +
				", saleAreaSegment='" + saleAreaSegment + '\'' +
				", bedroomSegment='" + bedroomSegment + '\'' +
				", minPrice='" + minPrice + '\'' +
				'}';
	}
}
