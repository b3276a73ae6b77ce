/*
 * Serializable customer service phone entry with an id, a city id, a phone and a city name, built
 * the same way as AdditionalInfo. The constructor opens the userInfoData preference store, and
 * every setter writes its value under a fixed key before updating the field. The keys are the same
 * for every instance, so a list of these entries leaves only the last-set values in preferences.
 * Getters read the fields only.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

public class CustomerServiceTel implements Serializable {
    private static final long serialVersionUID = 1908917455883621459L;

    /**
     * Assigned by the constructor through initShare. Every setter uses it, so it must be set
     * before any setter call.
     */
    PreferenceHelper shareData;
    public void initShare(Context context){
        shareData=new PreferenceHelper(context,"userInfoData");
    }

    public CustomerServiceTel() {
        initShare(HjmsApp.getInstance());
    }

    private int id;
    private int cityId;
    private String tel;
    private String cityName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        shareData.putInt("CustomerServiceTelId",id);
        this.id = id;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        shareData.putInt("CustomerServiceTelCityId",cityId);
        this.cityId = cityId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        shareData.putString("CustomerServiceTelTel",tel);
        this.tel = tel;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        shareData.putString("CustomerServiceTelCityName",cityName);
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        return "CustomerServiceTel{" +
                "userInfoData=" + shareData +
                ", id=" + id +
                ", cityId=" + cityId +
                ", tel='" + tel + '\'' +
                ", cityName='" + cityName + '\'' +
                '}';
    }
}
