/*
 * Builds a RoomPricesPromotion from the current element's children, with case-sensitive names.
 * retcash, retcashtotal and intro are kept as text, and rules becomes a list. usegdspromotion
 * becomes an Integer and gdstotaldayprice a Float, both through Value.valueT. Other children are
 * skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.RoomPricesPromotion;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomPricesPromotionParser extends AbsParser<RoomPricesPromotion>{

	@Override
	public RoomPricesPromotion parse(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		RoomPricesPromotion item = new RoomPricesPromotion();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			// The name is not lower-cased, so a tag such as RetCash would fall to skipTree rather
			// than reach setRetcash.
			String tagName = parser.getName();
			
			if ("retcash".equals(tagName)) {
				item.setRetcash(parser.nextText());
			} else if ("retcashtotal".equals(tagName)) {
				item.setRetcashTotal(parser.nextText());
			} else if ("intro".equals(tagName)) {
				item.setIntro(parser.nextText());
			}  else if ("rules".equals(tagName)) {
				// Each rule child inside rules becomes one String entry, in document order.
				item.setRules(new ListParser<String>("rule", String.class)
						.parse(parser));
			} else if ("usegdspromotion".equals(tagName)) {
				item.setUsegdspromotion(Value.valueT(parser.nextText(), Integer.class));
			} else if ("gdstotaldayprice".equals(tagName)) {
				item.setGdstotaldayprice(Value.valueT(parser.nextText(), Float.class));
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
