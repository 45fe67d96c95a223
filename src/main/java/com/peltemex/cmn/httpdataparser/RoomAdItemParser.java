/*
 * Fills a RoomAdItem from the content, desp and icon text children of the current element, and
 * skips any other child.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.RoomAdItem;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomAdItemParser extends AbsParser<RoomAdItem>
{
	@Override
	public RoomAdItem parse(XmlPullParser p) throws IOException,
			XmlPullParserException
	{
		p.require(XmlPullParser.START_TAG, null, null);
		RoomAdItem rai = new RoomAdItem();
		// Children can come in any order. Each match calls its setter, so a repeated child leaves
		// the last value.
		while(p.nextTag() == XmlPullParser.START_TAG)
		{
			String name = p.getName();
			if("content".equals(name))
			{
				rai.setContent(p.nextText());
			}
			else if("desp".equals(name))
			{
				rai.setDesp(p.nextText());
			}
			else if("icon".equals(name))
			{
				rai.setIcon(p.nextText());
			}
			else
			{
				skipTree(p);
			}
		}
		return rai;
	}
}
