/*
 * Fills a SectionStar from the current element. i and n are kept as text, and s is converted to
 * Integer through Value.valueT. Other children are skipped until the element's end tag ends the
 * loop.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.SectionStar;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SectionStarParser extends AbsParser<SectionStar>{

	@Override
	public SectionStar parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		SectionStar item = new SectionStar();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagName = parser.getName();

			if ("i".equals(tagName)) {
				item.setI(parser.nextText());
			} else if ("n".equals(tagName)) {
				item.setN(parser.nextText());
			} else if ("s".equals(tagName)) {
				item.setS(Value.valueT(parser.nextText(), Integer.class));
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
