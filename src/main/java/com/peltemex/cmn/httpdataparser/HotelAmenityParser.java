/*
 * Reads an amenity element into a HotelAmenity, keeping id, name and icon as raw strings with no
 * conversion; matching is case-sensitive and unknown children are skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.HotelAmenity;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HotelAmenityParser extends AbsParser<HotelAmenity>
{

	@Override
	public HotelAmenity parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HotelAmenity obj = new HotelAmenity();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName();
			if ("id".equals(token))
			{
				// nextText leaves the parser on this child's end tag, so the next nextTag call
				// moves on to the following sibling.
				obj.setId(parser.nextText());
			}
			else if ("name".equals(token))
			{
				obj.setName(parser.nextText());
			}
			else if ("icon".equals(token))
			{
				obj.setIcon(parser.nextText());
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
