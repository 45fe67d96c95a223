package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by InternationalHotelParser.
 */
public class InternationalHotel {
	private String elonghotelid;
	private String hotelname;
	private String hotelnameen;
	private String countryCode;
	private String hoteladdress;
	private String city;
	private String businesszone;
	private String fax;
	private int star;
	private double latitude;
	private double longitude;
	private String nearby;
	private Amenities amenities;
	private String feature;
	private String introduction;
	private String description;
	private String smallpic;
	private String largepic;
	private float rating;
	private int reviews;
	private List<String> imglist;
	private String hotelmodel;
	private Comment comment;
	private String ratingDetailUrl;
	private List<HotelInfo> detailinfo;
	private String topPicUrl;
	private String gdsBrandIcon;
	private String gdsBrandName;
	private int isfavor;
	private String hotelid;
	private List<ImgData> imgDatas;
	private HotelProduct products;
	private ShareInfo share;

	public void setElonghotelid(String elonghotelid) { this.elonghotelid = elonghotelid; }
	public String getHotelname() { return hotelname; }
	public void setHotelname(String hotelname) { this.hotelname = hotelname; }
	public void setHotelnameen(String hotelnameen) { this.hotelnameen = hotelnameen; }
	public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
	public void setHoteladdress(String hoteladdress) { this.hoteladdress = hoteladdress; }
	public void setCity(String city) { this.city = city; }
	public void setBusinesszone(String businesszone) { this.businesszone = businesszone; }
	public void setFax(String fax) { this.fax = fax; }
	public void setStar(int star) { this.star = star; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public void setNearby(String nearby) { this.nearby = nearby; }
	public void setAmenities(Amenities amenities) { this.amenities = amenities; }
	public void setFeature(String feature) { this.feature = feature; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public void setDescription(String description) { this.description = description; }
	public void setSmallpic(String smallpic) { this.smallpic = smallpic; }
	public void setLargepic(String largepic) { this.largepic = largepic; }
	public void setRating(float rating) { this.rating = rating; }
	public void setReviews(int reviews) { this.reviews = reviews; }
	public void setImglist(List<String> imglist) { this.imglist = imglist; }
	public void setHotelmodel(String hotelmodel) { this.hotelmodel = hotelmodel; }
	public void setComment(Comment comment) { this.comment = comment; }
	public void setRatingDetailUrl(String ratingDetailUrl) { this.ratingDetailUrl = ratingDetailUrl; }
	public void setDetailinfo(List<HotelInfo> detailinfo) { this.detailinfo = detailinfo; }
	public void setTopPicUrl(String topPicUrl) { this.topPicUrl = topPicUrl; }
	public void setGdsBrandIcon(String gdsBrandIcon) { this.gdsBrandIcon = gdsBrandIcon; }
	public void setGdsBrandName(String gdsBrandName) { this.gdsBrandName = gdsBrandName; }
	public void setIsfavor(int isfavor) { this.isfavor = isfavor; }
	public void setHotelid(String hotelid) { this.hotelid = hotelid; }
	public void setImgDatas(List<ImgData> imgDatas) { this.imgDatas = imgDatas; }
	public HotelProduct getProducts() { return products; }
	public void setProducts(HotelProduct products) { this.products = products; }
	public ShareInfo getShare() { return share; }
	public void setShare(ShareInfo share) { this.share = share; }
}
