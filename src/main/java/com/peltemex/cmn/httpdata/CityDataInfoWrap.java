package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by CityDataInfoWrapParser.
 */
public class CityDataInfoWrap {
	private CityDataInfo data;
	private int grouponenable;
	private int baozhangjihuaenable;
	private String baozhangjihuaimg;

	public CityDataInfo getData() { return data; }
	public void setData(CityDataInfo data) { this.data = data; }
	public void setGrouponenable(int grouponenable) { this.grouponenable = grouponenable; }
	public void setBaozhangjihuaenable(int baozhangjihuaenable) { this.baozhangjihuaenable = baozhangjihuaenable; }
	public void setBaozhangjihuaimg(String baozhangjihuaimg) { this.baozhangjihuaimg = baozhangjihuaimg; }
}
