/*
 * Builds an Amenities from a text child and a labels child; labels is read by a ListParser over
 * label items, each parsed with HotelAmenityParser.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.Amenities;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AmenitiesParser extends AbsParser<Amenities> {
	@Override
	public Amenities parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Amenities amenities = new Amenities();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG) {
			// Tag names are lowercased before matching, so <Labels> or <TEXT> also match; item
			// names inside labels are left to ListParser.
			name = parser.getName().toLowerCase();
			if("text".equals(name)) {
				amenities.setText(parser.nextText());
				continue;
			}
			if("labels".equals(name)) {
				amenities.setLabels(new ListParser<>("label",new HotelAmenityParser()).parse(parser));
				continue;
			}
			skipTree(parser);
		}
		return amenities;
	}
}
