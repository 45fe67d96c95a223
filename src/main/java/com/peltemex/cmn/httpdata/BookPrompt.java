package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by BookPromptParser.
 */
public class BookPrompt {
	private String paymsg;

	public void setPaymsg(String paymsg) { this.paymsg = paymsg; }
}
