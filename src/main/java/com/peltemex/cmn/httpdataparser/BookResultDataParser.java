/*
 * Builds a BookResultData from the current XML element by sending each direct child to a branch
 * chosen by its tag name. Text children are read with nextText, and status, payable and paycode go
 * through Value.valueT with Integer.class. The share, order, prompt, verify and waitinfo children
 * go to new ShareInfoParser, BookResultParser, BookPromptParser, PayVerifyParser and PayWaitParser
 * instances that share the same parser. The caller must place the parser on a start tag, and it
 * returns on that element's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.BookResultData;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BookResultDataParser extends AbsParser<BookResultData> {
	@Override
	public BookResultData parse(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		// Throws XmlPullParserException unless the cursor is on a start tag; the tag name is not
		// checked.
		parser.require(XmlPullParser.START_TAG, null, null);
		BookResultData bd = new BookResultData();

		// nextTag returns END_TAG at the element's own closing tag, which ends the loop, so every
		// branch must leave the parser on its child's end tag.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("bntext".equals(name)) {
				bd.setBntext(parser.nextText());
			} else if ("content".equals(name)) {
				bd.setContent(parser.nextText());
			} else if ("payresult".equals(name)) {
				bd.setPayresult(parser.nextText());
			} else if ("title".equals(name)) {
				bd.setTitle(parser.nextText());
			} else if ("share".equals(name)) {
				// The nested parser consumes the whole share subtree and returns on its end tag.
				bd.setShare(new ShareInfoParser().parse(parser));
			} else if ("order".equals(name)) {
				bd.setOrder(new BookResultParser().parse(parser));
			} else if ("status".equals(name)) {
				bd.setStatus(Value.valueT(parser.nextText(), Integer.class));
			} else if ("payable".equals(name)) {
				bd.setPayable(Value.valueT(parser.nextText(), Integer.class));
			} else if ("notice".equals(name)) {
				bd.setNotice(parser.nextText());
			} else if ("prompt".equals(name)) {
				bd.setPrompt(new BookPromptParser().parse(parser));
			} else if ("verify".equals(name)) {
				bd.setVerify(new PayVerifyParser().parse(parser));
			} else if ("waitinfo".equals(name)) {
				bd.setWaitinfo(new PayWaitParser().parse(parser));
			} else if ("paycode".equals(name)) {
				bd.setPaycode(Value.valueT(parser.nextText(), Integer.class));
			} else if ("errdesc".equals(name)) {
				bd.setErrdesc(parser.nextText());
			} else if ("url".equals(name)) {
				bd.setUrl(parser.nextText());
			} else {
				// Unknown children are handed to skipTree so the loop can continue past them.
				skipTree(parser);
			}
		}
		return bd;
	}

}
