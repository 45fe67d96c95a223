package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by TradeSupportParser.
 */
public class TradeSupport {
	private List<Bank> banks;
	private float sumtotal;
	private List<Payway> payable;
	private String payparam;
	private Coupons coupons;
	private Avail avail;
	private List<CardHistory> cards;

	public List<Bank> getBanks() { return banks; }
	public void setBanks(List<Bank> banks) { this.banks = banks; }
	public float getSumtotal() { return sumtotal; }
	public void setSumtotal(float sumtotal) { this.sumtotal = sumtotal; }
	public List<Payway> getPayable() { return payable; }
	public void setPayable(List<Payway> payable) { this.payable = payable; }
	public String getPayparam() { return payparam; }
	public void setPayparam(String payparam) { this.payparam = payparam; }
	public Coupons getCoupons() { return coupons; }
	public void setCoupons(Coupons coupons) { this.coupons = coupons; }
	public Avail getAvail() { return avail; }
	public void setAvail(Avail avail) { this.avail = avail; }
	public List<CardHistory> getCards() { return cards; }
	public void setCards(List<CardHistory> cards) { this.cards = cards; }
}
