package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by SinaUserParser.
 */
public class SinaUser {
	private String wuid;
	private String name;
	private String headimg;
	private String loc;
	private String gen;
	private String url;
	private String desc;
	private String verify;

	public void setWuid(String wuid) { this.wuid = wuid; }
	public void setName(String name) { this.name = name; }
	public void setHeadimg(String headimg) { this.headimg = headimg; }
	public void setLoc(String loc) { this.loc = loc; }
	public void setGen(String gen) { this.gen = gen; }
	public void setUrl(String url) { this.url = url; }
	public void setDesc(String desc) { this.desc = desc; }
	public void setVerify(String verify) { this.verify = verify; }
}
