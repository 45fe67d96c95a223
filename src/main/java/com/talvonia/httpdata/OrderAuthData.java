package com.talvonia.httpdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Sharing an order with its passengers: a tip (and its detail), the order-wide share switch with
 * its status and note, the flights, and each passenger's share state.
 */
public class OrderAuthData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tip = "", tipDetail = "", shareSwitch = "", shareStatus = "", shareNote = "";
	private List<CabinPrice.Flight> flights = new ArrayList<CabinPrice.Flight>();
	private List<OrderAuthPsg> passengers = new ArrayList<OrderAuthPsg>();

	public String getTip() { return tip; }
	public String getTipDetail() { return tipDetail; }
	/** "1" when the order is shared with all its passengers. */
	public String getShareSwitch() { return shareSwitch; }
	public String getShareStatus() { return shareStatus; }
	public String getShareNote() { return shareNote; }
	public List<CabinPrice.Flight> getFlights() { return flights; }
	public List<OrderAuthPsg> getPassengers() { return passengers; }

	/**
	 * One passenger: name, masked identity (or a text such as 订单联系人 in its place), the switch's
	 * title, share state ("1" shared), the account it can be sent to (empty: none) and the text a
	 * share tells him.
	 */
	public static class OrderAuthPsg implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name = "", identity = "", identityText = "", switchTitle = "", shareState = "", linkedUser = "", shareContent = "";

		public String getName() { return name; }
		public String getIdentity() { return identity; }
		public String getIdentityText() { return identityText; }
		public String getSwitchTitle() { return switchTitle; }
		public String getShareState() { return shareState; }
		public String getLinkedUser() { return linkedUser; }
		public String getShareContent() { return shareContent; }
	}
}
