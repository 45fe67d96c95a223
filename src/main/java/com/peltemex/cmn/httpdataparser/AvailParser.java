/*
 * Builds an Avail from an element's amount child, converted to Float via Value.valueT, and its txt
 * child, kept as text; every other child is handed to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Avail;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AvailParser extends AbsParser<Avail> {

	@Override
	public Avail parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Avail sel = new Avail();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			if("amount".equals(name)){
				sel.setAmount(Value.valueT(parser.nextText(), Float.class));
				continue;
			}
			if("txt".equals(name)){
				sel.setTxt(parser.nextText());
				continue;
			}
			else{
				skipTree(parser);
			}
		}

		// Any child that never appears leaves the matching Avail field as the new object set it.
		return sel;
	}

}
