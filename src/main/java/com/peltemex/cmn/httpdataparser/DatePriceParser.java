/*
 * Reads a date and price pair into a DatePrice, keeping rate and nightdate as strings.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.DatePrice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DatePriceParser extends AbsParser<DatePrice> {
	@Override
	public DatePrice parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		DatePrice date = new DatePrice();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			// Names are lowercased before matching, so <Rate> or <NIGHTDATE> are read like their
			// lowercase forms; the other parsers here compare names exactly.
			String name = parser.getName().toLowerCase();

			if ("rate".equals(name)) {
				date.setRate(parser.nextText());
			} else if ("nightdate".equals(name)) {
				date.setNightdate(parser.nextText());
			} else {
				skipTree(parser);
			}
		}
		return date;
	}
}
