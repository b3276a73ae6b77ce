/*
 * Holds one recommended entry: id, title, image paths, type, update time and a jump link.
 * getSkipUrl does not return the stored link as is. On each call it reads the current user from
 * the HjmsApp instance and appends that user's id, mobile and area id to the link as encoded query
 * parameters.
 */
package com.alralix.hjms.bean.sysmsg;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.model.UserInfo;

import java.io.Serializable;

public class RecommendItem implements Serializable {

    private static final long serialVersionUID = -5172314678411385327L;

    private int id;// id
    private String title;// 标题
    private String imgUrl;// 图片路径
    private String type;// 类型
    private String updateTime;// 更新时间
    private String skipUrl;// 跳转路径
    /**
     * Stored and returned as text; nothing in this class reads it when building the link.
     */
    private String isSkipUrl;
    private String imageUrl;

    public RecommendItem() {

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsSkipUrl() {
        return isSkipUrl;
    }

    public void setIsSkipUrl(String isSkipUrl) {
        this.isSkipUrl = isSkipUrl;
    }

    public String getSkipUrl() {
        // User data is read before the skipUrl check. The user, its org and its mobile must
        // therefore be present on every call, even when skipUrl is empty, because phone.getBytes()
        // runs unconditionally.
        UserInfo userInfo = HjmsApp.getInstance().getUserData();
        String userId = userInfo.getId() + "";
        String phone = userInfo.getUser().getMobile();
        String city_id = userInfo.getUser().getOrg().getAreaId() + "";

        // Each value is Base64-encoded without line breaks, then percent-encoded by Uri.encode so
        // that '+', '/' and '=' survive in a query string. For example, user id 12 becomes "12",
        // then "MTI=", then "MTI%3D".
        String _phone = Uri.encode(Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP));
        String _userId = Uri.encode(Base64.encodeToString(userId.getBytes(), Base64.NO_WRAP));
        String city_id_phone = Uri.encode(Base64.encodeToString(city_id.getBytes(), Base64.NO_WRAP));

        // 将用户参数拼接到跳转链接上，链接已带'?'时用'&'连接
        String url_end;
        if (!TextUtils.isEmpty(skipUrl)) {
            if (skipUrl.contains("?")) {
                url_end = skipUrl + "&" + "userid=" + _userId + "&phone=" + _phone + "&city_id=" + city_id_phone;
            } else {
                url_end = skipUrl + "?" + "userid=" + _userId + "&phone=" + _phone + "&city_id=" + city_id_phone;
            }
        } else {
            // A null or empty link is returned unchanged with no parameters added.
            url_end = skipUrl;
        }
        return url_end;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
