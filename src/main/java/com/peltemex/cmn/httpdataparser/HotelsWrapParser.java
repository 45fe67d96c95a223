/*
 * Reads a hotel list page: dates, city and paging values, coordinates, the hotels list, share
 * info, ad text, keywords and an adup block. Text values are copied as they are, while lat and lon
 * become Double and pageindex and roomcount become Integer through Value.valueT. Tag names are
 * lowercased first, and unknown children are skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Hotel;
import com.peltemex.cmn.httpdata.HotelsWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HotelsWrapParser extends AbsParser<HotelsWrap>
{

	@Override
	public HotelsWrap parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HotelsWrap obj = new HotelsWrap();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName().toLowerCase();
			if ("arrivedate".equals(token))
			{
				obj.setArrivedate(parser.nextText());
			}
			else if ("leavedate".equals(token))
			{
				obj.setLeavedate(parser.nextText());
			}
			else if ("city".equals(token))
			{
				obj.setCity(parser.nextText());
			}
			else if ("cityid".equals(token))
			{
				obj.setCityid(parser.nextText());
			}
			else if ("hotels".equals(token))
			{
				// One HotelParser instance is handed to ListParser for every hotel item;
				// HotelParser has no instance fields, so reusing it carries no state from one
				// hotel to the next.
				obj.setHotels(new ListParser<Hotel>("hotel", new HotelParser())
						.parse(parser));
			}
			else if ("lat".equals(token))
			{
				obj.setLat(Value.valueT(parser.nextText(), Double.class));
			}
			else if ("lon".equals(token))
			{
				obj.setLon(Value.valueT(parser.nextText(), Double.class));
			}
			else if ("pageindex".equals(token))
			{
				obj.setPageindex(Value.valueT(parser.nextText(), Integer.class));
			}
			else if ("roomcount".equals(token))
			{
				obj.setRoomcount(Value.valueT(parser.nextText(), Integer.class));
			}
			else if ("share".equals(token))
			{
				obj.setShare(new ShareInfoParser().parse(parser));
			}
			else if ("adtext".equals(token))
			{
				obj.setAdtext(parser.nextText());
			}
			else if ("keywordlist".equals(token))
			{
				// Keywords are read from items tagged keyword and kept as plain strings.
				obj.setKeywordlist(new ListParser<String>("keyword",
						String.class).parse(parser));
			}
			else if ("adup".equals(token))
			{
				obj.setAdup(new AdParser().parse(parser));
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
