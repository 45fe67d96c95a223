/*
 * Builds a NewRoomBet from one bed element by storing the text of its bedtext child through
 * setBedtitle and skipping every other child.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.NewRoomBet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewRoomBedParser extends AbsParser<NewRoomBet> {
	@Override
	public NewRoomBet parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		NewRoomBet me = new NewRoomBet();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			// The tag name bedtext and the setter name differ, so a child named bedtitle here is
			// skipped.
			if ("bedtext".equals(tagname)) {
				me.setBedtitle(parser.nextText());
			} else {
				skipTree(parser);
			}
		}

		return me;
	}
}
