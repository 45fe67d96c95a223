package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by HbPassengerParser.
 */
public class HbPassenger {
	private List<HbPassengerListItem> hbPassengerListItems;

	public void setHbPassengerListItems(List<HbPassengerListItem> hbPassengerListItems) { this.hbPassengerListItems = hbPassengerListItems; }
}
