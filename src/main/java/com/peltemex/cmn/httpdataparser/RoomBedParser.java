/*
 * Reads the bedtext child of the current element into a RoomBed and skips every other child.
 * RoomBedSelectParser uses it for each bed item.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.RoomBed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomBedParser extends AbsParser<RoomBed>
{
	@Override
	public RoomBed parse(XmlPullParser p) throws IOException,
			XmlPullParserException
	{
		p.require(XmlPullParser.START_TAG, null, null);
		RoomBed rb = new RoomBed();
		while( p.nextTag() == XmlPullParser.START_TAG )
		{
			// The name is compared inline because bedtext is the only child handled.
			if("bedtext".equals(p.getName()))
			{
				rb.setBedtext(p.nextText());
			}
			else
			{
				skipTree(p);
			}
		}
		return rb;
	}
}
