/*
 * Unwraps one element by reading its bedselect child with NewRoomBedSelectParser into a
 * NewRoomBedSelectWarp; every other child is skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.NewRoomBedSelectWarp;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewRoomBedSelectWarpParser extends AbsParser<NewRoomBedSelectWarp> {

	@Override
	public NewRoomBedSelectWarp parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		NewRoomBedSelectWarp me = new NewRoomBedSelectWarp();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			// If bedselect is absent, setNewRoomBedSelect is never called and the wrap is returned
			// without it.
			if ("bedselect".equals(tagname)) {
				me.setNewRoomBedSelect(new NewRoomBedSelectParser().parse(parser));
			} else {
				skipTree(parser);
			}
		}

		return me;
	}

}
