package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by OrderParser.
 */
public class Order {
	private String orderid;
	private String flyorderid;
	private String hotelname;
	private String roomname;
	private int roomcount;
	private float sumprice;
	private String arrivedate;
	private String leavedate;
	private String orderstatus;
	private String color;
	private int producttype;
	private int payable;
	private String gdsorderid;
	private String createtime;
	private String hotelid;
	private String statename;
	private String creatorname;
	private String guestname;
	private int isconfirmed;
	private String roomtypeid;
	private String roomtypename;
	private int cancelable;
	private String phone;
	private String vouchcancelrule;
	private String gdsphone;
	private String service;
	private String notice;
	private String gdsname;
	private String gdsid;
	private int statecode;
	private int guestcount;
	private String canceltext;
	private String timeearly;
	private String timelate;
	private String reservephone;
	private String vouchset;
	private InvoiceData invoice;
	private String sonstate;
	private ShareInfo share;
	private String currency;
	private String sumret;
	private String remainingTime;
	private int bookingnums;
	private String roomgroup;
	private ServicelistData servicelistData;
	private List<InvoicePostType> posttypelist;
	private String invoicebtn;
	private String confirmnum;
	private String userbedselection;
	private int invoicetype;
	private String gift;

	public String getOrderid() { return orderid; }
	public void setOrderid(String orderid) { this.orderid = orderid; }
	public void setFlyorderid(String flyorderid) { this.flyorderid = flyorderid; }
	public void setHotelname(String hotelname) { this.hotelname = hotelname; }
	public void setRoomname(String roomname) { this.roomname = roomname; }
	public void setRoomcount(int roomcount) { this.roomcount = roomcount; }
	public void setSumprice(float sumprice) { this.sumprice = sumprice; }
	public void setArrivedate(String arrivedate) { this.arrivedate = arrivedate; }
	public void setLeavedate(String leavedate) { this.leavedate = leavedate; }
	public String getOrderstatus() { return orderstatus; }
	public void setOrderstatus(String orderstatus) { this.orderstatus = orderstatus; }
	public void setColor(String color) { this.color = color; }
	public void setProducttype(int producttype) { this.producttype = producttype; }
	public void setPayable(int payable) { this.payable = payable; }
	public void setGdsorderid(String gdsorderid) { this.gdsorderid = gdsorderid; }
	public void setCreatetime(String createtime) { this.createtime = createtime; }
	public void setHotelid(String hotelid) { this.hotelid = hotelid; }
	public void setStatename(String statename) { this.statename = statename; }
	public void setCreatorname(String creatorname) { this.creatorname = creatorname; }
	public void setGuestname(String guestname) { this.guestname = guestname; }
	public void setIsconfirmed(int isconfirmed) { this.isconfirmed = isconfirmed; }
	public void setRoomtypeid(String roomtypeid) { this.roomtypeid = roomtypeid; }
	public void setRoomtypename(String roomtypename) { this.roomtypename = roomtypename; }
	public void setCancelable(int cancelable) { this.cancelable = cancelable; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setVouchcancelrule(String vouchcancelrule) { this.vouchcancelrule = vouchcancelrule; }
	public void setGdsphone(String gdsphone) { this.gdsphone = gdsphone; }
	public void setService(String service) { this.service = service; }
	public void setNotice(String notice) { this.notice = notice; }
	public void setGdsname(String gdsname) { this.gdsname = gdsname; }
	public void setGdsid(String gdsid) { this.gdsid = gdsid; }
	public void setStatecode(int statecode) { this.statecode = statecode; }
	public void setGuestcount(int guestcount) { this.guestcount = guestcount; }
	public void setCanceltext(String canceltext) { this.canceltext = canceltext; }
	public void setTimeearly(String timeearly) { this.timeearly = timeearly; }
	public void setTimelate(String timelate) { this.timelate = timelate; }
	public void setReservephone(String reservephone) { this.reservephone = reservephone; }
	public void setVouchset(String vouchset) { this.vouchset = vouchset; }
	public void setInvoice(InvoiceData invoice) { this.invoice = invoice; }
	public void setSonstate(String sonstate) { this.sonstate = sonstate; }
	public void setShare(ShareInfo share) { this.share = share; }
	public void setCurrency(String currency) { this.currency = currency; }
	public void setSumret(String sumret) { this.sumret = sumret; }
	public void setRemainingTime(String remainingTime) { this.remainingTime = remainingTime; }
	public void setBookingnums(int bookingnums) { this.bookingnums = bookingnums; }
	public void setRoomgroup(String roomgroup) { this.roomgroup = roomgroup; }
	public void setServicelistData(ServicelistData servicelistData) { this.servicelistData = servicelistData; }
	public void setPosttypelist(List<InvoicePostType> posttypelist) { this.posttypelist = posttypelist; }
	public void setInvoicebtn(String invoicebtn) { this.invoicebtn = invoicebtn; }
	public void setConfirmnum(String confirmnum) { this.confirmnum = confirmnum; }
	public void setUserbedselection(String userbedselection) { this.userbedselection = userbedselection; }
	public void setInvoicetype(int invoicetype) { this.invoicetype = invoicetype; }
	public void setGift(String gift) { this.gift = gift; }
}
