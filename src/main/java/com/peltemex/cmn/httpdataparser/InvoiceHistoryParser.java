/*
 * Reads one invoice history element into an InvoiceHistory by copying the text of its address,
 * head, name, phone, status, zipcode and email children, all as strings. Anything else is passed
 * to skipTree, and the parser ends on the element's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.InvoiceHistory;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InvoiceHistoryParser extends AbsParser<InvoiceHistory> {

	@Override
	public InvoiceHistory parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		InvoiceHistory me = new InvoiceHistory();
		// A child that holds nested elements instead of text makes nextText throw, which aborts
		// the whole parse.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			if ("address".equals(tagname)) {
				me.setAddress(parser.nextText());
			} else if ("head".equals(tagname)) {
				me.setHead(parser.nextText());
			} else if ("name".equals(tagname)) {
				me.setName(parser.nextText());
			} else if ("phone".equals(tagname)) {
				me.setPhone(parser.nextText());
			} else if ("status".equals(tagname)) {
				me.setStatus(parser.nextText());
			} else if ("zipcode".equals(tagname)) {
				me.setZipcode(parser.nextText());
			} else if ("email".equals(tagname)) {
				me.setEmail(parser.nextText());
			} else {
				skipTree(parser);
			}
		}

		return me;
	}

}
