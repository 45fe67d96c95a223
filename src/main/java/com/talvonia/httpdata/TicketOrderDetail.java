package com.talvonia.httpdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One ticket order as the server sends it (its JSON members carry the field names; read with Gson
 * in net.FlightDataApi): state, flight, passengers, delivery rows, prices, the pay part with its
 * countdown, the wait state of a pending order, phones, refund/change texts and share texts.
 * Serializable, so screens pass it whole (putExtra).
 */
public class TicketOrderDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId = "";
	private String state = "";
	private String source = "";
	private String createTime = "";
	private String color = "";
	private String total = "";
	/** Set for an order that replaces earlier passengers' tickets; null for a new booking. */
	private String oldPnsg;
	private List<KeyValuePair> listPrice = new ArrayList<KeyValuePair>();
	private List<KeyValuePair> listPriceGrp = new ArrayList<KeyValuePair>();
	private List<KeyValuePair> appendsPriceList = new ArrayList<KeyValuePair>();
	private Pay payInfo;
	private WaitInfo waitInfo = new WaitInfo();
	private String servicePhone = "";
	private String refundPhone = "";
	private String reschedulePhone = "";
	private String cashBackName = "";
	private String cashBackUrl = "";
	private WebAdvertising ad;
	private WebAdvertising at;
	private OrderInfo orderInfo = new OrderInfo();
	private Concat concat = new Concat();
	private List<TK> tkgetLists = new ArrayList<TK>();
	private RefundChange refund = new RefundChange();
	private RefundChange change = new RefundChange();
	/** "1": a refund/change may go on (prompt), "2": only its text, "99": a message; else nothing. */
	private String status = "";
	private String message = "";
	private ShareData shareData;
	private OrderCoupons coupons = new OrderCoupons();

	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId == null ? "" : orderId; }
	public String getState() { return state; }
	public String getSource() { return source; }
	public String getCreateTime() { return createTime; }
	public String getColor() { return color; }
	public String getTotal() { return total; }
	public void setTotal(String total) { this.total = total; }
	public String getOldPnsg() { return oldPnsg; }
	public List<KeyValuePair> getListPrice() { return listPrice; }
	public List<KeyValuePair> getListPriceGrp() { return listPriceGrp; }
	public List<KeyValuePair> getAppendsPriceList() { return appendsPriceList; }
	public Pay getPayInfo() { return payInfo; }
	public void setPayInfo(Pay payInfo) { this.payInfo = payInfo; }
	public WaitInfo getWaitInfo() { return waitInfo; }
	/** The service's phone, as the server writes it (may hold dashes, e.g. "400-810-1234"). */
	public String getServicePhone() { return servicePhone; }
	public void setServicePhone(String servicePhone) { this.servicePhone = servicePhone == null ? "" : servicePhone; }
	public String getRefundPhone() { return refundPhone; }
	public String getReschedulePhone() { return reschedulePhone; }
	public String getCashBackName() { return cashBackName; }
	public String getCashBackUrl() { return cashBackUrl; }
	/** The order's top ad (after a pay-options fetch: the pay ways' ad). */
	public WebAdvertising getAd() { return ad; }
	public void setAd(WebAdvertising ad) { this.ad = ad; }
	/** The coupons' ad of the pay options. */
	public void setAt(WebAdvertising at) { this.at = at; }
	public OrderInfo getOrderInfo() { return orderInfo; }
	public Concat getConcat() { return concat; }
	public List<TK> getTkgetLists() { return tkgetLists; }
	public RefundChange getRefund() { return refund; }
	public RefundChange getChange() { return change; }
	public String getStatus() { return status; }
	public String getMessage() { return message; }
	public ShareData getShareData() { return shareData; }
	public OrderCoupons getCoupons() { return coupons; }

	/** The flight of the order. */
	public static class OrderInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String no = "", company = "", space = "", date = "", startTime = "", endTime = "";
		private String startCity = "", endCity = "", startHZ = "", endHZ = "", airlineCode = "";
		private Rule rule = new Rule();
		private List<Passenger> passengers = new ArrayList<Passenger>();

		public String getNo() { return no; }
		public String getCompany() { return company; }
		public String getSpace() { return space; }
		/** yyyy-MM-dd */
		public String getDate() { return date; }
		public String getStartTime() { return startTime; }
		public String getEndTime() { return endTime; }
		public String getStartCity() { return startCity; }
		public String getEndCity() { return endCity; }
		/** The departure airport's terminal text, e.g. "首都T3". */
		public String getStartHZ() { return startHZ; }
		public String getEndHZ() { return endHZ; }
		public String getAirlineCode() { return airlineCode; }
		public Rule getRule() { return rule; }
		public List<Passenger> getPassengers() { return passengers; }
	}

	/** The refund/change rule of the fare. */
	public static class Rule implements Serializable {
		private static final long serialVersionUID = 1L;
		private String description = "";

		public String getDescription() { return description; }
	}

	public static class Passenger implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name = "", type = "", idCard = "", eTicket = "", pstype = "", etstatus = "", color = "";
		private TicketCheckin ticketCheckin;

		public String getName() { return name; }
		/** The passenger type's text, e.g. 成人. */
		public String getType() { return type; }
		public String getIdCard() { return idCard; }
		public String geteTicket() { return eTicket; }
		/** ADT or CHD. */
		public String getPstype() { return pstype; }
		/** The ticket's state text, e.g. 已出票 or 退票中. */
		public String getEtstatus() { return etstatus; }
		public String getColor() { return color; }
		public TicketCheckin getTicketCheckin() { return ticketCheckin; }
	}

	/** One delivery ("tkget") row: itinerary mailing and its state. */
	public static class TK implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name = "", status = "", color = "", type = "", postname = "", postno = "", txt = "";

		public String getName() { return name; }
		public String getStatus() { return status; }
		public String getColor() { return color; }
		public String getType() { return type; }
		public String getPostname() { return postname; }
		public String getPostno() { return postno; }
		public String getTxt() { return txt; }
	}

	/** A pending order: wait "1" while the server still works on it (a refund or change). */
	public static class WaitInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String wait = "";

		public String getWait() { return wait; }
	}

	public static class Concat implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name = "", phone = "";

		public String getName() { return name; }
		public String getPhone() { return phone; }
	}

	/** Refund or change texts: the prompt, its buttons, and a phone that takes the request instead. */
	public static class RefundChange implements Serializable {
		private static final long serialVersionUID = 1L;
		private String txt = "", tel = "", buttonTxt = "", cancel = "";

		public String getTxt() { return txt; }
		public String getTel() { return tel; }
		public String getButtonTxt() { return buttonTxt; }
		public String getCancel() { return cancel; }
	}

	public static class OrderCoupons implements Serializable {
		private static final long serialVersionUID = 1L;
		private String txt = "";
		private List<Coupon> coupons = new ArrayList<Coupon>();

		public void setTxt(String txt) { this.txt = txt; }
		public List<Coupon> getCoupons() { return coupons; }
	}

	/** The pay countdown: msg holds "$time" where the remaining time goes; expireInterval in seconds. */
	public static class PayPrompt implements Serializable {
		private static final long serialVersionUID = 1L;
		private String msg = "", expireInterval = "0", expireMsg = "";

		public String getMsg() { return msg; }
		public String getExpireInterval() { return expireInterval; }
		public void setExpireInterval(String expireInterval) { this.expireInterval = expireInterval; }
		public String getExpireMsg() { return expireMsg; }
	}

	/** The pay part of an unpaid order; after a pay-options fetch it also holds those options. */
	public static class Pay implements Serializable {
		private static final long serialVersionUID = 1L;
		private PayPrompt prompt = new PayPrompt();
		private String payparam = "", sumtotal = "";
		private AccountAvail avail;
		private Payable payable;
		private List<PayBank> banks;
		private List<CardInfo> cards;

		public PayPrompt getPrompt() { return prompt; }
		public void setPayparam(String payparam) { this.payparam = payparam; }
		public AccountAvail getAvail() { return avail; }
		public void setAvail(AccountAvail avail) { this.avail = avail; }
		public void setSumtotal(String sumtotal) { this.sumtotal = sumtotal; }
		public Payable getPayable() { return payable; }
		public void setPayable(Payable payable) { this.payable = payable; }
		public List<PayBank> getBanks() { return banks; }
		public void setBanks(List<PayBank> banks) { this.banks = banks; }
		public List<CardInfo> getCards() { return cards; }
		public void setCards(List<CardInfo> cards) { this.cards = cards; }
	}

	public static class Payable implements Serializable {
		private static final long serialVersionUID = 1L;
		private List<PayObj> payList = new ArrayList<PayObj>();

		public List<PayObj> getPayList() { return payList; }
	}

	/** One pay way. */
	public static class PayObj implements Serializable {
		private static final long serialVersionUID = 1L;
		private String type = "", txt = "", desc = "", cdtype = "", title = "";
		private boolean defaultValue;

		public void setType(String type) { this.type = type; }
		public void setTxt(String txt) { this.txt = txt; }
		public void setDefaultValue(boolean defaultValue) { this.defaultValue = defaultValue; }
		public void setDesc(String desc) { this.desc = desc; }
		public void setCdtype(String cdtype) { this.cdtype = cdtype; }
		public void setTitle(String title) { this.title = title; }
	}

	/** A bank of the quick pay, bound to its order. */
	public class PayBank implements Serializable {
		private static final long serialVersionUID = 1L;
		private String id = "", name = "", qc = "";
		private boolean phone;

		public void setId(String id) { this.id = id; }
		public void setName(String name) { this.name = name; }
		public void setPhone(boolean phone) { this.phone = phone; }
		public void setQc(String qc) { this.qc = qc; }
	}

	/** A saved bank card of the user, bound to its order. */
	public class CardInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String type = "", cdid = "", shortno = "", tail = "", holdername = "", holderphone = "", identify = "", bankid = "";

		public void setType(String type) { this.type = type; }
		public void setCdid(String cdid) { this.cdid = cdid; }
		public void setShortno(String shortno) { this.shortno = shortno; }
		public void setTail(String tail) { this.tail = tail; }
		public void setHoldername(String holdername) { this.holdername = holdername; }
		public void setHolderphone(String holderphone) { this.holderphone = holderphone; }
		public void setIdentify(String identify) { this.identify = identify; }
		public void setBankid(String bankid) { this.bankid = bankid; }
	}
}
