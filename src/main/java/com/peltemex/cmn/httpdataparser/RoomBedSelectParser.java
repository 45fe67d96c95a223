/*
 * Reads a bed selection element into a RoomBedSelect. The beds child becomes a list of RoomBed,
 * one per bed item read by RoomBedParser, and bedtitle is taken as text.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.RoomBedSelect;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomBedSelectParser extends AbsParser<RoomBedSelect>
{
	@Override
	public RoomBedSelect parse(XmlPullParser p) throws IOException,
			XmlPullParserException
	{
		p.require(XmlPullParser.START_TAG, null, null);
		RoomBedSelect rbs = new RoomBedSelect();
		while( p.nextTag() == XmlPullParser.START_TAG )
		{
			String name= p.getName();
			if("beds".equals(name))
			{
				// The list element is named beds, and each item element inside it is named bed.
				rbs.setBeds(new ListParser<>("bed", new RoomBedParser()).parse(p));
			}
			else if("bedtitle".equals(name))
			{
				rbs.setBedtitle(p.nextText());
			}
			else
			{
				skipTree(p);
			}
		}
		return rbs;
	}
}
