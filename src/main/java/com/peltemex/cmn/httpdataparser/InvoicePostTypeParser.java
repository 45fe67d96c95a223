/*
 * Builds an InvoicePostType from one element. name and desc are copied as text, isdefault is
 * converted to Integer and price to Float through Value.valueT, and other children are skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.InvoicePostType;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InvoicePostTypeParser extends AbsParser<InvoicePostType> {

	@Override
	public InvoicePostType parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		InvoicePostType me = new InvoicePostType();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			if ("isdefault".equals(tagname)) {
				me.setIsdefault(Value.valueT(parser.nextText(), Integer.class));
			} else if ("name".equals(tagname)) {
				me.setName(parser.nextText());
			} else if ("price".equals(tagname)) {
				// price is kept as Float, so a value such as 12.50 is held as a binary fraction,
				// not as an exact decimal.
				me.setPrice(Value.valueT(parser.nextText(), Float.class));
			} else if ("desc".equals(tagname)) {
				me.setDesc(parser.nextText());
			} else {
				skipTree(parser);
			}
		}

		return me;
	}

}
