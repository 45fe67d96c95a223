package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by PayWaitParser.
 */
public class PayWait {
	private int wait;
	private String waittxt;
	private String waitbtn_ok;
	private String waitbtn_cancel;
	private String closetxt;
	private String closebtn;

	public int getWait() { return wait; }
	public void setWait(int wait) { this.wait = wait; }
	public String getWaittxt() { return waittxt; }
	public void setWaittxt(String waittxt) { this.waittxt = waittxt; }
	public String getWaitbtn_ok() { return waitbtn_ok; }
	public void setWaitbtn_ok(String waitbtn_ok) { this.waitbtn_ok = waitbtn_ok; }
	public String getWaitbtn_cancel() { return waitbtn_cancel; }
	public void setWaitbtn_cancel(String waitbtn_cancel) { this.waitbtn_cancel = waitbtn_cancel; }
	public String getClosetxt() { return closetxt; }
	public void setClosetxt(String closetxt) { this.closetxt = closetxt; }
	public String getClosebtn() { return closebtn; }
	public void setClosebtn(String closebtn) { this.closebtn = closebtn; }
}
