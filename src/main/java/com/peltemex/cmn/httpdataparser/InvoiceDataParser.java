/*
 * Builds an InvoiceData from one element by copying the text of its invoicehead, invoiceaddress,
 * invoicename, zipcode, invoicephone, invoicestatus and email children; any other child goes to
 * skipTree. The parser must start on the element's start tag and ends on its end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.InvoiceData;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InvoiceDataParser extends AbsParser<InvoiceData> {

	@Override
	public InvoiceData parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		InvoiceData me = new InvoiceData();
		// Children are matched by exact, case-sensitive name, so InvoiceHead would be skipped
		// rather than stored.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			if ("invoicehead".equals(tagname)) {
				me.setInvoicehead(parser.nextText());
			} else if ("invoiceaddress".equals(tagname)) {
				me.setInvoiceaddress(parser.nextText());
			} else if ("invoicename".equals(tagname)) {
				me.setInvoicename(parser.nextText());
			} else if ("zipcode".equals(tagname)) {
				me.setZipcode(parser.nextText());
			} else if ("invoicephone".equals(tagname)) {
				me.setInvoicephone(parser.nextText());
			} else if ("invoicestatus".equals(tagname)) {
				me.setInvoicestatus(parser.nextText());
			} else if ("email".equals(tagname)) {
				me.setEmail(parser.nextText());
			} else {
				skipTree(parser);
			}
		}

		return me;
	}

}
