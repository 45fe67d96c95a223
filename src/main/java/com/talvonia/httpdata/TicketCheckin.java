package com.talvonia.httpdata;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Online check-in of one passenger of a ticket order: the parameters a check-in request sends
 * (passengerName, ...), the seat once checked in, the confirm tip, and the button's text and colour.
 */
public class TicketCheckin implements Serializable {

	private static final long serialVersionUID = 1L;

	private HashMap<String, Object> checkinParams = new HashMap<String, Object>();
	private String seatId = "";
	private String tip = "";
	private String btnText = "";
	private String btnColor = "";

	public HashMap<String, Object> getCheckinParams() { return checkinParams; }
	public String getSeatId() { return seatId; }
	public String getTip() { return tip; }
	public String getBtnText() { return btnText; }
	public String getBtnColor() { return btnColor; }
}
