/*
 * Reads an element's children and keeps only the authcode text in a new GtAuth, skipping the rest;
 * the loop stops at the element's own end tag, which is where the caller's loop resumes.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.GtAuth;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GtAuthParser extends AbsParser<GtAuth>
{

	@Override
	public GtAuth parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);
		GtAuth obj = new GtAuth();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String token = parser.getName();
			// Matching is case-sensitive here, so an Authcode tag falls through to skipTree.
			if ("authcode".equals(token))
			{
				obj.setAuthcode(parser.nextText());
			}
			else
			{
				skipTree(parser);
			}
		}
		return obj;
	}

}
