package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by HotelCmnDataWrapParser.
 */
public class HotelCmnDataWrap {
	private HotelCmnData data;
	private int grouponenable;
	private int baozhangjihuaenable;
	private String baozhangjihuaimg;
	private String recommendhotelsurl;
	private int favoratehotels;
	private int internationflag;
	private int recommendpointflag;
	private Instanttip instanttip;
	private int newspot;

	public HotelCmnData getData() { return data; }
	public void setData(HotelCmnData data) { this.data = data; }
	public int getGrouponenable() { return grouponenable; }
	public void setGrouponenable(int grouponenable) { this.grouponenable = grouponenable; }
	public int getBaozhangjihuaenable() { return baozhangjihuaenable; }
	public void setBaozhangjihuaenable(int baozhangjihuaenable) { this.baozhangjihuaenable = baozhangjihuaenable; }
	public String getBaozhangjihuaimg() { return baozhangjihuaimg; }
	public void setBaozhangjihuaimg(String baozhangjihuaimg) { this.baozhangjihuaimg = baozhangjihuaimg; }
	public String getRecommendhotelsurl() { return recommendhotelsurl; }
	public void setRecommendhotelsurl(String recommendhotelsurl) { this.recommendhotelsurl = recommendhotelsurl; }
	public int getFavoratehotels() { return favoratehotels; }
	public void setFavoratehotels(int favoratehotels) { this.favoratehotels = favoratehotels; }
	public int getInternationflag() { return internationflag; }
	public void setInternationflag(int internationflag) { this.internationflag = internationflag; }
	public int getRecommendpointflag() { return recommendpointflag; }
	public void setRecommendpointflag(int recommendpointflag) { this.recommendpointflag = recommendpointflag; }
	public Instanttip getInstanttip() { return instanttip; }
	public void setInstanttip(Instanttip instanttip) { this.instanttip = instanttip; }
	public int getNewspot() { return newspot; }
	public void setNewspot(int newspot) { this.newspot = newspot; }
}
