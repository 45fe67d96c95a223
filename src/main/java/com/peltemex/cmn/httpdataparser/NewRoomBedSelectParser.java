/*
 * Builds a NewRoomBedSelect from one element. The beds child becomes a list of bed items, each
 * read by NewRoomBedParser, and the bedtitle text is copied as is. Other children are skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.NewRoomBedSelect;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewRoomBedSelectParser extends AbsParser<NewRoomBedSelect> {
	@Override
	public NewRoomBedSelect parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		NewRoomBedSelect me = new NewRoomBedSelect();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			if ("beds".equals(tagname)) {
				// A second beds element replaces the list from the first instead of adding to it.
				me.setList(new ListParser<>("bed", new NewRoomBedParser()).parse(parser));
			}  else if ("bedtitle".equals(tagname)) {
				me.setBedtitle(parser.nextText());
			} else {
				skipTree(parser);
			}
		}

		return me;
	}
}
