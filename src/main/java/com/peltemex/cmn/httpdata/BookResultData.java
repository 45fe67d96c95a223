package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by BookResultDataParser.
 */
public class BookResultData {
	private String bntext;
	private String content;
	private String payresult;
	private String title;
	private ShareInfo share;
	private BookResult order;
	private int status;
	private int payable;
	private String notice;
	private BookPrompt prompt;
	private PayVerify verify;
	private PayWait waitinfo;
	private int paycode;
	private String errdesc;
	private String url;

	public void setBntext(String bntext) { this.bntext = bntext; }
	public void setContent(String content) { this.content = content; }
	public void setPayresult(String payresult) { this.payresult = payresult; }
	public void setTitle(String title) { this.title = title; }
	public void setShare(ShareInfo share) { this.share = share; }
	public BookResult getOrder() { return order; }
	public void setOrder(BookResult order) { this.order = order; }
	public void setStatus(int status) { this.status = status; }
	public int getPayable() { return payable; }
	public void setPayable(int payable) { this.payable = payable; }
	public void setNotice(String notice) { this.notice = notice; }
	public void setPrompt(BookPrompt prompt) { this.prompt = prompt; }
	public void setVerify(PayVerify verify) { this.verify = verify; }
	public void setWaitinfo(PayWait waitinfo) { this.waitinfo = waitinfo; }
	public void setPaycode(int paycode) { this.paycode = paycode; }
	public void setErrdesc(String errdesc) { this.errdesc = errdesc; }
	public void setUrl(String url) { this.url = url; }
}
