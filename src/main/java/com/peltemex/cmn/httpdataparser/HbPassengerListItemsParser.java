/*
 * Turns one element's children into an HbPassengerListItem, which HbPassengerParser requests for
 * each ct item. Of the eight known tags, seven are copied as text and default is converted to
 * Integer through Value.valueT. Other tags are skipped, and a tag that never appears leaves its
 * field as the new object had it.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.HbPassengerListItem;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HbPassengerListItemsParser extends AbsParser<HbPassengerListItem>
{

	@Override
	public HbPassengerListItem parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		HbPassengerListItem obj = new HbPassengerListItem();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName();
			if ("name".equals(token))
			{
				obj.setName(parser.nextText());
			}
			else if ("phone".equals(token))
			{
				obj.setPhone(parser.nextText());
			}
			else if ("address".equals(token))
			{
				// XML and field names differ here: address feeds setAddr and code feeds
				// setPostcode.
				obj.setAddr(parser.nextText());
			}
			else if ("code".equals(token))
			{
				obj.setPostcode(parser.nextText());
			}
			else if ("default".equals(token))
			{
				// default is the only typed value in the item; citys, cityids and ctid stay as raw
				// strings.
				obj.setDefault(Value.valueT(parser.nextText(), Integer.class));
			}
			else if ("citys".equals(token))
			{
				obj.setCitys(parser.nextText());
			}
			else if ("cityids".equals(token))
			{
				obj.setCityids(parser.nextText());
			}
			else if ("ctid".equals(token))
			{
				obj.setCtid(parser.nextText());
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
