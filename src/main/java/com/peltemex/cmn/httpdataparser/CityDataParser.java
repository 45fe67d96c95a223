/*
 * Fills a CityData from its children: dn as a Float, and id, name and cityid as strings. It also
 * builds two lists with ListParser over it items, brand with HotelBrandParser and tl with
 * CityAreaParser.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.CityData;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityDataParser extends AbsParser<CityData> {
	@Override
	public CityData parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		CityData citydata = new CityData();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("dn".equals(name)) {
				citydata.setDn(Value.valueT(parser.nextText(), Float.class));
			} else if ("id".equals(name)) {
				citydata.setId(parser.nextText());
			} else if ("name".equals(name)) {
				citydata.setName(parser.nextText());
			} else if ("brand".equals(name)) {
				// Each list tag gets its own ListParser, which receives the parser positioned on
				// the brand or tl start tag.
				citydata.setBrand(new ListParser<>("it", new HotelBrandParser())
						.parse(parser));
			} else if ("tl".equals(name)) {
				citydata.setTl(new ListParser<>("it", new CityAreaParser())
						.parse(parser));
			} else if("cityid".equals(name)) {
				citydata.setCityid(parser.nextText());
			} else {
				// Unknown children, nested or not, are skipped.
				skipTree(parser);
			}
		}
		return citydata;
	}
}
