/*
 * Serializable user record whose scalar setters first hand the value to a PreferenceHelper under a
 * key prefixed with UserDetail, then assign the field. The helper is built in the constructor from
 * HjmsApp.getInstance() with the name userInfoData, the same name UserInfo and UserOrganization
 * use; the prefixes keep entries such as UserDetailId apart from UserInfoId. The nested org,
 * additional and easemobUsers objects are not written through the helper. Their getters create an
 * empty instance when the field is null and keep it, and their setters only assign.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

// 用户数据结构
public class UserDetail implements Serializable {

	private static final long serialVersionUID = -901663086104602706L;
	private int id;
	private String username;
	private String password;
	private String salt;
	private String nickname;
	private int isExchangeShop;
	private String gender;
	private String cardId;
	private String headPic;
	private String sourceType;
	private String mobile;
	private String email;
	private String description;
	private int orgId;
	private String locked;
	private UserOrganization org;
	private String roles;
	private AdditionalInfo additional;
	private EasemobUser easemobUsers;
	private int offlineMsgCount;
	private String employeeNo;

	/**
	 * Runs initShare with the application instance so prefs exists before any setter; without it
	 * every prefs-writing setter would throw NullPointerException.
	 */
	public UserDetail() {
		initShare(HjmsApp.getInstance());
	}

	/**
	 * Set by initShare; every setter that writes a key dereferences it.
	 */
	PreferenceHelper prefs;

	/**
	 * Can be called again with another Context to replace the helper; the store name stays
	 * userInfoData.
	 */
	public void initShare(Context context) {
		prefs = new PreferenceHelper(context, "userInfoData");
	}

	public String getRoles() {
		return roles;
	}

	public void setRoles(String roles) {

		// Writes the key first, then the field; if the helper call throws, the field keeps its old
		// value.
		prefs.putString("UserDetailRoles", roles);
		this.roles = roles;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		// Int fields go through putInt and String fields through putString, so reading back needs
		// the matching type.
		prefs.putInt("UserDetailId", id);
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		prefs.putString("UserDetailUsername", username);
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		prefs.putString("UserDetailPassword", password);
		this.password = password;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		prefs.putString("UserDetailSalt", salt);
		this.salt = salt;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		prefs.putString("UserDetailNickname", nickname);
		this.nickname = nickname;
	}

	public int getIsExchangeShop() {
		return isExchangeShop;
	}

	public void setIsExchangeShop(int isExchangeShop) {
		prefs.putInt("UserDetailIsExchangeShop", isExchangeShop);
		this.isExchangeShop = isExchangeShop;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		prefs.putString("UserDetailGender", gender);
		this.gender = gender;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		prefs.putString("UserDetailCardId", cardId);
		this.cardId = cardId;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		prefs.putString("UserDetailHeadPic", headPic);
		this.headPic = headPic;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		prefs.putString("UserDetailSourceType", sourceType);
		this.sourceType = sourceType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		prefs.putString("UserDetailMobile", mobile);
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		prefs.putString("UserDetailEmail", email);
		this.email = email;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		prefs.putString("UserDetailDescription", description);
		this.description = description;
	}

	public int getOrgId() {
		return orgId;
	}

	public void setOrgId(int orgId) {
		prefs.putInt("UserDetailOrgId", orgId);
		this.orgId = orgId;
	}

	public String getLocked() {
		return locked;
	}

	public void setLocked(String locked) {
		prefs.putString("UserDetailLocked", locked);
		this.locked = locked;
	}

	/**
	 * Creates and keeps an empty UserOrganization on the first null read; that constructor builds
	 * its own helper, so this call also reaches HjmsApp.
	 */
	public UserOrganization getOrg() {
		if (this.org == null) {
			org = new UserOrganization();
		}
		return org;
	}

	/**
	 * Plain assignment: nothing from the organization is written to prefs here, and a null is
	 * replaced by the next getOrg call.
	 */
	public void setOrg(UserOrganization org) {
		this.org = org;
	}

	/**
	 * Same lazy pattern as getOrg, giving an AdditionalInfo rather than null.
	 */
	public AdditionalInfo getAdditional() {
		if (this.additional == null) {
			additional = new AdditionalInfo();
		}
		return additional;
	}

	public void setAdditional(AdditionalInfo additional) {
		this.additional = additional;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		prefs.putString("UserDetailEmployeeNo", employeeNo);
		this.employeeNo = employeeNo;
	}

	/**
	 * Returns a new EasemobUser when none is set and keeps it for later calls.
	 */
	public EasemobUser getEasemobUsers() {
		if (this.easemobUsers == null) {
			easemobUsers = new EasemobUser();
		}
		return easemobUsers;
	}

	public void setEasemobUsers(EasemobUser easemobUsers) {
		this.easemobUsers = easemobUsers;
	}

	public int getOfflineMsgCount() {
		return offlineMsgCount;
	}

	public void setOfflineMsgCount(int offlineMsgCount) {
		prefs.putInt("UserDetailOfflineMsgCount", offlineMsgCount);
		this.offlineMsgCount = offlineMsgCount;
	}

	@Override
	public String toString() {
		// Includes the helper object and the nested objects' own toString output, but leaves out
		// password and salt.
		return "UserDetail [userInfoData=" + prefs + ", id=" + id
				+ ", username=" + username
				+ ", nickname=" + nickname
				+ ", isExchangeShop=" + isExchangeShop + ", gender=" + gender
				+ ", cardId=" + cardId + ", headPic=" + headPic
				+ ", sourceType=" + sourceType + ", mobile=" + mobile
				+ ", email=" + email + ", description=" + description
				+ ", orgId=" + orgId + ", locked=" + locked + ", org=" + org
				+ ", roles=" + roles + ", additional=" + additional
				+ ", easemobUsers=" + easemobUsers + ", offlineMsgCount="
				+ offlineMsgCount + ", employeeNo=" + employeeNo + "]";
	}

}
