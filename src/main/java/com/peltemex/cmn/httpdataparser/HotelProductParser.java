/*
 * Builds a HotelProduct from a products element. It reads two text fields, a list of ad strings, a
 * list of room groups handled by RoomGroupParser, and a share block handled by ShareInfoParser.
 * Names are lowercased before matching, and unknown children are skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.HotelProduct;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HotelProductParser extends AbsParser<HotelProduct>
{

	@Override
	public HotelProduct parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HotelProduct obj = new HotelProduct();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName().toLowerCase();
			if ("adselects".equals(token))
			{
				// adselects items are tagged ad and kept as plain strings, while roomgroups items
				// are tagged roomgroup.
				obj.setAdselects(new ListParser<String>("ad", String.class)
						.parse(parser));
			}
			else if ("adtitle".equals(token))
			{
				obj.setAdtitle(parser.nextText());
			}
			else if ("roomgroups".equals(token))
			{
				obj.setRoomgroups(new ListParser<>("roomgroup",
						new RoomGroupParser()).parse(parser));
			}
			else if ("share".equals(token))
			{
				obj.setShare(new ShareInfoParser().parse(parser));
			}
			else if ("sms".equals(token))
			{
				obj.setSms(parser.nextText());
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
