/*
 * Reads one city area entry into a CityArea, taking geo, i and n as strings and tf as an Integer
 * through Value.valueT. CityDataParser applies it to each it item inside a tl element.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.CityArea;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityAreaParser extends AbsParser<CityArea> {
	
	@Override
	public CityArea parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		CityArea ca = new CityArea();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("geo".equals(name)) {
				ca.setGeo(parser.nextText());
			} else if ("i".equals(name)) {
				ca.setI(parser.nextText());
			} else if ("n".equals(name)) {
				ca.setN(parser.nextText());
			} else if ("tf".equals(name)) {
				// tf is the only converted field; nextText reads its whole text first, so the
				// parser sits on the tf end tag afterwards.
				ca.setTf(Value.valueT(parser.nextText(), Integer.class));
			} else {
				skipTree(parser);
			}
		}
		return ca;
	}

}
