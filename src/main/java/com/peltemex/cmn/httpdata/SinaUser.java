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

	public String getWuid() { return wuid; }
	public void setWuid(String wuid) { this.wuid = wuid; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getHeadimg() { return headimg; }
	public void setHeadimg(String headimg) { this.headimg = headimg; }
	public String getLoc() { return loc; }
	public void setLoc(String loc) { this.loc = loc; }
	public String getGen() { return gen; }
	public void setGen(String gen) { this.gen = gen; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
	public String getVerify() { return verify; }
	public void setVerify(String verify) { this.verify = verify; }
}
