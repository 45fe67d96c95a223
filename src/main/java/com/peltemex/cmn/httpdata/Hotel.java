package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by HotelParser.
 */
public class Hotel implements IFilterData {
	private double priority;
	private int starseq;
	private float minprice;
	private float originprice;
	private int bookable;
	private String distance;
	private String producttext;
	private HotelImg hotelimg;
	private String hotelid;
	private String name;
	private int star;
	private double latitude;
	private double longitude;
	private String feature;
	private String address;
	private float rating;
	private int reviews;
	private String nearby;
	private List<String> imglist;
	private Amenities amenities;
	private HotelProduct products;
	private String hotelmodel;
	private Comment comment;
	private int wifi;
	private String location;
	private String sk;
	private String ratingDetailUrl;
	private List<HotelInfo> detailinfo;
	private String topPicUrl;
	private int instantaffirm;
	private String practice;
	private String productType;
	private int isfavor;
	private String hotelicontxt;
	private String locationInfo;
	private int gift;
	private List<ImgData> imgDatas;
	private float realDis;

	public double getPriority() { return priority; }
	public void setPriority(double priority) { this.priority = priority; }
	public int getStarseq() { return starseq; }
	public void setStarseq(int starseq) { this.starseq = starseq; }
	public float getMinprice() { return minprice; }
	public void setMinprice(float minprice) { this.minprice = minprice; }
	public float getOriginprice() { return originprice; }
	public void setOriginprice(float originprice) { this.originprice = originprice; }
	public int getBookable() { return bookable; }
	public void setBookable(int bookable) { this.bookable = bookable; }
	public String getDistance() { return distance; }
	public void setDistance(String distance) { this.distance = distance; }
	public String getProducttext() { return producttext; }
	public void setProducttext(String producttext) { this.producttext = producttext; }
	public HotelImg getHotelimg() { return hotelimg; }
	public void setHotelimg(HotelImg hotelimg) { this.hotelimg = hotelimg; }
	public String getHotelid() { return hotelid; }
	public void setHotelid(String hotelid) { this.hotelid = hotelid; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getStar() { return star; }
	public void setStar(int star) { this.star = star; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public String getFeature() { return feature; }
	public void setFeature(String feature) { this.feature = feature; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public float getRating() { return rating; }
	public void setRating(float rating) { this.rating = rating; }
	public int getReviews() { return reviews; }
	public void setReviews(int reviews) { this.reviews = reviews; }
	public String getNearby() { return nearby; }
	public void setNearby(String nearby) { this.nearby = nearby; }
	public List<String> getImglist() { return imglist; }
	public void setImglist(List<String> imglist) { this.imglist = imglist; }
	public Amenities getAmenities() { return amenities; }
	public void setAmenities(Amenities amenities) { this.amenities = amenities; }
	public HotelProduct getProducts() { return products; }
	public void setProducts(HotelProduct products) { this.products = products; }
	public String getHotelmodel() { return hotelmodel; }
	public void setHotelmodel(String hotelmodel) { this.hotelmodel = hotelmodel; }
	public Comment getComment() { return comment; }
	public void setComment(Comment comment) { this.comment = comment; }
	public int getWifi() { return wifi; }
	public void setWifi(int wifi) { this.wifi = wifi; }
	public String getLocation() { return location; }
	public void setLocation(String location) { this.location = location; }
	public String getSk() { return sk; }
	public void setSk(String sk) { this.sk = sk; }
	public String getRatingDetailUrl() { return ratingDetailUrl; }
	public void setRatingDetailUrl(String ratingDetailUrl) { this.ratingDetailUrl = ratingDetailUrl; }
	public List<HotelInfo> getDetailinfo() { return detailinfo; }
	public void setDetailinfo(List<HotelInfo> detailinfo) { this.detailinfo = detailinfo; }
	public String getTopPicUrl() { return topPicUrl; }
	public void setTopPicUrl(String topPicUrl) { this.topPicUrl = topPicUrl; }
	public int getInstantaffirm() { return instantaffirm; }
	public void setInstantaffirm(int instantaffirm) { this.instantaffirm = instantaffirm; }
	public String getPractice() { return practice; }
	public void setPractice(String practice) { this.practice = practice; }
	public String getProductType() { return productType; }
	public void setProductType(String productType) { this.productType = productType; }
	public int getIsfavor() { return isfavor; }
	public void setIsfavor(int isfavor) { this.isfavor = isfavor; }
	public String getHotelicontxt() { return hotelicontxt; }
	public void setHotelicontxt(String hotelicontxt) { this.hotelicontxt = hotelicontxt; }
	public String getLocationInfo() { return locationInfo; }
	public void setLocationInfo(String locationInfo) { this.locationInfo = locationInfo; }
	public int getGift() { return gift; }
	public void setGift(int gift) { this.gift = gift; }
	public List<ImgData> getImgDatas() { return imgDatas; }
	public void setImgDatas(List<ImgData> imgDatas) { this.imgDatas = imgDatas; }
	public float getRealDis() { return realDis; }
	public void setRealDis(float realDis) { this.realDis = realDis; }
}
