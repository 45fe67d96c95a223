package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by PayResultParser.
 */
public class PayResult {
	private String alipayurl;
	private String notifyurl;
	private String partner;
	private String seller;
	private String subject;
	private float totalfee;
	private String tradeno;
	private String sign;
	private String content;
	private int paycode;
	private String payresult;
	private int status;

	public void setAlipayurl(String alipayurl) { this.alipayurl = alipayurl; }
	public void setNotifyurl(String notifyurl) { this.notifyurl = notifyurl; }
	public void setPartner(String partner) { this.partner = partner; }
	public void setSeller(String seller) { this.seller = seller; }
	public void setSubject(String subject) { this.subject = subject; }
	public void setTotalfee(float totalfee) { this.totalfee = totalfee; }
	public void setTradeno(String tradeno) { this.tradeno = tradeno; }
	public void setSign(String sign) { this.sign = sign; }
	public void setContent(String content) { this.content = content; }
	public void setPaycode(int paycode) { this.paycode = paycode; }
	public String getPayresult() { return payresult; }
	public void setPayresult(String payresult) { this.payresult = payresult; }
	public void setStatus(int status) { this.status = status; }
}
