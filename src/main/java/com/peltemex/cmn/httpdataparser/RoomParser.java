/*
 * Turns one room element into a Room by walking its direct children in document order. Each child
 * name is lower-cased and tried against a chain of tags. Plain text goes straight to a setter, and
 * numeric flags and counts become Integer through Value.valueT. Nested blocks go to their own
 * parsers, such as RoomPricesParser, RoomVouchParser, RoomIntroductionParser, or ListParser for
 * repeated items; each consumes its child through that child's end tag, so the loop resumes at the
 * next sibling. Unmatched children are skipped, and the Room is returned once the room's end tag
 * is reached.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Room;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomParser extends AbsParser<Room>{

	@Override
	public Room parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		// Throws XmlPullParserException unless the caller has positioned the parser on the room's
		// start tag. The end tag of that same element is what closes the loop below.
		parser.require(XmlPullParser.START_TAG, null, null);
		Room item = new Room();
		
		// nextTag skips whitespace and returns either the next child's start tag or the room's own
		// end tag, which ends the loop. Stray non-whitespace text makes it throw.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			// Because the name is already lower-cased, the later checks without toLowerCase, from
			// bedtypecondition on, still match any casing. The repeated toLowerCase calls above
			// change nothing.
			String tagName = parser.getName().toLowerCase();
			
			if ("addlist".equals(tagName.toLowerCase())) {
				// Each item child of addlist becomes one entry through RoomAdItemParser. The list
				// parser must stop on addlist's end tag for the loop to continue correctly.
				item.setAddlist(new ListParser<>("item", new RoomAdItemParser()).parse(parser));
			} else if ("attention".equals(tagName.toLowerCase())) {
				item.setAttention(parser.nextText());
			} else if ("attentiontitle".equals(tagName.toLowerCase())) {
				item.setAttentiontitle(parser.nextText());
			} else if ("available".equals(tagName.toLowerCase())) {
				// nextText returns the element's text and leaves the parser on its end tag, and
				// Value.valueT then turns that text into an Integer.
				item.setAvailable(Value.valueT(parser.nextText(), Integer.class));
			} else if ("availcount".equals(tagName.toLowerCase())) {
				item.setAvailcount(Value.valueT(parser.nextText(), Integer.class));
			} else if ("bookbtn".equals(tagName.toLowerCase())) {
				item.setBookbtn(parser.nextText());
			} else if ("breakfastdesc".equals(tagName.toLowerCase())) {
				item.setBreakfastdesc(parser.nextText());
			} else if ("breakfasttype".equals(tagName.toLowerCase())) {
				item.setBreakfasttype(Value.valueT(parser.nextText(), Integer.class));
			} else if ("cancelable".equals(tagName.toLowerCase())) {
				item.setCancelable(Value.valueT(parser.nextText(), Integer.class));
			} else if ("dialog".equals(tagName.toLowerCase())) {
				item.setDialog(new DialogInfoParser().parse(parser));
			} else if ("prices".equals(tagName.toLowerCase())) {
				// RoomPricesParser starts with require on this child's start tag and returns on
				// its end tag, which leaves the loop at the next sibling.
				item.setPrices(new RoomPricesParser().parse(parser));
			} else if ("producttype".equals(tagName.toLowerCase())) {
				item.setProducttype(Value.valueT(parser.nextText(), Integer.class));
			} else if ("rateplanid".equals(tagName.toLowerCase())) {
				item.setRateplanid(parser.nextText());
			} else if ("typename".equals(tagName.toLowerCase())) {
				item.setTypename(parser.nextText());
			} else if ("typeid".equals(tagName.toLowerCase())) {
				item.setTypeid(parser.nextText());
			} else if ("viewtextcolor".equals(tagName.toLowerCase())) {
				item.setViewtextcolor(parser.nextText());
			} else if ("vouchset".equals(tagName.toLowerCase())) {
				item.setVouchset(new RoomVouchParser().parse(parser));
			} else if ("productdesc".equals(tagName.toLowerCase())) {
				item.setProductdesc(parser.nextText());
			} else if ("canceldsc".equals(tagName.toLowerCase())) {
				item.setCanceldsc(parser.nextText());
			}else if ("roomleft".equals(tagName.toLowerCase())) {
				item.setRoomleft(parser.nextText());
			}else if ("viewtext".equals(tagName.toLowerCase())) {
				item.setViewtext(parser.nextText());
			}else if ("salepromotion".equals(tagName.toLowerCase())) {
				item.setSalepromotion(parser.nextText());
			}else if ("roompic".equals(tagName.toLowerCase())) {
				item.setRoompic(parser.nextText());
			}else if ("guesttype".equals(tagName.toLowerCase())) {
				item.setGuesttype(parser.nextText());
			} else if ("bedselects".equals(tagName.toLowerCase())) {
				// Two bed-choice blocks are read from different tags into separate fields.
				// bedselects goes through RoomBedSelectWrapParser, and bedselectlist, further
				// down, goes through NewRoomBedSelectWarpParser.
				item.setBedselects(new RoomBedSelectWrapParser().parse(parser));
			} else if ("posttypelist".equals(tagName.toLowerCase())) {
				item.setPosttypelist(new ListParser<>("posttype", new InvoicePostTypeParser()).parse(parser));
			} else if ("params".equals(tagName.toLowerCase())) {
				item.setParams(new RoomParamsParser().parse(parser));
			} else if ("bookbtntextcolor".equals(tagName.toLowerCase())) {
				item.setBookbtntextcolor(parser.nextText());
			}  else if ("bookbtnbgcolor".equals(tagName.toLowerCase())) {
				item.setBookbtnbgcolor(parser.nextText());
			}  else if ("bookbtnbgcolorhighlight".equals(tagName.toLowerCase())) {
				item.setBookbtnbgcolorhighlight(parser.nextText());
			} else if ("pricetextcolor".equals(tagName.toLowerCase())) {
				item.setPricetextcolor(parser.nextText());
			} else if ("bookdesc".equals(tagName.toLowerCase())) {	
				item.setBookdesc(parser.nextText());
			} else if ("reservefield".equals(tagName.toLowerCase())) {	
				item.setReservefield(parser.nextText());	
			}  else if ("claims".equals(tagName.toLowerCase())) {
				item.setClaims(Value.valueT(parser.nextText(), Integer.class));
			} else if ("gdsbrandname".equals(tagName.toLowerCase())) {
				item.setGdsbrandname(parser.nextText());
			} else if ("gdsbrandicon".equals(tagName.toLowerCase())) {
				item.setGdsbrandicon(parser.nextText());
			} else if ("introduction".equals(tagName.toLowerCase())) {
				item.setIntroduction(new RoomIntroductionParser().parse(parser));
			} else if ("bedtypecondition".equals(tagName)) {
				item.setBedTypes(new ListParser<>("bedtype", new BedTypeParser()).parse(parser));
			} else if ("otherprefers".equals(tagName)) {
				item.setOtherprefers(new ListParser<String>("string", String.class).parse(parser));
			} else if ("checkinprop1".equals(tagName)) {
				item.setCheckinprop1(parser.nextText());
			} else if ("checkinprop2".equals(tagName)) {
				item.setCheckinprop2(parser.nextText());
			} else if ("userprop".equals(tagName)) {
				item.setUserprop(parser.nextText());
			} else if ("daysprice".equals(tagName)) {
				// Each dateprice child of daysprice is parsed by DatePriceParser into one list
				// entry, in document order.
				item.setDaysprice(new ListParser<>("dateprice", new DatePriceParser()).parse(parser));
			} else if ("surchargetotal".equals(tagName)) {
				// The surchargetotal tag is stored through setTax, so the tag name and the field
				// name differ.
				item.setTax(parser.nextText());
			} else if ("gdsid".equals(tagName)) {
				item.setGdsid(parser.nextText());
			} else if ("gdshotelid".equals(tagName)) {
				item.setGdshotelid(parser.nextText());
			} else if ("productid".equals(tagName)) {
				item.setProductid(parser.nextText());
			} else if ("bedtypedesc".equals(tagName)) {
				item.setBedtypedesc(parser.nextText());
			} else if ("guanjia".equals(tagName)) {
				item.setGuanjia(Value.valueT(parser.nextText(), Integer.class));
			} else if ("tonight".equals(tagName)) {
				item.setTonight(Value.valueT(parser.nextText(), Integer.class));
			} else if ("flashsale".equals(tagName)) {
				item.setFlashsale(Value.valueT(parser.nextText(), Integer.class));
		    } else if ("bedselectlist".equals(tagName)) {
				item.setNewRoomBedSelectWarp(new NewRoomBedSelectWarpParser().parse(parser));
			} else if ("viewtxt".equals(tagName)) {
				item.setViewtxt(parser.nextText());
			} else if ("prepayinfo".equals(tagName)) {
				item.setPrepayinfo(new PrepayinfoParser().parse(parser));
			} else if ("groupname".equals(tagName)) {
				item.setGroupName(parser.nextText());
			} else if ("invoicetype".equals(tagName)) {
				item.setInvoicetype(Value.valueT(parser.nextText(), Integer.class));
			} else if ("gift".equals(tagName)) {
				item.setGift(parser.nextText());
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
