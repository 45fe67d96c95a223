/*
 * Reads one item of the other-order list into an AirportFlowerOrder by mapping short tag names to
 * fields: n to name, d to create date, p to receiver name and pr to price. Every value is kept as
 * text except type, which goes through convertStringToInteger.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.AirportFlowerOrder;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class OtherSubOrderParser extends AbsParser<AirportFlowerOrder>
{

	@Override
	public AirportFlowerOrder parse(XmlPullParser p) throws IOException,
			XmlPullParserException
	{
		p.require(XmlPullParser.START_TAG, null, null);
		AirportFlowerOrder afo = new AirportFlowerOrder();
		while( p.nextTag() == XmlPullParser.START_TAG )
		{
			String name = p.getName();
			if("id".equals(name))
			{
				afo.setId(p.nextText());
			}
			else if("n".equals(name))
			{
				afo.setName(p.nextText());
			}
			else if("d".equals(name))
			{
				afo.setCreateDate(p.nextText());
			}
			else if("p".equals(name))
			{
				afo.setReceiverName(p.nextText());
			}
			else if("pmsg".equals(name))
			{
				afo.setReceiverMsg(p.nextText());
			}
			else if("ml".equals(name))
			{
				afo.setMoneyExtend(p.nextText());
			}
			else if("pr".equals(name))
			{
				afo.setPrice(p.nextText());
			}
			else if("msg".equals(name))
			{
				afo.setStatusMsg(p.nextText());
			}
			else if("color".equals(name))
			{
				afo.setStatusColor(p.nextText());
			}
			else if("type".equals(name))
			{
				// This uses the lenient helper, so malformed text gives order type 0 instead of an
				// exception: "2" gives 2 and "x" gives 0.
				afo.setOrdertype(OtherOrderListParser.convertStringToInteger(p.nextText()));
			}
			else if("couid".equals(name))
			{
				afo.setCouponid(p.nextText());
			}
			else if("url".equals(name))
			{
				afo.setOrderDetailUrl(p.nextText());
			}
			else
			{
				skipTree(p);
			}
		}
		return afo;
	}


}
