/*
 * Carries one hotel entry as plain fields, each read by a getter and written by a setter. No
 * method does more than that, so nothing here checks, converts or links values, and a new instance
 * holds null strings and zero numbers until something sets them.
 */
package com.peltemex.cmn.httpdata;

public class FavorHotel {
    private String address;
    private String areaname;
    /**
     * Kept as an int rather than a boolean, like instantaffirm and recommend; this class gives no
     * meaning to any particular value and accepts any int.
     */
    private  int bookable;
    private String city;
    /**
     * A float with no unit attached here; if never set it stays 0, which reads the same as a real
     * distance of zero.
     */
    private float distance;
    private String district;
    //酒店id
    private String hotelId;
    //图
    private HotelImg hotelImg;
    private int hotelModel;
    private int instantaffirm;
    //纬度
    private double latitude;
    //经度
    private double longitude;
    //最低价
    private float minPrice;
    //最低价对应的房型id
    private String minPriceGdsid;
    //名字
    private String name;
    private String openingDate;
    //电话
    private String phone;
    /**
     * Like the other numeric fields, point, priority and recommend default to 0 when the data
     * never sets them, so an unset value cannot be told apart from a real 0.
     */
    private float point;
    private int priority;
    private String productType;
    private String producttext;
    private int recommend;
    private String searchKey;
    //星级
    private int star;
    /**
     * The getter is isSpec() and the setter setSpec(), so under JavaBeans naming the property is
     * spec, not isSpec; a mapper that goes by accessors uses that name, while one that reads
     * fields directly sees isSpec.
     */
    private boolean isSpec;

    public String getAddress() {
        return address;
    }

    public String getAreaname() {
        return areaname;
    }

    public int getBookable() {
        return bookable;
    }

    public String getCity() {
        return city;
    }

    public float getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public String getHotelId() {
        return hotelId;
    }

    /**
     * Returns the stored HotelImg object itself, so changes made through it show up in this entry.
     */
    public HotelImg getHotelImg() {
        return hotelImg;
    }

    public int getHotelModel() {
        return hotelModel;
    }

    public int getInstantaffirm() {
        return instantaffirm;
    }

    /**
     * Coordinates are primitive doubles, so an entry that never received them reports 0.0, a real
     * point on the map, rather than null.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * minPrice and minPriceGdsid are set separately, so nothing here keeps the price and its room
     * id in step.
     */
    public float getMinPrice() {
        return minPrice;
    }

    public String getMinPriceGdsid() {
        return minPriceGdsid;
    }

    public String getName() {
        return name;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public String getPhone() {
        return phone;
    }

    public float getPoint() {
        return point;
    }

    public int getPriority() {
        return priority;
    }

    public String getProductType() {
        return productType;
    }

    public String getProducttext() {
        return producttext;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getStar() {
        return star;
    }

    public boolean isSpec() {
        return isSpec;
    }

    /**
     * Each setter stores its argument as given, including null, with no trimming or range check.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public void setBookable(int bookable) {
        this.bookable = bookable;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelImg(HotelImg hotelImg) {
        this.hotelImg = hotelImg;
    }

    public void setHotelModel(int hotelModel) {
        this.hotelModel = hotelModel;
    }

    public void setInstantaffirm(int instantaffirm) {
        this.instantaffirm = instantaffirm;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinPriceGdsid(String minPriceGdsid) {
        this.minPriceGdsid = minPriceGdsid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProducttext(String producttext) {
        this.producttext = producttext;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSpec(boolean spec) {
        isSpec = spec;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
