/*
 * Customer list entry extending BaseResponse: identity, manager allocation, source, price range,
 * status, sex, bedroom options, type list and phone numbers. The list getters swap a null field
 * for an empty ArrayList and keep it. getPhoneList also inserts a blank placeholder when the list
 * is empty, so index 0 can always be read. Prices are boxed Doubles, so an absent price stays null
 * rather than 0.
 */
package com.alralix.hjms.model;

import java.util.ArrayList;
import java.util.List;

public class CustomerListData extends BaseResponse {
    private static final long serialVersionUID = 6232958057821146746L;

    private String sortLetters;

    /**
     * A plain int, so it reads 0 when never set.
     */
    private int count;
    private String customerId;
    private String name;
    private String cardId;

    /**
     * managerAllocation and managerAllocationText are independent strings; neither setter updates
     * the other.
     */
    private String managerAllocation;
    private String managerAllocationText;

    private List<PhoneInfo> phoneList;
    private String custSource;
    private String custSourceLabel;


    /**
     * Boxed so an unset bound stays null; unboxing either into a double without a null check
     * throws NullPointerException.
     */
    private Double priceMax;
    private Double priceMin;
    private String status;
    private String sex;
    private List<IdNameResponse> bedroomNum;
    private List<IdName> typeList;

    public List<PhoneInfo> getPhoneList() {
        if (phoneList == null) {
            phoneList = new ArrayList<>();
        }
        // always expose at least one (empty) phone entry
        if (phoneList.size() == 0) {
            // Example: a null or empty list yields one PhoneInfo whose hidingPhone and totalPhone
            // are both "", so size becomes 1, while a list with two numbers is returned unchanged.
            // The placeholder goes into the stored list, including one handed in through
            // setPhoneList, so that list is modified too.
            PhoneInfo phoneInfo = new PhoneInfo();
            phoneInfo.setHidingPhone("");
            phoneInfo.setTotalPhone("");
            phoneList.add(phoneInfo);
        }
        return phoneList;
    }

    /**
     * Stores the reference as given; the placeholder rule runs only when getPhoneList is next
     * called, not here.
     */
    public void setPhoneList(List<PhoneInfo> phoneList) {
        this.phoneList = phoneList;
    }

    public List<IdNameResponse> getBedroomNum() {
        if (bedroomNum == null) {
            bedroomNum = new ArrayList<IdNameResponse>();
        }
        return bedroomNum;
    }

    public void setBedroomNum(List<IdNameResponse> bedroomNum) {
        this.bedroomNum = bedroomNum;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(Double priceMax) {
        this.priceMax = priceMax;
    }

    public Double getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(Double priceMin) {
        this.priceMin = priceMin;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Lazily creates and keeps an empty list, with no placeholder, unlike getPhoneList.
     */
    public List<IdName> getTypeList() {
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        return typeList;
    }

    public String getManagerAllocation() {
        return managerAllocation;
    }

    public void setManagerAllocation(String managerAllocation) {
        this.managerAllocation = managerAllocation;
    }

    public String getManagerAllocationText() {
        return managerAllocationText;
    }

    public void setManagerAllocationText(String managerAllocationText) {
        this.managerAllocationText = managerAllocationText;
    }

    public void setTypeList(List<IdName> typeList) {
        this.typeList = typeList;
    }

    public String getCustSource() {
        return custSource;
    }

    public void setCustSource(String custSource) {
        this.custSource = custSource;
    }

    public String getCustSourceLabel() {
        return custSourceLabel;
    }

    public void setCustSourceLabel(String custSourceLabel) {
        this.custSourceLabel = custSourceLabel;
    }

    @Override
    public String toString() {
        // Reads fields directly, so phoneList shows without its placeholder until getPhoneList has
        // run once, and unset lists print null.
        return "CustomerListData{" +
                "sortLetters='" + sortLetters + '\'' +
                ", count=" + count +
                ", customerId='" + customerId + '\'' +
                ", name='" + name + '\'' +
                ", cardId='" + cardId + '\'' +
                ", managerAllocation='" + managerAllocation + '\'' +
                ", managerAllocationText='" + managerAllocationText + '\'' +
                ", phoneList=" + phoneList +
                ", custSource='" + custSource + '\'' +
                ", custSourceLabel='" + custSourceLabel + '\'' +
                ", priceMax=" + priceMax +
                ", priceMin=" + priceMin +
                ", status='" + status + '\'' +
                ", sex='" + sex + '\'' +
                ", bedroomNum=" + bedroomNum +
                ", typeList=" + typeList +
                '}';
    }
}
