/*
 * Builds an OrderCancel from one element by copying the text of its gdsphone, content and gdsname
 * children. Unknown children are passed to skipTree, and the parser ends on the element's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.OrderCancel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OrderCancelParser extends AbsParser<OrderCancel> {

	@Override
	public OrderCancel parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		OrderCancel me = new OrderCancel();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			if ("gdsphone".equals(tagname)) {
				me.setGdsphone(parser.nextText());
			} else if ("content".equals(tagname)) {
				me.setContent(parser.nextText());
			} else if ("gdsname".equals(tagname)) {
				me.setGdsname(parser.nextText());
			} else {
				skipTree(parser);
			}
		}

		return me;
	}

}
