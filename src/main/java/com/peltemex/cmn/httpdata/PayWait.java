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

	public void setWait(int wait) { this.wait = wait; }
	public void setWaittxt(String waittxt) { this.waittxt = waittxt; }
	public void setWaitbtn_ok(String waitbtn_ok) { this.waitbtn_ok = waitbtn_ok; }
	public void setWaitbtn_cancel(String waitbtn_cancel) { this.waitbtn_cancel = waitbtn_cancel; }
	public void setClosetxt(String closetxt) { this.closetxt = closetxt; }
	public void setClosebtn(String closebtn) { this.closebtn = closebtn; }
}
