/*
 * Reads the ticketId text child of the current element into a SamsungWalletTicketId and skips
 * anything else. The method returns when the element's end tag is reached.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.SamsungWalletTicketId;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SamsungWalletTicketIdParser extends AbsParser<SamsungWalletTicketId>{

	@Override
	public SamsungWalletTicketId parse(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		SamsungWalletTicketId item = new SamsungWalletTicketId();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagName = parser.getName();

			// The name is compared exactly as written, so the tag must use this same mixed case.
			if ("ticketId".equals(tagName)) {
				item.setTicketId(parser.nextText());
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
