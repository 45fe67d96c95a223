/*
 * Builds a BookPrompt from an element's paymsg child, kept as text, and hands every other child to
 * skipTree, returning on the element's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.BookPrompt;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BookPromptParser extends AbsParser<BookPrompt> {

	@Override
	public BookPrompt parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		BookPrompt bookPrompt = new BookPrompt();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			if("paymsg".equals(name)){
				// A repeated paymsg overwrites the earlier one, so the last occurrence wins.
				bookPrompt.setPaymsg(parser.nextText());
				continue;
			}
			else{
				skipTree(parser);
			}
		}
		return bookPrompt;
	}

}
