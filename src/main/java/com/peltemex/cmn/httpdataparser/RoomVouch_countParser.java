/*
 * Reads the roomcount child of the current element into a RoomVouch_count as an Integer through
 * Value.valueT. Any other child is skipped, and the method returns on the element's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.RoomVouch_count;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomVouch_countParser extends AbsParser<RoomVouch_count>{

	@Override
	public RoomVouch_count parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		RoomVouch_count item = new RoomVouch_count();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagName = parser.getName();
			
			// This is an exact match; unlike in RoomVouchParser, names are not lower-cased here.
			if ("roomcount".equals(tagName)) {
				item.setRoomcount(Value.valueT(parser.nextText(),
						Integer.class));
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
