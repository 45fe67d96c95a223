/*
 * Reads the order element that BookResultDataParser hands over. It fills a BookResult from the
 * flyorderid, gdsorderid, orderid and totalprice children and returns with the parser on the
 * element's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.BookResult;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BookResultParser extends AbsParser<BookResult> {

	@Override
	public BookResult parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		BookResult br = new BookResult();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("flyorderid".equals(name)) {
				br.setFlyorderid(parser.nextText());
			} else if ("gdsorderid".equals(name)) {
				br.setGdsorderid(parser.nextText());
			} else if ("orderid".equals(name)) {
				br.setOrderid(parser.nextText());
			} else if ("totalprice".equals(name)) {
				// totalprice is the one field converted, passed to Value.valueT with Float.class;
				// a repeated tag calls its setter again.
				br.setTotalprice(Value.valueT(parser.nextText(), Float.class));
			} else {
				skipTree(parser);
			}
		}
		return br;
	}

}
