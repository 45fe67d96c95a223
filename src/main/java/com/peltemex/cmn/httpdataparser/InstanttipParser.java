/*
 * Builds an Instanttip from one XML element by copying the text of its title, confirmtext and
 * canceltext children; any other child is passed to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.Instanttip;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InstanttipParser extends AbsParser<Instanttip> {

	@Override
	public Instanttip parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		Instanttip me = new Instanttip();
		// nextText needs a text-only child and leaves the parser on that child's end tag, so the
		// next nextTag call moves to the following sibling or to this element's end tag.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			if ("title".equals(tagname)) {
				me.setTitle(parser.nextText());
			} else if ("confirmtext".equals(tagname)) {
				me.setConfirmtext(parser.nextText());
			} else if ("canceltext".equals(tagname)) {
				me.setCanceltext(parser.nextText());
			} else {
				skipTree(parser);
			}
		}

		return me;
	}
}
