/*
 * Builds an Introduction from the children of the current element, matching their names
 * case-insensitively. The facilitylist child becomes a list of strings taken from its string
 * children. The roomintroduction, imageurl and other children are copied as text, and any other
 * child is skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.Introduction;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomIntroductionParser extends AbsParser<Introduction>{

	@Override
	public Introduction parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Introduction item = new Introduction();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagName = parser.getName();
			
			// The name is lower-cased on every check, so FacilityList and facilitylist both match.
			if ("facilitylist".equals(tagName.toLowerCase())) {
				item.setFacilityList(new ListParser<String>("string", String.class).parse(parser));
			} else if ("roomintroduction".equals(tagName.toLowerCase())) {
				item.setRoomIntroduction(parser.nextText());
			} else if ("imageurl".equals(tagName.toLowerCase())) {
				item.setImageurl(parser.nextText());
			} else if ("other".equals(tagName.toLowerCase())) {	
				item.setOther(parser.nextText());
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
