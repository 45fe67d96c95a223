/*
 * Fills a RoomPrices from the current element's children, matching names case-insensitively. The
 * price fields averageprice, firstdayprice, totalprice and orginprice are converted from text to
 * Float through Value.valueT, while the colour and currency fields stay as text. The promotion
 * child is handed to RoomPricesPromotionParser, other children are skipped, and the method returns
 * on the element's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.RoomPrices;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomPricesParser extends AbsParser<RoomPrices>{

	@Override
	public RoomPrices parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		RoomPrices item = new RoomPrices();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagName = parser.getName();
			
			if ("averageprice".equals(tagName.toLowerCase())) {
				// This is converted to Float, so a fractional amount such as 199.5 is kept, unlike
				// the Integer fields of RoomParser.
				item.setAverageprice(Value.valueT(parser.nextText(), Float.class));
			} else if ("firstdayprice".equals(tagName.toLowerCase())) {
				item.setFirstdayprice(Value.valueT(parser.nextText(), Float.class));
			} else if ("totalprice".equals(tagName.toLowerCase())) {
				item.setTotalprice(Value.valueT(parser.nextText(), Float.class));
			} else if ("grouppricetextcolor".equals(tagName.toLowerCase())) {	
				item.setGrouppricetextcolor(parser.nextText());
			} else if ("currency".equals(tagName.toLowerCase())) {	
				item.setCurrency(parser.nextText());
			} else if ("promotion".equals(tagName.toLowerCase())) {
				item.setPromotion(new RoomPricesPromotionParser().parse(parser));
			} else if ("orginprice".equals(tagName.toLowerCase())) {
				item.setOrginprice(Value.valueT(parser.nextText(), Float.class));
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
