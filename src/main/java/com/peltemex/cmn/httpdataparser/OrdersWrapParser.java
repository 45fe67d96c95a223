/*
 * Reads an element holding sinceid text, an orders list and share data into an OrdersWrap, and
 * skips any other child.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.OrdersWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OrdersWrapParser extends AbsParser<OrdersWrap>
{
	@Override
	public OrdersWrap parse(XmlPullParser p) throws IOException,
			XmlPullParserException {
		p.require(XmlPullParser.START_TAG, null, null);
		OrdersWrap ows = new OrdersWrap();
		while( p.nextTag() == XmlPullParser.START_TAG )
		{
			String name = p.getName();
			if("sinceid".equals(name))
			{
				ows.setSinceid(p.nextText());
			}
			else if("orders".equals(name))
			{
				// ListParser is given the item tag name order and an OrderParser, so each list
				// item is read with the same field mapping as a single order.
				ows.setOrders(new ListParser<>("order", new OrderParser()).parse(p));
			}
			else if("share".equals(name))
			{
				ows.setShare(new ShareInfoParser().parse(p));
			}
			else
			{
				skipTree(p);
			}
		}
		return ows;
	}
}
