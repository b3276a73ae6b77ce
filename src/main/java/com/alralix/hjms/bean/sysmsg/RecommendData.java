/*
 * Groups four recommendation slots (news, project, features, agency) with one RecommendItem each.
 * Every getter swaps a null slot for a new empty RecommendItem and keeps it, so callers can read
 * getTitle() without a null check. ContentOperationCallback relies on this and treats an empty
 * title as a missing slot.
 */
package com.alralix.hjms.bean.sysmsg;

import java.io.Serializable;

/**
 * 首页内容运营：资讯、项目、特色、经纪人各一条
 */
public class RecommendData implements Serializable {

    private static final long serialVersionUID = 1L;

    private RecommendItem recd_news;
    private RecommendItem recd_project;
    private RecommendItem recd_features;
    private RecommendItem recd_agency;

    /**
     * Lazy creation changes the object: after the first call this field is no longer null, and a
     * later setter call replaces the created item.
     */
    public RecommendItem getRecd_news() {
        if (recd_news == null) {
            recd_news = new RecommendItem();
        }
        return recd_news;
    }

    public void setRecd_news(RecommendItem recd_news) {
        this.recd_news = recd_news;
    }

    public RecommendItem getRecd_project() {
        if (recd_project == null) {
            recd_project = new RecommendItem();
        }
        return recd_project;
    }

    public void setRecd_project(RecommendItem recd_project) {
        this.recd_project = recd_project;
    }

    public RecommendItem getRecd_features() {
        if (recd_features == null) {
            recd_features = new RecommendItem();
        }
        return recd_features;
    }

    public void setRecd_features(RecommendItem recd_features) {
        this.recd_features = recd_features;
    }

    public RecommendItem getRecd_agency() {
        if (recd_agency == null) {
            recd_agency = new RecommendItem();
        }
        return recd_agency;
    }

    public void setRecd_agency(RecommendItem recd_agency) {
        this.recd_agency = recd_agency;
    }
}
