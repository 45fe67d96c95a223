/*
 * Parses one info element into a HotelInfo holding title and content strings; HotelParser applies
 * it through ListParser to each info item of detailinfo.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.HotelInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HotelInfoParser extends AbsParser<HotelInfo>
{

	@Override
	public HotelInfo parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HotelInfo obj = new HotelInfo();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName();
			if ("title".equals(token))
			{
				obj.setTitle(parser.nextText());
			}
			else if ("content".equals(token))
			{
				// nextText needs content to hold plain text only; an element nested inside it
				// makes the pull parser throw.
				obj.setContent(parser.nextText());
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
