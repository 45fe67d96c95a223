/*
 * Assembles HotelCmnData from one Float value and five lists. Each list is read by a ListParser
 * that takes items tagged it and hands them to that list's item parser. The loop stops at the
 * enclosing end tag, and names are matched case-sensitively.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.HotelCmnData;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HotelCmnDataParser extends AbsParser<HotelCmnData>
{

	@Override
	public HotelCmnData parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HotelCmnData obj = new HotelCmnData();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName();
			if ("dn".equals(token))
			{
				obj.setDn(Value.valueT(parser.nextText(), Float.class));
			}
			else if ("citys".equals(token))
			{
				// citys builds CityParser with 1, while intercitys and updatecities build it with
				// 2, so the same item tag is parsed under two different settings.
				obj.setCitys(new ListParser<>("it", new CityParser(
						1)).parse(parser));
			}
			else if ("intercitys".equals(token))
			{
				obj.setInterCitys(new ListParser<>("it", new CityParser(
						2)).parse(parser));
			}
			else if ("price".equals(token))
			{
				obj.setPrice(new ListParser<>("it",
						new SectionPriceParser()).parse(parser));
			}
			else if ("star".equals(token))
			{
				obj.setStar(new ListParser<>("it",
						new SectionStarParser()).parse(parser));
			}
			else if ("updatecities".equals(token))
			{
				obj.setUpcitCities(new ListParser<>("it", new CityParser(
						2)).parse(parser));
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
