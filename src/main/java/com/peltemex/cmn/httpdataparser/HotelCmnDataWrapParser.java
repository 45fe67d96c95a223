/*
 * Reads the wrapper around common hotel data. The data child is delegated to HotelCmnDataParser
 * and instanttip to InstanttipParser, and each of them consumes its element through the matching
 * end tag. The remaining children are flags and strings: six tags are converted to Integer through
 * Value.valueT, while baozhangjihuaimg and recommendurl stay text.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.HotelCmnDataWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HotelCmnDataWrapParser extends AbsParser<HotelCmnDataWrap>
{

	@Override
	public HotelCmnDataWrap parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HotelCmnDataWrap obj = new HotelCmnDataWrap();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName();
			if ("data".equals(token))
			{
				// The nested parser is handed the parser while it sits on the data start tag,
				// because that parser's require call checks for START_TAG.
				obj.setData(new HotelCmnDataParser().parse(parser));
			}
			else if ("grouponenable".equals(token))
			{
				obj.setGrouponenable(Value.valueT(parser.nextText(),
						Integer.class));
			}
			else if ("baozhangjihuaenable".equals(token))
			{
				obj.setBaozhangjihuaenable(Value.valueT(parser.nextText(),
						Integer.class));
			}
			else if ("baozhangjihuaimg".equals(token))
			{
				obj.setBaozhangjihuaimg(parser.nextText());
			}
			else if ("recommendurl".equals(token))
			{
				// Tag and setter names differ here: recommendurl sets recommendhotelsurl, and
				// further down favorflag sets favoratehotels.
				obj.setRecommendhotelsurl(parser.nextText());
			}
			else if ("favorflag".equals(token))
			{
				obj.setFavoratehotels(Value.valueT(parser.nextText(),
						Integer.class));
			}
			else if ("internationflag".equals(token))
			{
				obj.setInternationflag(Value.valueT(parser.nextText(),
						Integer.class));
			}
			else if ("recommendpointflag".equals(token))
			{
				obj.setRecommendpointflag(Value.valueT(parser.nextText(),
						Integer.class));
			}
			else if ("instanttip".equals(token))
			{
				obj.setInstanttip(new InstanttipParser().parse(parser));
			}
			else if ("newspot".equals(token))
			{
				obj.setNewspot(Value.valueT(parser.nextText(), Integer.class));
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
