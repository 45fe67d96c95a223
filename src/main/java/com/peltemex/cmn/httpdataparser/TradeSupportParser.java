/*
 * Parses a pay element into a TradeSupport that mixes three kinds of children. The list children
 * banks, payable and cards go to a ListParser with a per-element parser; coupons and avail go to
 * their own parsers; sumtotal and payparam are read as text. TradeSupportWrapParser calls this
 * parser for its pay child.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.TradeSupport;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TradeSupportParser extends AbsParser<TradeSupport> {

	@Override
	public TradeSupport parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		TradeSupport tradeSupport = new TradeSupport();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_BANKS.equals(key)) {
				// Each ListParser is built from a name and an element parser, for example bank
				// with BankParser, and its result is stored as returned.
				tradeSupport.setBanks(new ListParser<>("bank", new BankParser()).parse(parser));
			}else if(TAG_SUMTOTAL.equals(key)){
				// The sumtotal text is converted to a Float by Value.valueT and unboxed to a
				// primitive float before it is stored.
				tradeSupport.setSumtotal(Value.valueT(parser.nextText(), Float.class).floatValue());
			}else if(TAG_PAYABLE.equals(key)){
				tradeSupport.setPayable(new ListParser<>("payway", new PaywayParser()).parse(parser));
			}else if(TAG_PAYPARAM.equals(key)){
				tradeSupport.setPayparam(parser.nextText());
			}else if(TAG_COUPONS.equals(key)){
				tradeSupport.setCoupons(new CouponsParser().parse(parser));
			}else if(TAG_AVAIL.equals(key)){
				tradeSupport.setAvail(new AvailParser().parse(parser));
			}else if(TAG_CARDS.equals(key)){
				tradeSupport.setCards(new ListParser<>("card", new CardHistoryParser()).parse(parser));
			}else{
				skipTree(parser);
			}
		}
		return tradeSupport;
	}
	
	public static final String TAG_BANKS="banks";
	public static final String TAG_SUMTOTAL="sumtotal";
	public static final String TAG_PAYABLE="payable";
	public static final String TAG_PAYPARAM="payparam";
	public static final String TAG_COUPONS="coupons";
	public static final String TAG_AVAIL="avail";
	public static final String TAG_CARDS="cards";
}
