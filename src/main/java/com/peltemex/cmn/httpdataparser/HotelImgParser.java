/*
 * Reads a hotel image element into HotelImg, keeping the mini and large texts unchanged;
 * HotelParser calls it for the hotelimg child.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.HotelImg;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HotelImgParser extends AbsParser<HotelImg>
{

	@Override
	public HotelImg parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HotelImg obj = new HotelImg();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			// Lowercasing lets <Mini> or <LARGE> match, and any other child goes to skipTree.
			String token = parser.getName().toLowerCase();
			if ("mini".equals(token))
			{
				obj.setMini(parser.nextText());
			}
			else if ("large".equals(token))
			{
				obj.setLarge(parser.nextText());
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
