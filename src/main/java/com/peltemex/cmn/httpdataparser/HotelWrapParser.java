/*
 * Unwraps a response that holds a single hotel: the hotel child goes to HotelParser and everything
 * else is skipped. Matching is case-sensitive, so only a lowercase hotel tag is read, and a
 * repeated hotel tag calls setHotel again.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.HotelWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HotelWrapParser extends AbsParser<HotelWrap>
{

	@Override
	public HotelWrap parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HotelWrap obj = new HotelWrap();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName();
			if ("hotel".equals(token))
			{
				obj.setHotel(new HotelParser().parse(parser));
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
