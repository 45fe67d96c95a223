package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by DataHeadParser.
 */
public class DataHead {
	private int code;
	private String desc;
	private int pid;
	private int errortime;

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
	public void setPid(int pid) { this.pid = pid; }
	public int getErrortime() { return errortime; }
	public void setErrortime(int errortime) { this.errortime = errortime; }
}
