/*
 * Reads one element and returns a RoomBedSelectWrap holding its bedselect child, which
 * RoomBedSelectParser parses. Every other child is skipped, and the method returns once nextTag
 * reaches the wrapper's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.RoomBedSelectWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomBedSelectWrapParser extends AbsParser<RoomBedSelectWrap> {

	@Override
	public RoomBedSelectWrap parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		RoomBedSelectWrap item = new RoomBedSelectWrap();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagName = parser.getName();
			// This is an exact, case-sensitive match, unlike the parsers here that lower-case tag
			// names first.
			if ("bedselect".equals(tagName)) {
				item.setBedselect(new RoomBedSelectParser().parse(parser));
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
