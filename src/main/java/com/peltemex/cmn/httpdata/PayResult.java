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

	public String getAlipayurl() { return alipayurl; }
	public void setAlipayurl(String alipayurl) { this.alipayurl = alipayurl; }
	public String getNotifyurl() { return notifyurl; }
	public void setNotifyurl(String notifyurl) { this.notifyurl = notifyurl; }
	public String getPartner() { return partner; }
	public void setPartner(String partner) { this.partner = partner; }
	public String getSeller() { return seller; }
	public void setSeller(String seller) { this.seller = seller; }
	public String getSubject() { return subject; }
	public void setSubject(String subject) { this.subject = subject; }
	public float getTotalfee() { return totalfee; }
	public void setTotalfee(float totalfee) { this.totalfee = totalfee; }
	public String getTradeno() { return tradeno; }
	public void setTradeno(String tradeno) { this.tradeno = tradeno; }
	public String getSign() { return sign; }
	public void setSign(String sign) { this.sign = sign; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public int getPaycode() { return paycode; }
	public void setPaycode(int paycode) { this.paycode = paycode; }
	public String getPayresult() { return payresult; }
	public void setPayresult(String payresult) { this.payresult = payresult; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
}
