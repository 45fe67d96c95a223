/*
 * Assembles an InternationalHotelWrap from an element whose hotelinfo, rooms, share and roomGroups
 * children may come in any order. A placeholder InternationalHotel is created on the first child,
 * so rooms and share always have a hotel to write into. When hotelinfo arrives, the newly parsed
 * hotel replaces the placeholder after taking over its products and share. roomGroups is stored
 * directly on the wrap as InterHotelRoomGroup items.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.HotelProduct;
import com.peltemex.cmn.httpdata.InternationalHotel;
import com.peltemex.cmn.httpdata.InternationalHotelWrap;
import com.peltemex.cmn.httpdata.RoomGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InternationalHotelWrapParser extends
		AbsParser<InternationalHotelWrap> {

	@Override
	public InternationalHotelWrap parse(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		InternationalHotelWrap me = new InternationalHotelWrap();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			// rooms and share write into the hotel; when they come before hotelinfo, they write
			// into an empty one whose products and share the parsed hotel then takes over.
			if (me.getInternationalHotel() == null) {
				me.setInternationalHotel(new InternationalHotel());
			}
			if ("hotelinfo".equals(tagname)) {
				InternationalHotel hotel = new InternationalHotelParser().parse(parser);
				// Without these two copies, rooms or share read before hotelinfo would be dropped
				// when the placeholder is replaced.
				hotel.setProducts(me.getInternationalHotel().getProducts());
				hotel.setShare(me.getInternationalHotel().getShare());
				me.setInternationalHotel(hotel);
			} else if ("rooms".equals(tagname)) {
				// 截获“产品为房间”列表,封装为InternationalHotel里的HotelProduct格式
				List rooms = new ListParser<>("room",
						new RoomParser()).parse(parser);
				// All rooms go into a single RoomGroup inside a new HotelProduct, which replaces
				// any products set earlier, so a second rooms element discards the first.
				RoomGroup group = new RoomGroup();
				group.setRooms(rooms);
				List<RoomGroup> roomgroups = new ArrayList<RoomGroup>();
				roomgroups.add(group);
				HotelProduct products = new HotelProduct();
				products.setRoomgroups(roomgroups);
				me.getInternationalHotel().setProducts(products);
			} else if ("share".equals(tagname)) {
				// The target depends on order: share after rooms is stored on the products, and
				// share before rooms is stored on the hotel itself.
				if(me.getInternationalHotel().getProducts() != null)
					me.getInternationalHotel().getProducts()
						.setShare(new ShareInfoParser().parse(parser));
				else 
					me.getInternationalHotel().setShare(new ShareInfoParser().parse(parser));
					
			} else if ("roomGroups".equals(tagname)) {
				me.setInterHotelRoomGroups(new ListParser<>("roomgroup", new InterHotelRoomGroupParser()).parse(parser));
			} else {
				skipTree(parser);
			}
		}

		return me;
	}
}
