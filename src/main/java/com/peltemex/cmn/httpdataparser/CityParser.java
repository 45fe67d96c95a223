/*
 * Turns one city element into a City, stamps it with the city type given at construction, and
 * copies the child elements through setters. Some tags map to short setters: citycode to setC,
 * group to setH, chn to setN, and eng to setP.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.City;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityParser extends AbsParser<City> {
	/**
	 * City type stamped on every City this instance returns; it stays 0 when the no-argument
	 * constructor is used.
	 */
	private int m_cityType;

	public CityParser() {
	}

	public CityParser(int cityType) {
		m_cityType = cityType;
	}

	@Override
	public City parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		City city = new City();
		// Set before the loop, so the type is present even when the element has no children.
		city.setCityType(m_cityType);

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("citycode".equals(name)) {
				city.setC(parser.nextText());
			} else if ("lat".equals(name)) {
				city.setLat(parser.nextText());
			} else if ("lon".equals(name)) {
				city.setLon(parser.nextText());
			} else if ("group".equals(name)) {
				city.setH(parser.nextText());
			} else if ("id".equals(name)) {
				city.setId(parser.nextText());
			} else if ("chn".equals(name)) {
				city.setN(parser.nextText());
			} else if ("eng".equals(name)) {
				city.setP(parser.nextText());
			} else if ("country".equals(name)) {
				city.setCountry(parser.nextText());
			} else if ("countrycode".equals(name)) {
				// only city type 2 keeps the country code
				if (m_cityType == 2) {
					city.setCountrycode(parser.nextText());
				} else {
					// The text must still be consumed so the parser ends on the countrycode end
					// tag; without it the next nextTag would fail on the text or stop early at
					// that end tag.
					parser.nextText();
					// Example: new CityParser(1) reading <countrycode>X</countrycode> stores an
					// empty string, while new CityParser(2) stores X.
					city.setCountrycode("");
				}
			}

			else if ("fullpinyin".equals(name)) {
				city.setFullpinyin(parser.nextText());
			} else if ("shortpinyin".equals(name)) {
				city.setShortpinyin(parser.nextText());
			} else if ("order".equals(name)) {
				city.setOrder(Value.valueT(parser.nextText(), Integer.class));
			} else if ("gmtoffset".equals(name)) {
				city.setGmtoffset(parser.nextText());
			} else if ("action".equals(name)) {
				city.setAction(parser.nextText());
			} else {
				skipTree(parser);
			}
		}
		return city;
	}
}
