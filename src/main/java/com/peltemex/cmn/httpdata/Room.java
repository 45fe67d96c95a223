package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by RoomParser.
 */
public class Room {
	private List<RoomAdItem> addlist;
	private String attention;
	private String attentiontitle;
	private int available;
	private int availcount;
	private String bookbtn;
	private String breakfastdesc;
	private int breakfasttype;
	private int cancelable;
	private DialogInfo dialog;
	private RoomPrices prices;
	private int producttype;
	private String rateplanid;
	private String typename;
	private String typeid;
	private String viewtextcolor;
	private RoomVouch vouchset;
	private String productdesc;
	private String canceldsc;
	private String roomleft;
	private String viewtext;
	private String salepromotion;
	private String roompic;
	private String guesttype;
	private RoomBedSelectWrap bedselects;
	private List<InvoicePostType> posttypelist;
	private RoomParams params;
	private String bookbtntextcolor;
	private String bookbtnbgcolor;
	private String bookbtnbgcolorhighlight;
	private String pricetextcolor;
	private String bookdesc;
	private String reservefield;
	private int claims;
	private String gdsbrandname;
	private String gdsbrandicon;
	private Introduction introduction;
	private List<BedType> bedTypes;
	private List<String> otherprefers;
	private String checkinprop1;
	private String checkinprop2;
	private String userprop;
	private List<DatePrice> daysprice;
	private String tax;
	private String gdsid;
	private String gdshotelid;
	private String productid;
	private String bedtypedesc;
	private int guanjia;
	private int tonight;
	private int flashsale;
	private NewRoomBedSelectWarp newRoomBedSelectWarp;
	private String viewtxt;
	private Prepayinfo prepayinfo;
	private String groupName;
	private int invoicetype;
	private String gift;

	public void setAddlist(List<RoomAdItem> addlist) { this.addlist = addlist; }
	public void setAttention(String attention) { this.attention = attention; }
	public void setAttentiontitle(String attentiontitle) { this.attentiontitle = attentiontitle; }
	public void setAvailable(int available) { this.available = available; }
	public int getAvailcount() { return availcount; }
	public void setAvailcount(int availcount) { this.availcount = availcount; }
	public String getBookbtn() { return bookbtn; }
	public void setBookbtn(String bookbtn) { this.bookbtn = bookbtn; }
	public void setBreakfastdesc(String breakfastdesc) { this.breakfastdesc = breakfastdesc; }
	public void setBreakfasttype(int breakfasttype) { this.breakfasttype = breakfasttype; }
	public void setCancelable(int cancelable) { this.cancelable = cancelable; }
	public void setDialog(DialogInfo dialog) { this.dialog = dialog; }
	public RoomPrices getPrices() { return prices; }
	public void setPrices(RoomPrices prices) { this.prices = prices; }
	public void setProducttype(int producttype) { this.producttype = producttype; }
	public void setRateplanid(String rateplanid) { this.rateplanid = rateplanid; }
	public String getTypename() { return typename; }
	public void setTypename(String typename) { this.typename = typename; }
	public void setTypeid(String typeid) { this.typeid = typeid; }
	public void setViewtextcolor(String viewtextcolor) { this.viewtextcolor = viewtextcolor; }
	public void setVouchset(RoomVouch vouchset) { this.vouchset = vouchset; }
	public void setProductdesc(String productdesc) { this.productdesc = productdesc; }
	public void setCanceldsc(String canceldsc) { this.canceldsc = canceldsc; }
	public void setRoomleft(String roomleft) { this.roomleft = roomleft; }
	public void setViewtext(String viewtext) { this.viewtext = viewtext; }
	public void setSalepromotion(String salepromotion) { this.salepromotion = salepromotion; }
	public void setRoompic(String roompic) { this.roompic = roompic; }
	public void setGuesttype(String guesttype) { this.guesttype = guesttype; }
	public void setBedselects(RoomBedSelectWrap bedselects) { this.bedselects = bedselects; }
	public void setPosttypelist(List<InvoicePostType> posttypelist) { this.posttypelist = posttypelist; }
	public void setParams(RoomParams params) { this.params = params; }
	public void setBookbtntextcolor(String bookbtntextcolor) { this.bookbtntextcolor = bookbtntextcolor; }
	public void setBookbtnbgcolor(String bookbtnbgcolor) { this.bookbtnbgcolor = bookbtnbgcolor; }
	public void setBookbtnbgcolorhighlight(String bookbtnbgcolorhighlight) { this.bookbtnbgcolorhighlight = bookbtnbgcolorhighlight; }
	public void setPricetextcolor(String pricetextcolor) { this.pricetextcolor = pricetextcolor; }
	public void setBookdesc(String bookdesc) { this.bookdesc = bookdesc; }
	public void setReservefield(String reservefield) { this.reservefield = reservefield; }
	public void setClaims(int claims) { this.claims = claims; }
	public void setGdsbrandname(String gdsbrandname) { this.gdsbrandname = gdsbrandname; }
	public void setGdsbrandicon(String gdsbrandicon) { this.gdsbrandicon = gdsbrandicon; }
	public Introduction getIntroduction() { return introduction; }
	public void setIntroduction(Introduction introduction) { this.introduction = introduction; }
	public void setBedTypes(List<BedType> bedTypes) { this.bedTypes = bedTypes; }
	public void setOtherprefers(List<String> otherprefers) { this.otherprefers = otherprefers; }
	public void setCheckinprop1(String checkinprop1) { this.checkinprop1 = checkinprop1; }
	public void setCheckinprop2(String checkinprop2) { this.checkinprop2 = checkinprop2; }
	public void setUserprop(String userprop) { this.userprop = userprop; }
	public List<DatePrice> getDaysprice() { return daysprice; }
	public void setDaysprice(List<DatePrice> daysprice) { this.daysprice = daysprice; }
	public void setTax(String tax) { this.tax = tax; }
	public void setGdsid(String gdsid) { this.gdsid = gdsid; }
	public void setGdshotelid(String gdshotelid) { this.gdshotelid = gdshotelid; }
	public void setProductid(String productid) { this.productid = productid; }
	public void setBedtypedesc(String bedtypedesc) { this.bedtypedesc = bedtypedesc; }
	public void setGuanjia(int guanjia) { this.guanjia = guanjia; }
	public void setTonight(int tonight) { this.tonight = tonight; }
	public void setFlashsale(int flashsale) { this.flashsale = flashsale; }
	public void setNewRoomBedSelectWarp(NewRoomBedSelectWarp newRoomBedSelectWarp) { this.newRoomBedSelectWarp = newRoomBedSelectWarp; }
	public void setViewtxt(String viewtxt) { this.viewtxt = viewtxt; }
	public void setPrepayinfo(Prepayinfo prepayinfo) { this.prepayinfo = prepayinfo; }
	public void setGroupName(String groupName) { this.groupName = groupName; }
	public void setInvoicetype(int invoicetype) { this.invoicetype = invoicetype; }
	public void setGift(String gift) { this.gift = gift; }
}
