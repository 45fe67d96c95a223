/*
 * Reads the info1 and info2 text children of the current element into a Prepayinfo and skips any
 * other child. A missing child leaves its setter uncalled.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.Prepayinfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PrepayinfoParser extends AbsParser<Prepayinfo>
{
	@Override
	public Prepayinfo parse(XmlPullParser p) throws IOException,
			XmlPullParserException
	{
		p.require(XmlPullParser.START_TAG, null, null);
		Prepayinfo pi = new Prepayinfo();
		// The loop ends on this element's own end tag, which is where the caller's parser resumes.
		while(p.nextTag() == XmlPullParser.START_TAG )
		{
			String name = p.getName();
			if("info1".equals(name))
			{
				pi.setInfo1(p.nextText());
			}
			else if("info2".equals(name))
			{
				pi.setInfo2(p.nextText());
			}
			else
			{
				skipTree(p);
			}
		}
		return pi;
	}
}
