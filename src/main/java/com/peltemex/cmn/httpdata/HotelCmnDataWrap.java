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
	public void setGrouponenable(int grouponenable) { this.grouponenable = grouponenable; }
	public void setBaozhangjihuaenable(int baozhangjihuaenable) { this.baozhangjihuaenable = baozhangjihuaenable; }
	public void setBaozhangjihuaimg(String baozhangjihuaimg) { this.baozhangjihuaimg = baozhangjihuaimg; }
	public void setRecommendhotelsurl(String recommendhotelsurl) { this.recommendhotelsurl = recommendhotelsurl; }
	public void setFavoratehotels(int favoratehotels) { this.favoratehotels = favoratehotels; }
	public void setInternationflag(int internationflag) { this.internationflag = internationflag; }
	public void setRecommendpointflag(int recommendpointflag) { this.recommendpointflag = recommendpointflag; }
	public void setInstanttip(Instanttip instanttip) { this.instanttip = instanttip; }
	public void setNewspot(int newspot) { this.newspot = newspot; }
}
