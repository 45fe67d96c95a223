/*
 * Builds a RoomGroup from one element's children. Text children go straight to string setters, and
 * claims becomes an Integer through Value.valueT. The prices child goes to RoomPricesParser, and
 * rooms goes to a ListParser that parses each room child with RoomParser. Unknown children are
 * skipped, and the method returns when nextTag reaches the group's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.RoomGroup;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomGroupParser extends AbsParser<RoomGroup>{

	@Override
	public RoomGroup parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		RoomGroup item = new RoomGroup();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			// The name is lower-cased once here, so none of the comparisons below depend on case.
			String tagName = parser.getName().toLowerCase();
			
			if ("hotelroomname".equals(tagName)) {
				item.setHotelroomname(parser.nextText());
			} else if ("hoteroomid".equals(tagName)) {
				item.setHoteroomid(parser.nextText());
			} else if ("prices".equals(tagName)) {
				item.setPrices(new RoomPricesParser().parse(parser));
			} else if ("rooms".equals(tagName)) {
				item.setRooms(new ListParser<>("room", new RoomParser()).parse(parser));			
			} else if ("expandedbrand".equals(tagName)) {	
				item.setExpandedbrand(parser.nextText());
			} else if ("grouptips".equals(tagName)) {	
				item.setGrouptips(parser.nextText());
			} else if ("claims".equals(tagName)) {	
				item.setClaims(Value.valueT(parser.nextText(), Integer.class));
			
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
