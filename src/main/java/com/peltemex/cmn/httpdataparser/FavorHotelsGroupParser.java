/*
 * Builds a FavorHotelsGroup from the element the parser stands on, filling only its hotel list,
 * where ListParser hands each hotel item to HotelParser; every other child goes to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.FavorHotelsGroup;
import com.peltemex.cmn.httpdata.Hotel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FavorHotelsGroupParser extends AbsParser<FavorHotelsGroup>
{

	@Override
	public FavorHotelsGroup parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		FavorHotelsGroup obj = new FavorHotelsGroup();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			// Names are lowercased first, so <Hotels> and <HOTELS> both reach the hotels branch.
			String token = parser.getName().toLowerCase();
			if ("hotels".equals(token))
			{
				obj.setHotels(new ListParser<Hotel>("hotel",
						new HotelParser()).parse(parser));
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
