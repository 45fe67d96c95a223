/*
 * Copies the arriveendtime, arrivestarttime and desp text children of the current element into a
 * RoomVouch_time, skipping other children. The values stay as the raw strings from the XML.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.RoomVouch_time;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomVouch_timeParser extends AbsParser<RoomVouch_time>{

	@Override
	public RoomVouch_time parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		RoomVouch_time item = new RoomVouch_time();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagName = parser.getName();
			
			// Names match case-sensitively, and for an element missing from the input, its setter
			// is simply not called.
			if ("arriveendtime".equals(tagName)) {
				item.setArriveendtime(parser.nextText());
			} else if ("arrivestarttime".equals(tagName)) {
				item.setArrivestarttime(parser.nextText());
			} else if ("desp".equals(tagName)) {
				item.setDesp(parser.nextText());
			} else {
				skipTree(parser);
			}
		}
		return item;
	}

}
