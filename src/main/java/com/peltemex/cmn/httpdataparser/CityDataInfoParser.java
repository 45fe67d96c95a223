/*
 * Parses the data element for CityDataInfoWrapParser: dn is read as a Float and the city child is
 * handed whole to a new CityDataParser.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.CityDataInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityDataInfoParser extends AbsParser<CityDataInfo> {
	@Override
	public CityDataInfo parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		CityDataInfo citydi = new CityDataInfo();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("dn".equals(name)) {
				citydi.setDn(Value.valueT(parser.nextText(), Float.class));
			} else if ("city".equals(name)) {
				// CityDataParser returns on the city end tag, so this loop's next nextTag sees the
				// following sibling or this element's end tag.
				citydi.setCity(new CityDataParser().parse(parser));
			} else {
				skipTree(parser);
			}
		}
		return citydi;
	}
}
