/*
 * Holds extra values that come with a user login and copies most of them into a shared preference
 * store named userInfoData. The constructor gets a Context from HjmsApp.getInstance() and builds
 * the PreferenceHelper. After that, each primitive or String setter first writes its value under a
 * fixed key and then updates the field. Getters only read the in-memory fields and never load from
 * the preference store. The sign object and the service-phone list are not persisted; they are
 * created lazily on first read.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName AdditionalInfo
 * @Description (登录用户返回附加数据信息)
 *
 */
public class AdditionalInfo implements Serializable {
    private static final long serialVersionUID = 5676578139429887765L;
    private SignInfo sign;
    private List<CustomerServiceTel> customerServiceTels;

    private int points;

    private boolean changeShopApplication;//Boolean 是否显示"切换门店"   true显示, false不显示
    private int maxRecommendCount;//Int 每日最大推荐对象数量
    private int msgCount;

    private boolean confirmShowTrack;
    private String trystCarEnable;
    private String shareRange;
    private int addressId;
    private String customerSource;

    /**
     * Every persisting setter uses this helper, and only initShare assigns it. An instance built
     * without running the constructor must have initShare called before any such setter, or the
     * put call dereferences null.
     */
    PreferenceHelper shareData;

    /**
     * Calling this again replaces the helper with a new one for the same store name, so later
     * writes still go under the same userInfoData keys.
     */
    public void initShare(Context context) {
        shareData = new PreferenceHelper(context, "userInfoData");

    }

    public AdditionalInfo() {
        initShare(HjmsApp.getInstance());
    }

    public boolean getChangeShopApplication() {
        return changeShopApplication;
    }

    public void setChangeShopApplication(boolean changeShopApplication) {
        shareData.putBoolean("AdditionalIsChangeShopApplication", changeShopApplication);
        this.changeShopApplication = changeShopApplication;
    }

    public int getMaxRecommendCount() {
        return maxRecommendCount;
    }

    public void setMaxRecommendCount(int maxRecommendCount) {
        shareData.putInt("AdditionalMaxRecommendCount", maxRecommendCount);
        this.maxRecommendCount = maxRecommendCount;
    }

    public boolean getConfirmShowTrack() {
        return confirmShowTrack;
    }

    public void setConfirmShowTrack(boolean confirmShowTrack) {
        shareData.putBoolean("AdditionalConfirmShowTrack", confirmShowTrack);
        this.confirmShowTrack = confirmShowTrack;
    }

    public String getTrystCarEnable() {
        return trystCarEnable;
    }

    public void setTrystCarEnable(String trystCarEnable) {
        shareData.putString("AdditionalTrystCarEnable", trystCarEnable);
        this.trystCarEnable = trystCarEnable;
    }

    public String getShareRange() {
        return shareRange;
    }

    public void setShareRange(String shareRange) {
        shareData.putString("AdditionalShareRange", shareRange);
        this.shareRange = shareRange;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        shareData.putInt("AdditionalAddressId", addressId);
        this.addressId = addressId;
    }

    /**
     * Never returns null: a missing sign object is replaced by an empty SignInfo and kept, so
     * later calls return that same instance.
     */
    public SignInfo getSign() {
        if (sign == null) {
            sign = new SignInfo();
        }
        return sign;
    }

    /**
     * Unlike the scalar setters, this writes nothing to preferences; passing null makes the next
     * getSign create an empty object.
     */
    public void setSign(SignInfo sign) {
        this.sign = sign;
    }

    /**
     * Returns the live list, so items the caller adds become part of this object; a null list
     * becomes an empty ArrayList on first read.
     */
    public List<CustomerServiceTel> getCustomerServiceTel() {
        if (customerServiceTels == null) {
            customerServiceTels = new ArrayList<CustomerServiceTel>();
        }
        return customerServiceTels;
    }

    public void setCustomerServiceTel(List<CustomerServiceTel> customerServiceTel) {
        this.customerServiceTels = customerServiceTel;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        shareData.putInt("AdditionalPoints", points);
        this.points = points;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        shareData.putInt("AdditionalMsgCount", msgCount);
        this.msgCount = msgCount;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    public void setCustomerSource(String customerSource) {
        shareData.putString("AdditionalCustomerSource", customerSource);
        this.customerSource = customerSource;
    }

    @Override
    public String toString() {
        // Prints the fields directly rather than through the lazy getters, so an unread sign or
        // list shows as null, and the helper appears through its own toString.
        return "Additional{" +
                "userInfoData=" + shareData +
                ", sign=" + sign +
                ", customerServiceTel=" + customerServiceTels +
                ", points=" + points +
                ", isChangeShopApplication=" + changeShopApplication +
                ", maxRecommendCount=" + maxRecommendCount +
                ", msgCount=" + msgCount +
                ", confirmShowTrack=" + confirmShowTrack +
                ", trystCarEnable='" + trystCarEnable + '\'' +
                ", shareRange='" + shareRange + '\'' +
                ", addressId=" + addressId +
                ", customerSource='" + customerSource + '\'' +
                '}';
    }
}
