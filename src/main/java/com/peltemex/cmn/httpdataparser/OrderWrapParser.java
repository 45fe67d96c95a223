/*
 * Fills an OrderWrap from the order child of the current element, using OrderParser, and skips any
 * other child.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.OrderWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OrderWrapParser extends AbsParser<OrderWrap>
{
	@Override
	public OrderWrap parse(XmlPullParser p) throws IOException,
			XmlPullParserException {
		p.require(XmlPullParser.START_TAG, null, null);
		OrderWrap ow = new OrderWrap();
		while(p.nextTag() == XmlPullParser.START_TAG)
		{
			String name = p.getName();
			if("order".equals(name))
			{
				// OrderParser returns on the order end tag, so the loop resumes at the next
				// sibling. A second order child replaces the first.
				ow.setOrder(new OrderParser().parse(p));
			}
			else
			{
				skipTree(p);
			}
		}
		return ow;
	}
}
