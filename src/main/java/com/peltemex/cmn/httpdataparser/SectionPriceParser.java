/*
 * Copies the text of the i, n and v children of the current element into the matching SectionPrice
 * setters, as strings. Other children are skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.SectionPrice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SectionPriceParser extends AbsParser<SectionPrice>{

	@Override
	public SectionPrice parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Throws XmlPullParserException unless the parser is on the element's start tag when this
		// is called.
		parser.require(XmlPullParser.START_TAG, null, null);
		SectionPrice item = new SectionPrice();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagName = parser.getName();
			
			if ("i".equals(tagName)) {
				item.setI(parser.nextText());
			} else if ("n".equals(tagName)) {
				item.setN(parser.nextText());
			} else if ("v".equals(tagName)) {
				item.setV(parser.nextText());
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
