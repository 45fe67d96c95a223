/*
 * Turns one room group element into an InterHotelRoomGroup. Text children become string fields,
 * and breakfastType, productType and claims are converted to Integer through Value.valueT. The
 * rooms child is read as a list of room items with RoomParser, and prices is handed to
 * RoomPricesParser. Unknown children go to skipTree, and the loop stops at the group's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.InterHotelRoomGroup;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InterHotelRoomGroupParser extends AbsParser<InterHotelRoomGroup> {

	@Override
	public InterHotelRoomGroup parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Reading begins at once with nextTag and does not check the current event, so the caller
		// is expected to leave the parser on the group's start tag.
		InterHotelRoomGroup me = new InterHotelRoomGroup();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			if ("hotelRoomId".equals(tagname)) {
				me.setHotelRoomId(parser.nextText());
			} else if ("hotelRoomName".equals(tagname)) {
				me.setHotelRoomName(parser.nextText());
			} else if ("typeId".equals(tagname)) {
				me.setTypeId(parser.nextText());
			} else if ("typeName".equals(tagname)) {
				me.setTypeName(parser.nextText());
			} else if ("breakfastType".equals(tagname)) {
				me.setBreakfastType(Value.valueT(parser.nextText(), Integer.class));
			} else if ("breakfastDesc".equals(tagname)) {
				me.setBreakfastDesc(parser.nextText());
			} else if ("ratePlanId".equals(tagname)) {
				me.setRatePlanId(parser.nextText());
			} else if ("productType".equals(tagname)) {
				me.setProductType(Value.valueT(parser.nextText(), Integer.class));
			} else if ("grouptips".equals(tagname)) {
				me.setGrouptips(parser.nextText());
			} else if ("claims".equals(tagname)) {
				me.setClaims(Value.valueT(parser.nextText(), Integer.class));
			} else if ("rooms".equals(tagname)) {
				// Nested parsers get the parser on the child's start tag and must return with it
				// on that child's end tag, or the next nextTag call would read from the wrong
				// place.
				me.setRooms(new ListParser<>("room",
						new RoomParser()).parse(parser));
			} else if ("prices".equals(tagname)) {
				me.setPrices(new RoomPricesParser().parse(parser));
			} else {
				skipTree(parser);
			}
		}

		return me;
	}

}
