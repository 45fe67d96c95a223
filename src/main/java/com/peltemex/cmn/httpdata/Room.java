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

	public List<RoomAdItem> getAddlist() { return addlist; }
	public void setAddlist(List<RoomAdItem> addlist) { this.addlist = addlist; }
	public String getAttention() { return attention; }
	public void setAttention(String attention) { this.attention = attention; }
	public String getAttentiontitle() { return attentiontitle; }
	public void setAttentiontitle(String attentiontitle) { this.attentiontitle = attentiontitle; }
	public int getAvailable() { return available; }
	public void setAvailable(int available) { this.available = available; }
	public int getAvailcount() { return availcount; }
	public void setAvailcount(int availcount) { this.availcount = availcount; }
	public String getBookbtn() { return bookbtn; }
	public void setBookbtn(String bookbtn) { this.bookbtn = bookbtn; }
	public String getBreakfastdesc() { return breakfastdesc; }
	public void setBreakfastdesc(String breakfastdesc) { this.breakfastdesc = breakfastdesc; }
	public int getBreakfasttype() { return breakfasttype; }
	public void setBreakfasttype(int breakfasttype) { this.breakfasttype = breakfasttype; }
	public int getCancelable() { return cancelable; }
	public void setCancelable(int cancelable) { this.cancelable = cancelable; }
	public DialogInfo getDialog() { return dialog; }
	public void setDialog(DialogInfo dialog) { this.dialog = dialog; }
	public RoomPrices getPrices() { return prices; }
	public void setPrices(RoomPrices prices) { this.prices = prices; }
	public int getProducttype() { return producttype; }
	public void setProducttype(int producttype) { this.producttype = producttype; }
	public String getRateplanid() { return rateplanid; }
	public void setRateplanid(String rateplanid) { this.rateplanid = rateplanid; }
	public String getTypename() { return typename; }
	public void setTypename(String typename) { this.typename = typename; }
	public String getTypeid() { return typeid; }
	public void setTypeid(String typeid) { this.typeid = typeid; }
	public String getViewtextcolor() { return viewtextcolor; }
	public void setViewtextcolor(String viewtextcolor) { this.viewtextcolor = viewtextcolor; }
	public RoomVouch getVouchset() { return vouchset; }
	public void setVouchset(RoomVouch vouchset) { this.vouchset = vouchset; }
	public String getProductdesc() { return productdesc; }
	public void setProductdesc(String productdesc) { this.productdesc = productdesc; }
	public String getCanceldsc() { return canceldsc; }
	public void setCanceldsc(String canceldsc) { this.canceldsc = canceldsc; }
	public String getRoomleft() { return roomleft; }
	public void setRoomleft(String roomleft) { this.roomleft = roomleft; }
	public String getViewtext() { return viewtext; }
	public void setViewtext(String viewtext) { this.viewtext = viewtext; }
	public String getSalepromotion() { return salepromotion; }
	public void setSalepromotion(String salepromotion) { this.salepromotion = salepromotion; }
	public String getRoompic() { return roompic; }
	public void setRoompic(String roompic) { this.roompic = roompic; }
	public String getGuesttype() { return guesttype; }
	public void setGuesttype(String guesttype) { this.guesttype = guesttype; }
	public RoomBedSelectWrap getBedselects() { return bedselects; }
	public void setBedselects(RoomBedSelectWrap bedselects) { this.bedselects = bedselects; }
	public List<InvoicePostType> getPosttypelist() { return posttypelist; }
	public void setPosttypelist(List<InvoicePostType> posttypelist) { this.posttypelist = posttypelist; }
	public RoomParams getParams() { return params; }
	public void setParams(RoomParams params) { this.params = params; }
	public String getBookbtntextcolor() { return bookbtntextcolor; }
	public void setBookbtntextcolor(String bookbtntextcolor) { this.bookbtntextcolor = bookbtntextcolor; }
	public String getBookbtnbgcolor() { return bookbtnbgcolor; }
	public void setBookbtnbgcolor(String bookbtnbgcolor) { this.bookbtnbgcolor = bookbtnbgcolor; }
	public String getBookbtnbgcolorhighlight() { return bookbtnbgcolorhighlight; }
	public void setBookbtnbgcolorhighlight(String bookbtnbgcolorhighlight) { this.bookbtnbgcolorhighlight = bookbtnbgcolorhighlight; }
	public String getPricetextcolor() { return pricetextcolor; }
	public void setPricetextcolor(String pricetextcolor) { this.pricetextcolor = pricetextcolor; }
	public String getBookdesc() { return bookdesc; }
	public void setBookdesc(String bookdesc) { this.bookdesc = bookdesc; }
	public String getReservefield() { return reservefield; }
	public void setReservefield(String reservefield) { this.reservefield = reservefield; }
	public int getClaims() { return claims; }
	public void setClaims(int claims) { this.claims = claims; }
	public String getGdsbrandname() { return gdsbrandname; }
	public void setGdsbrandname(String gdsbrandname) { this.gdsbrandname = gdsbrandname; }
	public String getGdsbrandicon() { return gdsbrandicon; }
	public void setGdsbrandicon(String gdsbrandicon) { this.gdsbrandicon = gdsbrandicon; }
	public Introduction getIntroduction() { return introduction; }
	public void setIntroduction(Introduction introduction) { this.introduction = introduction; }
	public List<BedType> getBedTypes() { return bedTypes; }
	public void setBedTypes(List<BedType> bedTypes) { this.bedTypes = bedTypes; }
	public List<String> getOtherprefers() { return otherprefers; }
	public void setOtherprefers(List<String> otherprefers) { this.otherprefers = otherprefers; }
	public String getCheckinprop1() { return checkinprop1; }
	public void setCheckinprop1(String checkinprop1) { this.checkinprop1 = checkinprop1; }
	public String getCheckinprop2() { return checkinprop2; }
	public void setCheckinprop2(String checkinprop2) { this.checkinprop2 = checkinprop2; }
	public String getUserprop() { return userprop; }
	public void setUserprop(String userprop) { this.userprop = userprop; }
	public List<DatePrice> getDaysprice() { return daysprice; }
	public void setDaysprice(List<DatePrice> daysprice) { this.daysprice = daysprice; }
	public String getTax() { return tax; }
	public void setTax(String tax) { this.tax = tax; }
	public String getGdsid() { return gdsid; }
	public void setGdsid(String gdsid) { this.gdsid = gdsid; }
	public String getGdshotelid() { return gdshotelid; }
	public void setGdshotelid(String gdshotelid) { this.gdshotelid = gdshotelid; }
	public String getProductid() { return productid; }
	public void setProductid(String productid) { this.productid = productid; }
	public String getBedtypedesc() { return bedtypedesc; }
	public void setBedtypedesc(String bedtypedesc) { this.bedtypedesc = bedtypedesc; }
	public int getGuanjia() { return guanjia; }
	public void setGuanjia(int guanjia) { this.guanjia = guanjia; }
	public int getTonight() { return tonight; }
	public void setTonight(int tonight) { this.tonight = tonight; }
	public int getFlashsale() { return flashsale; }
	public void setFlashsale(int flashsale) { this.flashsale = flashsale; }
	public NewRoomBedSelectWarp getNewRoomBedSelectWarp() { return newRoomBedSelectWarp; }
	public void setNewRoomBedSelectWarp(NewRoomBedSelectWarp newRoomBedSelectWarp) { this.newRoomBedSelectWarp = newRoomBedSelectWarp; }
	public String getViewtxt() { return viewtxt; }
	public void setViewtxt(String viewtxt) { this.viewtxt = viewtxt; }
	public Prepayinfo getPrepayinfo() { return prepayinfo; }
	public void setPrepayinfo(Prepayinfo prepayinfo) { this.prepayinfo = prepayinfo; }
	public String getGroupName() { return groupName; }
	public void setGroupName(String groupName) { this.groupName = groupName; }
	public int getInvoicetype() { return invoicetype; }
	public void setInvoicetype(int invoicetype) { this.invoicetype = invoicetype; }
	public String getGift() { return gift; }
	public void setGift(String gift) { this.gift = gift; }
}
