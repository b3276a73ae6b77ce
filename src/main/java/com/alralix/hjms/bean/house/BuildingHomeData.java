/*
 * Response carrying the filter options for a city, each held as a field of DataBean. getData and
 * the feature, acreage, property and vicinity getters create and store an empty object when null,
 * but every list getter, including the inner getSysDics methods, returns its field as is and may
 * give null. So getData().getFeature() is never null while getData().getFeature().getSysDics() can
 * be, and callers must check each list.
 */
package com.alralix.hjms.bean.house;

import com.alralix.hjms.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 城市筛选条件（区域、特色、面积、物业类别、附近、售价、户型、看房车）
 */
public class BuildingHomeData extends BaseResponse {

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

        /**
         * Each option source uses its own item type: SysDic, SysDic2, PropertyDic and LocationItem
         * sit one level down inside wrapper beans, while district, priceTypes, bedroomList and
         * trystCarList hold their items directly.
         */
        private List<DistrictList> district;
        private FeatureBean feature;
        private AcreageBean acreage;
        private PropertyBean property;
        private VicinityBean vicinity;
        private List<PriceOption> priceTypes;
        private List<BedroomItem> bedroomList;
        private List<IdName> trystCarList;

        /**
         * No lazy creation here, unlike the wrapper getters below; null when the response had no
         * district list.
         */
        public List<DistrictList> getDistrict() {
            return district;
        }

        public void setDistrict(List<DistrictList> district) {
            this.district = district;
        }

        public FeatureBean getFeature() {
            // The wrapper is created on demand, but the sysDics list inside it stays null until
            // set.
            if (feature == null) {
                feature = new FeatureBean();
            }
            return feature;
        }

        public void setFeature(FeatureBean feature) {
            this.feature = feature;
        }

        public AcreageBean getAcreage() {
            if (acreage == null) {
                acreage = new AcreageBean();
            }
            return acreage;
        }

        public void setAcreage(AcreageBean acreage) {
            this.acreage = acreage;
        }

        public PropertyBean getProperty() {
            if (property == null) {
                property = new PropertyBean();
            }
            return property;
        }

        public void setProperty(PropertyBean property) {
            this.property = property;
        }

        public VicinityBean getVicinity() {
            if (vicinity == null) {
                vicinity = new VicinityBean();
            }
            return vicinity;
        }

        public void setVicinity(VicinityBean vicinity) {
            this.vicinity = vicinity;
        }

        /**
         * Returns null when absent, so callers iterating it need a null check.
         */
        public List<PriceOption> getPriceTypes() {
            return priceTypes;
        }

        public void setPriceTypes(List<PriceOption> priceTypes) {
            this.priceTypes = priceTypes;
        }

        public List<BedroomItem> getBedroomList() {
            return bedroomList;
        }

        public void setBedroomList(List<BedroomItem> bedroomList) {
            this.bedroomList = bedroomList;
        }

        /**
         * Same rule as the other list getters: may return null.
         */
        public List<IdName> getTrystCarList() {
            return trystCarList;
        }

        public void setTrystCarList(List<IdName> trystCarList) {
            this.trystCarList = trystCarList;
        }
    }

    /**
     * 特色
     */
    public static class FeatureBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<SysDic> sysDics;

        /**
         * Not lazy: null when the option list was absent, even though getFeature() never returns
         * null.
         */
        public List<SysDic> getSysDics() {
            return sysDics;
        }

        public void setSysDics(List<SysDic> sysDics) {
            this.sysDics = sysDics;
        }
    }

    /**
     * 面积
     */
    public static class AcreageBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<SysDic2> sysDics;

        /**
         * Holds SysDic2 items, a different type from FeatureBean's SysDic, so the two lists cannot
         * be swapped.
         */
        public List<SysDic2> getSysDics() {
            return sysDics;
        }

        public void setSysDics(List<SysDic2> sysDics) {
            this.sysDics = sysDics;
        }
    }

    /**
     * 物业类别
     */
    public static class PropertyBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<PropertyDic> sysDics;

        /**
         * May return null, as with the other sysDics getters.
         */
        public List<PropertyDic> getSysDics() {
            return sysDics;
        }

        public void setSysDics(List<PropertyDic> sysDics) {
            this.sysDics = sysDics;
        }
    }

    /**
     * 附近（距离）
     */
    public static class VicinityBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<LocationItem> sysDics;

        /**
         * Last of the four wrappers; its list holds LocationItem entries and may be null.
         */
        public List<LocationItem> getSysDics() {
            return sysDics;
        }

        public void setSysDics(List<LocationItem> sysDics) {
            this.sysDics = sysDics;
        }
    }
}
