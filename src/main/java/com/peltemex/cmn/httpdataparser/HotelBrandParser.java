/*
 * Fills a HotelBrand from the one-letter child tags i, n and t, storing i and n as text and
 * converting t to Integer through Value.valueT; any other tag is skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.HotelBrand;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HotelBrandParser extends AbsParser<HotelBrand>
{

	@Override
	public HotelBrand parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HotelBrand obj = new HotelBrand();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName();
			if ("i".equals(token))
			{
				obj.setI(parser.nextText());
			}
			else if ("n".equals(token))
			{
				obj.setN(parser.nextText());
			}
			else if ("t".equals(token))
			{
				// t is the only typed field; i and n keep whatever text their elements hold.
				obj.setT(Value.valueT(parser.nextText(), Integer.class));
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
