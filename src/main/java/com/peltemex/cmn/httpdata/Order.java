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
	public String getFlyorderid() { return flyorderid; }
	public void setFlyorderid(String flyorderid) { this.flyorderid = flyorderid; }
	public String getHotelname() { return hotelname; }
	public void setHotelname(String hotelname) { this.hotelname = hotelname; }
	public String getRoomname() { return roomname; }
	public void setRoomname(String roomname) { this.roomname = roomname; }
	public int getRoomcount() { return roomcount; }
	public void setRoomcount(int roomcount) { this.roomcount = roomcount; }
	public float getSumprice() { return sumprice; }
	public void setSumprice(float sumprice) { this.sumprice = sumprice; }
	public String getArrivedate() { return arrivedate; }
	public void setArrivedate(String arrivedate) { this.arrivedate = arrivedate; }
	public String getLeavedate() { return leavedate; }
	public void setLeavedate(String leavedate) { this.leavedate = leavedate; }
	public String getOrderstatus() { return orderstatus; }
	public void setOrderstatus(String orderstatus) { this.orderstatus = orderstatus; }
	public String getColor() { return color; }
	public void setColor(String color) { this.color = color; }
	public int getProducttype() { return producttype; }
	public void setProducttype(int producttype) { this.producttype = producttype; }
	public int getPayable() { return payable; }
	public void setPayable(int payable) { this.payable = payable; }
	public String getGdsorderid() { return gdsorderid; }
	public void setGdsorderid(String gdsorderid) { this.gdsorderid = gdsorderid; }
	public String getCreatetime() { return createtime; }
	public void setCreatetime(String createtime) { this.createtime = createtime; }
	public String getHotelid() { return hotelid; }
	public void setHotelid(String hotelid) { this.hotelid = hotelid; }
	public String getStatename() { return statename; }
	public void setStatename(String statename) { this.statename = statename; }
	public String getCreatorname() { return creatorname; }
	public void setCreatorname(String creatorname) { this.creatorname = creatorname; }
	public String getGuestname() { return guestname; }
	public void setGuestname(String guestname) { this.guestname = guestname; }
	public int getIsconfirmed() { return isconfirmed; }
	public void setIsconfirmed(int isconfirmed) { this.isconfirmed = isconfirmed; }
	public String getRoomtypeid() { return roomtypeid; }
	public void setRoomtypeid(String roomtypeid) { this.roomtypeid = roomtypeid; }
	public String getRoomtypename() { return roomtypename; }
	public void setRoomtypename(String roomtypename) { this.roomtypename = roomtypename; }
	public int getCancelable() { return cancelable; }
	public void setCancelable(int cancelable) { this.cancelable = cancelable; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getVouchcancelrule() { return vouchcancelrule; }
	public void setVouchcancelrule(String vouchcancelrule) { this.vouchcancelrule = vouchcancelrule; }
	public String getGdsphone() { return gdsphone; }
	public void setGdsphone(String gdsphone) { this.gdsphone = gdsphone; }
	public String getService() { return service; }
	public void setService(String service) { this.service = service; }
	public String getNotice() { return notice; }
	public void setNotice(String notice) { this.notice = notice; }
	public String getGdsname() { return gdsname; }
	public void setGdsname(String gdsname) { this.gdsname = gdsname; }
	public String getGdsid() { return gdsid; }
	public void setGdsid(String gdsid) { this.gdsid = gdsid; }
	public int getStatecode() { return statecode; }
	public void setStatecode(int statecode) { this.statecode = statecode; }
	public int getGuestcount() { return guestcount; }
	public void setGuestcount(int guestcount) { this.guestcount = guestcount; }
	public String getCanceltext() { return canceltext; }
	public void setCanceltext(String canceltext) { this.canceltext = canceltext; }
	public String getTimeearly() { return timeearly; }
	public void setTimeearly(String timeearly) { this.timeearly = timeearly; }
	public String getTimelate() { return timelate; }
	public void setTimelate(String timelate) { this.timelate = timelate; }
	public String getReservephone() { return reservephone; }
	public void setReservephone(String reservephone) { this.reservephone = reservephone; }
	public String getVouchset() { return vouchset; }
	public void setVouchset(String vouchset) { this.vouchset = vouchset; }
	public InvoiceData getInvoice() { return invoice; }
	public void setInvoice(InvoiceData invoice) { this.invoice = invoice; }
	public String getSonstate() { return sonstate; }
	public void setSonstate(String sonstate) { this.sonstate = sonstate; }
	public ShareInfo getShare() { return share; }
	public void setShare(ShareInfo share) { this.share = share; }
	public String getCurrency() { return currency; }
	public void setCurrency(String currency) { this.currency = currency; }
	public String getSumret() { return sumret; }
	public void setSumret(String sumret) { this.sumret = sumret; }
	public String getRemainingTime() { return remainingTime; }
	public void setRemainingTime(String remainingTime) { this.remainingTime = remainingTime; }
	public int getBookingnums() { return bookingnums; }
	public void setBookingnums(int bookingnums) { this.bookingnums = bookingnums; }
	public String getRoomgroup() { return roomgroup; }
	public void setRoomgroup(String roomgroup) { this.roomgroup = roomgroup; }
	public ServicelistData getServicelistData() { return servicelistData; }
	public void setServicelistData(ServicelistData servicelistData) { this.servicelistData = servicelistData; }
	public List<InvoicePostType> getPosttypelist() { return posttypelist; }
	public void setPosttypelist(List<InvoicePostType> posttypelist) { this.posttypelist = posttypelist; }
	public String getInvoicebtn() { return invoicebtn; }
	public void setInvoicebtn(String invoicebtn) { this.invoicebtn = invoicebtn; }
	public String getConfirmnum() { return confirmnum; }
	public void setConfirmnum(String confirmnum) { this.confirmnum = confirmnum; }
	public String getUserbedselection() { return userbedselection; }
	public void setUserbedselection(String userbedselection) { this.userbedselection = userbedselection; }
	public int getInvoicetype() { return invoicetype; }
	public void setInvoicetype(int invoicetype) { this.invoicetype = invoicetype; }
	public String getGift() { return gift; }
	public void setGift(String gift) { this.gift = gift; }
}
