/*
 * Unwraps a response element whose pay child holds the payment data, delegating that child to
 * TradeSupportParser and passing every other child to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.TradeSupportWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TradeSupportWrapParser extends AbsParser<TradeSupportWrap> {

	@Override
	public TradeSupportWrap parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		TradeSupportWrap tradeSupportWrap = new TradeSupportWrap();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_PAY.equals(key)) {
				// If pay appears twice, setPay is called again with the second TradeSupport.
				tradeSupportWrap.setPay(new TradeSupportParser().parse(parser));
			}else{
				skipTree(parser);
			}
		}
		return tradeSupportWrap;
	}
	
	public static final String TAG_PAY="pay";
}
