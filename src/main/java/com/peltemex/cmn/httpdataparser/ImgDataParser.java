/*
 * Reads one XML element into an ImgData by copying the text of its group, title and url children
 * and passing every other child to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.ImgData;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ImgDataParser extends AbsParser<ImgData> {
	@Override
	public ImgData parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Throws XmlPullParserException unless the parser sits on a start tag, so the caller must
		// hand over the element's opening tag.
		parser.require(XmlPullParser.START_TAG, null, null);

		ImgData me = new ImgData();
		// The loop ends when nextTag reaches the element's own end tag, and the parser stays
		// there; a repeated child overwrites the earlier value.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			if ("group".equals(tagname)) {
				me.setGroup(parser.nextText());
			} else if ("title".equals(tagname)) {
				me.setTitle(parser.nextText());
			} else if ("url".equals(tagname)) {
				me.setUrl(parser.nextText());
			} else {
				skipTree(parser);
			}
		}

		return me;
	}
}
