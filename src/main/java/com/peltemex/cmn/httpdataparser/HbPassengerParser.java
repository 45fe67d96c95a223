/*
 * Builds an HbPassenger whose only filled field is the list under ctlist, where ListParser applies
 * HbPassengerListItemsParser to each item tagged ct; other children are skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.HbPassenger;
import com.peltemex.cmn.httpdata.HbPassengerListItem;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HbPassengerParser extends AbsParser<HbPassenger>
{

	@Override
	public HbPassenger parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HbPassenger obj = new HbPassenger();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName();
			if ("ctlist".equals(token))
			{
				// A repeated ctlist tag calls the setter again with a new list instead of adding
				// to the first one.
				obj.setHbPassengerListItems(new ListParser<HbPassengerListItem>(
						"ct", new HbPassengerListItemsParser()).parse(parser));
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
