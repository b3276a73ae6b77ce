/*
 * User profile that, unlike the other user models here, uses a PreferenceHelper named userShare
 * and short unprefixed keys such as token, userId and points. Most scalar setters write to the
 * helper and then the field. setConfirmShowTrack and the setters for shop, organization and
 * noticeData only assign. All data fields are public, so direct field writes skip the helper
 * entirely, and the nested shop, organization and noticeData objects are created empty by their
 * getters when null.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

// 用户数据结构
public class UserProfile implements Serializable {
	private static final long serialVersionUID = -7322780733669314831L;
	public OrganizationInfo organization;// 组织
	public String login_name;
	public String token;
	public int city_id;
	public String name;
	public int points;
	public String mobile;
	public boolean signFlag;// 今日是否签到
	public String msg;
	public String type;
	public String headpic;// 头像
	public int userId;
	public String email;
	public String city_name;
	public String lastSign;
	public int sex;
	public String signCount;
	public int maxRecommendCount;
	public int confirmShowTrack;
	/**
	 * Builds the helper from HjmsApp.getInstance() before any setter can run; every prefs-writing
	 * setter needs it.
	 */
	public UserProfile() {
		initShare(HjmsApp.getInstance());
	}


	PreferenceHelper prefs;

	public void initShare(Context context) {
		prefs = new PreferenceHelper(context, "userShare");
	}
	
	public int getConfirmShowTrack() {
		return confirmShowTrack;
	}
	/**
	 * Unlike the neighbouring setters, this one passes nothing to prefs, so the value lives only
	 * in this object.
	 */
	public void setConfirmShowTrack(int confirmShowTrack) {
		this.confirmShowTrack = confirmShowTrack;
	}

	
	/**
	 * Public like the other fields, so a direct read can give null even though getShop never does.
	 */
	public UserShop shop;

	public UserShop getShop() {
		if (shop == null)
			shop = new UserShop();
		return shop;
	}

	public void setShop(UserShop shop) {
		this.shop = shop;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		prefs.putInt("sex", sex);
		this.sex = sex;
	}

	public String getCityName() {
		return city_name;
	}

	/**
	 * The accessors use camel-case names over the city_name field, and the key is cityname with no
	 * underscore.
	 */
	public void setCityName(String city_name) {
		prefs.putString("cityname", city_name);
		this.city_name = city_name;
	}


	public int getMaxRecommendCount() {
		return maxRecommendCount;
	}

	public void setMaxRecommendCount(int maxRecommendCount) {
		prefs.putInt("maxRecommendCount", maxRecommendCount);
		this.maxRecommendCount = maxRecommendCount;
	}
	public String getType() {
		return type;
	}

	public void setType(String type) {
		prefs.putString("type", type);
		this.type = type;
	}

	public String getSignCount() {
		return signCount;
	}

	public void setSignCount(String signCount) {
		prefs.putString("signCount", signCount);
		this.signCount = signCount;
	}

	public int getCityId() {
		return city_id;
	}

	/**
	 * Stored under the key cityid; the getCityId and setCityId pair covers the city_id field.
	 */
	public void setCityId(int city_id) {
		prefs.putInt("cityid", city_id);
		this.city_id = city_id;
	}

	public String getHeadpic() {
		return headpic;
	}

	public void setHeadpic(String headpic) {
		prefs.putString("headpic", headpic);
		this.headpic = headpic;
	}

	/**
	 * Lazily creates an OrganizationInfo when the field is null and keeps it; setOrganization only
	 * assigns.
	 */
	public OrganizationInfo getOrganization() {
		if (organization == null)
			organization = new OrganizationInfo();
		return organization;
	}

	public void setOrganization(OrganizationInfo organization) {
		this.organization = organization;
	}

	public String getLastSign() {
		return lastSign;
	}

	public void setLastSign(String lastSign) {
		prefs.putString("lastSign", lastSign);
		this.lastSign = lastSign;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Written under the key token in the userShare store before the field changes.
	 */
	public void setToken(String token) {
		prefs.putString("token", token);
		this.token = token;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		prefs.putString("email", email);
		this.email = email;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		prefs.putInt("userId", userId);
		this.userId = userId;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		prefs.putString("login_name", login_name);
		this.login_name = login_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		prefs.putString("name", name);
		this.name = name;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		prefs.putInt("points", points);
		this.points = points;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		prefs.putString("mobile", mobile);
		this.mobile = mobile;
	}

	public boolean isSignFlag() {
		return signFlag;
	}

	/**
	 * Uses putBoolean under signFlag, matching the is-style getter above.
	 */
	public void setSignFlag(boolean signFlag) {
		prefs.putBoolean("signFlag", signFlag);
		this.signFlag = signFlag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		prefs.putString("msg", msg);
		this.msg = msg;
	}

	/**
	 * Public and filled lazily by getNoticeData; setNoticeData only assigns.
	 */
	public UnreadCountStore noticeData;

	public UnreadCountStore getNoticeData() {

		if (noticeData == null)
			noticeData = new UnreadCountStore();
		return noticeData;
	}

	public void setNoticeData(UnreadCountStore noticeData) {
		this.noticeData = noticeData;
	}

	public int changeShopVerifyStatus;


	public int getChangeShopVerifyStatus() {
		return changeShopVerifyStatus;
	}

	public void setChangeShopVerifyStatus(int changeShopVerifyStatus) {
		prefs.putInt("changeShopVerifyStatus", changeShopVerifyStatus);
		this.changeShopVerifyStatus = changeShopVerifyStatus;
	}
}
