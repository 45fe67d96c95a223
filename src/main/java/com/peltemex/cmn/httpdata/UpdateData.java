package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by UpdateDataParser.
 */
public class UpdateData {
	private Udv udv;
	private Uud uud;
	private Certifs cards;

	public Udv getUdv() { return udv; }
	public void setUdv(Udv udv) { this.udv = udv; }
	public Uud getUud() { return uud; }
	public void setUud(Uud uud) { this.uud = uud; }
	public Certifs getCards() { return cards; }
	public void setCards(Certifs cards) { this.cards = cards; }
}
