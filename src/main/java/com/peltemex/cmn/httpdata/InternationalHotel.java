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

	public String getElonghotelid() { return elonghotelid; }
	public void setElonghotelid(String elonghotelid) { this.elonghotelid = elonghotelid; }
	public String getHotelname() { return hotelname; }
	public void setHotelname(String hotelname) { this.hotelname = hotelname; }
	public String getHotelnameen() { return hotelnameen; }
	public void setHotelnameen(String hotelnameen) { this.hotelnameen = hotelnameen; }
	public String getCountryCode() { return countryCode; }
	public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
	public String getHoteladdress() { return hoteladdress; }
	public void setHoteladdress(String hoteladdress) { this.hoteladdress = hoteladdress; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getBusinesszone() { return businesszone; }
	public void setBusinesszone(String businesszone) { this.businesszone = businesszone; }
	public String getFax() { return fax; }
	public void setFax(String fax) { this.fax = fax; }
	public int getStar() { return star; }
	public void setStar(int star) { this.star = star; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public String getNearby() { return nearby; }
	public void setNearby(String nearby) { this.nearby = nearby; }
	public Amenities getAmenities() { return amenities; }
	public void setAmenities(Amenities amenities) { this.amenities = amenities; }
	public String getFeature() { return feature; }
	public void setFeature(String feature) { this.feature = feature; }
	public String getIntroduction() { return introduction; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getSmallpic() { return smallpic; }
	public void setSmallpic(String smallpic) { this.smallpic = smallpic; }
	public String getLargepic() { return largepic; }
	public void setLargepic(String largepic) { this.largepic = largepic; }
	public float getRating() { return rating; }
	public void setRating(float rating) { this.rating = rating; }
	public int getReviews() { return reviews; }
	public void setReviews(int reviews) { this.reviews = reviews; }
	public List<String> getImglist() { return imglist; }
	public void setImglist(List<String> imglist) { this.imglist = imglist; }
	public String getHotelmodel() { return hotelmodel; }
	public void setHotelmodel(String hotelmodel) { this.hotelmodel = hotelmodel; }
	public Comment getComment() { return comment; }
	public void setComment(Comment comment) { this.comment = comment; }
	public String getRatingDetailUrl() { return ratingDetailUrl; }
	public void setRatingDetailUrl(String ratingDetailUrl) { this.ratingDetailUrl = ratingDetailUrl; }
	public List<HotelInfo> getDetailinfo() { return detailinfo; }
	public void setDetailinfo(List<HotelInfo> detailinfo) { this.detailinfo = detailinfo; }
	public String getTopPicUrl() { return topPicUrl; }
	public void setTopPicUrl(String topPicUrl) { this.topPicUrl = topPicUrl; }
	public String getGdsBrandIcon() { return gdsBrandIcon; }
	public void setGdsBrandIcon(String gdsBrandIcon) { this.gdsBrandIcon = gdsBrandIcon; }
	public String getGdsBrandName() { return gdsBrandName; }
	public void setGdsBrandName(String gdsBrandName) { this.gdsBrandName = gdsBrandName; }
	public int getIsfavor() { return isfavor; }
	public void setIsfavor(int isfavor) { this.isfavor = isfavor; }
	public String getHotelid() { return hotelid; }
	public void setHotelid(String hotelid) { this.hotelid = hotelid; }
	public List<ImgData> getImgDatas() { return imgDatas; }
	public void setImgDatas(List<ImgData> imgDatas) { this.imgDatas = imgDatas; }
	public HotelProduct getProducts() { return products; }
	public void setProducts(HotelProduct products) { this.products = products; }
	public ShareInfo getShare() { return share; }
	public void setShare(ShareInfo share) { this.share = share; }
}
