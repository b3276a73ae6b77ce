/*
 * Models a content detail response body: a ContentDesc with the item's fields, a share URL, and a
 * list of related RecommendItem entries. The desc and related-list getters create empty values on
 * first read. Callers can therefore fill or read them without null checks, while shareUrl stays
 * null until set.
 */
package com.alralix.hjms.bean.sysmsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentDetail implements Serializable {

    private static final long serialVersionUID = -8139305265349673500L;

    private ContentDesc desc;

    private String shareUrl;

    private List<RecommendItem> relateRecd;

    public ContentDetail() {
        super();
    }

    /**
     * If desc is null, either never set or set to null, a fresh ContentDesc is stored and
     * returned. Later reads then see the same object and its changes.
     */
    public ContentDesc getDesc() {
        if (desc == null) {
            desc = new ContentDesc();
        }
        return desc;
    }

    public void setDesc(ContentDesc desc) {
        this.desc = desc;
    }

    /**
     * Not lazily created, unlike desc and relateRecd, so this returns null when nothing was set.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Creates and stores an empty ArrayList when the list is null. Items added to the returned
     * list therefore stay in this object.
     */
    public List<RecommendItem> getRelateRecd() {
        if (relateRecd == null) {
            relateRecd = new ArrayList<RecommendItem>();
        }
        return relateRecd;
    }

    public void setRelateRecd(List<RecommendItem> relateRecd) {
        this.relateRecd = relateRecd;
    }

    /**
     * Nested serializable holder of one content item's fields, read and written only through plain
     * accessors.
     */
    public static class ContentDesc implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Path string for the item; nothing here joins it with shareUrl or any host.
         */
        private String urlPath; //URL路径
        private int id; //id
        private String title;   //标题
        private String city; //城市区域
        private String imageUrl; //封面图
        /**
         * Status, isAdmin and delFlag are kept as strings, so callers compare whatever text the
         * data carries rather than booleans or enums.
         */
        private String status; //状态
        private String onlineTime; //上线时间
        /**
         * pv and uv are plain ints that read 0 until set.
         */
        private int pv;    //阅读数量
        private int uv;    //独立访客数
        private String isAdmin; //是否有管理权限
        /**
         * creator and updater are int ids, while createTime, updateTime and onlineTime are kept as
         * unparsed strings.
         */
        private int creator; //创建人
        private String createTime; //创建时间
        private int updater; //更新人
        private String updateTime; //更新时间
        private String delFlag; //是否已经删除
        /**
         * content and contentNotag are stored side by side. Nothing here derives one from the
         * other, so each must be set on its own.
         */
        private String content; //内容
        private String contentNotag; //无标签内容

        public String getUrlPath() {
            return urlPath;
        }

        public void setUrlPath(String urlPath) {
            this.urlPath = urlPath;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public int getPv() {
            return pv;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public int getUv() {
            return uv;
        }

        public void setUv(int uv) {
            this.uv = uv;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }

        public int getCreator() {
            return creator;
        }

        public void setCreator(int creator) {
            this.creator = creator;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getUpdater() {
            return updater;
        }

        public void setUpdater(int updater) {
            this.updater = updater;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentNotag() {
            return contentNotag;
        }

        public void setContentNotag(String contentNotag) {
            this.contentNotag = contentNotag;
        }

    }
}
