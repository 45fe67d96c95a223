/*
 * Reads one element into an Isdata. The text of name and value is stored as strings, type is
 * converted to Integer through Value.valueT, and unknown children are skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Isdata;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * value stays as raw text whatever type says; no conversion is chosen from type here.
 */
public class IsdataParser extends AbsParser<Isdata> {

	@Override
	public Isdata parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		Isdata me = new Isdata();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			if ("name".equals(tagname)) {
				me.setName(parser.nextText());
			} else if ("type".equals(tagname)) {
				me.setType(Value.valueT(parser.nextText(), Integer.class));
			} else if ("value".equals(tagname)) {
				me.setValue(parser.nextText());
			} else {
				skipTree(parser);
			}
		}

		return me;
	}

}
