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

	public void setPriority(double priority) { this.priority = priority; }
	public int getStarseq() { return starseq; }
	public void setStarseq(int starseq) { this.starseq = starseq; }
	public float getMinprice() { return minprice; }
	public void setMinprice(float minprice) { this.minprice = minprice; }
	public void setOriginprice(float originprice) { this.originprice = originprice; }
	public void setBookable(int bookable) { this.bookable = bookable; }
	public String getDistance() { return distance; }
	public void setDistance(String distance) { this.distance = distance; }
	public String getProducttext() { return producttext; }
	public void setProducttext(String producttext) { this.producttext = producttext; }
	public void setHotelimg(HotelImg hotelimg) { this.hotelimg = hotelimg; }
	public void setHotelid(String hotelid) { this.hotelid = hotelid; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setStar(int star) { this.star = star; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public void setFeature(String feature) { this.feature = feature; }
	public void setAddress(String address) { this.address = address; }
	public void setRating(float rating) { this.rating = rating; }
	public void setReviews(int reviews) { this.reviews = reviews; }
	public void setNearby(String nearby) { this.nearby = nearby; }
	public void setImglist(List<String> imglist) { this.imglist = imglist; }
	public void setAmenities(Amenities amenities) { this.amenities = amenities; }
	public HotelProduct getProducts() { return products; }
	public void setProducts(HotelProduct products) { this.products = products; }
	public String getHotelmodel() { return hotelmodel; }
	public void setHotelmodel(String hotelmodel) { this.hotelmodel = hotelmodel; }
	public void setComment(Comment comment) { this.comment = comment; }
	public void setWifi(int wifi) { this.wifi = wifi; }
	public void setLocation(String location) { this.location = location; }
	public String getSk() { return sk; }
	public void setSk(String sk) { this.sk = sk; }
	public void setRatingDetailUrl(String ratingDetailUrl) { this.ratingDetailUrl = ratingDetailUrl; }
	public void setDetailinfo(List<HotelInfo> detailinfo) { this.detailinfo = detailinfo; }
	public void setTopPicUrl(String topPicUrl) { this.topPicUrl = topPicUrl; }
	public void setInstantaffirm(int instantaffirm) { this.instantaffirm = instantaffirm; }
	public void setPractice(String practice) { this.practice = practice; }
	public void setProductType(String productType) { this.productType = productType; }
	public void setIsfavor(int isfavor) { this.isfavor = isfavor; }
	public void setHotelicontxt(String hotelicontxt) { this.hotelicontxt = hotelicontxt; }
	public void setLocationInfo(String locationInfo) { this.locationInfo = locationInfo; }
	public void setGift(int gift) { this.gift = gift; }
	public void setImgDatas(List<ImgData> imgDatas) { this.imgDatas = imgDatas; }
	public float getRealDis() { return realDis; }
	public void setRealDis(float realDis) { this.realDis = realDis; }
}
