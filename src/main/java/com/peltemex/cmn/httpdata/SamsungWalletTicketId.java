package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by SamsungWalletTicketIdParser.
 */
public class SamsungWalletTicketId {
	private String ticketId;

	public void setTicketId(String ticketId) { this.ticketId = ticketId; }
}
