package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by TradeSupportWrapParser.
 */
public class TradeSupportWrap {
	private TradeSupport pay;

	public TradeSupport getPay() { return pay; }
	public void setPay(TradeSupport pay) { this.pay = pay; }
}
