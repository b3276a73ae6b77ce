/*
 * Response for map estate points: data holds an image server string and a result, result holds
 * response, and response holds the BuildingMapDoc list. Each getter along that path except
 * getPhotoServer creates and stores an empty object when its field is null, so
 * getData().getResult().getResponse().getDocs() never returns null.
 */
package com.alralix.hjms.bean.house;

import com.alralix.hjms.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图找房：某区域内的楼盘点
 */
public class BuildingMapBean extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        // 图片服务器地址，拼在 BuildingMapDoc.url 前面
        private String photoServer;
        private ResultBean result;

        /**
         * Not lazily filled: returns null when the response carried no server address.
         */
        public String getPhotoServer() {
            return photoServer;
        }

        public void setPhotoServer(String photoServer) {
            this.photoServer = photoServer;
        }

        public ResultBean getResult() {
            // Created on demand, so a response without a result reads as one with no docs.
            if (result == null) {
                result = new ResultBean();
            }
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }
    }

    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private ResponseBean response;

        public ResponseBean getResponse() {
            if (response == null) {
                response = new ResponseBean();
            }
            return response;
        }

        public void setResponse(ResponseBean response) {
            this.response = response;
        }
    }

    public static class ResponseBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<BuildingMapDoc> docs;

        public List<BuildingMapDoc> getDocs() {
            // An empty list, not null, when the response lists no estates.
            if (docs == null) {
                docs = new ArrayList<BuildingMapDoc>();
            }
            return docs;
        }

        public void setDocs(List<BuildingMapDoc> docs) {
            this.docs = docs;
        }
    }
}
