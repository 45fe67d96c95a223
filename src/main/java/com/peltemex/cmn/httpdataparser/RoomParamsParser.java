/*
 * Reads the vouchcancelrule and vouchcanceltxt text children of the current element into a
 * RoomParams. Names are matched without regard to case, and every other child is skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.RoomParams;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomParamsParser extends AbsParser<RoomParams>{

	@Override
	public RoomParams parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		RoomParams item = new RoomParams();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagName = parser.getName();
			
			if ("vouchcancelrule".equals(tagName.toLowerCase())) {
				// nextText needs an element that holds only text, and it leaves the parser on that
				// element's end tag, ready for the next nextTag.
				item.setVouchcancelrule(parser.nextText());
			}  else if ("vouchcanceltxt".equals(tagName.toLowerCase())) {
				item.setVouchcanceltxt(parser.nextText());
			}else {
				skipTree(parser);
			}
		}
		return item;
	}

}
