package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by UpdateDataParser.
 */
public class UpdateData {
	private Udv udv;
	private Uud uud;
	private Certifs cards;

	public void setUdv(Udv udv) { this.udv = udv; }
	public void setUud(Uud uud) { this.uud = uud; }
	public void setCards(Certifs cards) { this.cards = cards; }
}
