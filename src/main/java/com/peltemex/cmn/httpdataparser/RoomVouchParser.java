/*
 * Reads the current element into a RoomVouch, matching child names without regard to case.
 * isvouch, vouchtype and requirephone are converted to Integer through Value.valueT.
 * arrivetimevouch and roomcountvouch are nested blocks, parsed by RoomVouch_timeParser and
 * RoomVouch_countParser. Other children are skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.RoomVouch;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomVouchParser extends AbsParser<RoomVouch>{

	@Override
	public RoomVouch parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		RoomVouch item = new RoomVouch();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagName = parser.getName();
			
			if ("arrivetimevouch".equals(tagName.toLowerCase())) {
				// The nested parser consumes arrivetimevouch through its end tag, so the next
				// nextTag moves on to the following sibling.
				item.setArrivetimevouch(new RoomVouch_timeParser().parse(parser));
			} else if ("isvouch".equals(tagName.toLowerCase())) {
				item.setIsvouch(Value.valueT(parser.nextText(), Integer.class));
			}else if ("vouchtype".equals(tagName.toLowerCase())) {
				item.setVouchtype(Value.valueT(parser.nextText(), Integer.class));
			} else if ("requirephone".equals(tagName.toLowerCase())) {
				item.setRequirephone(Value.valueT(parser.nextText(), Integer.class));
			} else if ("roomcountvouch".equals(tagName.toLowerCase())) {
				item.setRoomcountvouch(new RoomVouch_countParser().parse(parser));
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
