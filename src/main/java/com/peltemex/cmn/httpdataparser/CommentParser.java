/*
 * Reads a comment element into a Comment, copying only its content and icon children as text and
 * skipping every other child until the element's own end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.Comment;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommentParser extends AbsParser<Comment> {
	@Override
	public Comment parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Comment comment = new Comment();

		// nextText leaves the parser on each child's end tag, so the next nextTag reaches the
		// following sibling.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("content".equals(name)) {
				comment.setContent(parser.nextText());
			} else if ("icon".equals(name)) {
				comment.setIcon(parser.nextText());
			} else {
				skipTree(parser);
			}
		}
		return comment;
	}

}
