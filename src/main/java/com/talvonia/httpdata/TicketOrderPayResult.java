package com.talvonia.httpdata;

import com.talvonia.httpdata.pay.IPayResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The server's answer to paying a ticket order (see IPayResult): the paid order, its status and
 * message. Serializable only (not a Parcelable BaseData), so screens pass it with putExtra(name, result).
 */
public class TicketOrderPayResult implements IPayResult, Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String desc = "";
	private String mod = "";
	private int pid;
	private Map<String, String> simpleXmlResult = new HashMap<String, String>();
	private String orderId = "";
	private String statusCode = "";
	private String msg = "";
	private String title = "";
	private String url = "";

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
	public String getMod() { return mod; }
	public void setMod(String mod) { this.mod = mod; }
	public int getPid() { return pid; }
	public void setPid(int pid) { this.pid = pid; }
	public Map<String, String> getSimpleXmlResult() { return simpleXmlResult; }
	public void setSimpleXmlResult(Map<String, String> simpleXmlResult) { this.simpleXmlResult = simpleXmlResult; }
	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getStatusCode() { return statusCode; }
	public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public void setTitle(String title) { this.title = title; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
